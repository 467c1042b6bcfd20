/*
 * Singleton registry of atlas regions keyed by integer resource id, created on demand by
 * getRegion. The first init call registers every id that Utils.getResourceIds finds in the given
 * resource class, and later calls instead ask each known region to load again; syncToNative then
 * packs all regions into one int array for the native library.
 */
package com.brarotra.framework.graphics.atlas;

import com.brarotra.framework.graphics.bitmap.BitmapCache;
import com.brarotra.framework.util.Utils;
import com.brarotra.ndk.JNILibrary;

import java.util.Collection;
import java.util.HashMap;

public class TextureAtlasManager
{
    private static final TextureAtlasManager INSTANCE = new TextureAtlasManager();
    
    public static TextureAtlasManager getInstance()
    {
        return INSTANCE;
    }
    
    private Class resourceClass;
    private HashMap regions = new HashMap();
    private boolean loaded; 
    
    private TextureAtlasManager()
    {
    }
    
    public TextureRegion getRegion(Integer id)
    {
        if (!regions.containsKey(id))
        {
            TextureRegion region = new TextureRegion(id);
            regions.put(id, region);
        }
        return (TextureRegion)regions.get(id);
    }
    
    public void init(Class resourceClass)
    {
        if (!loaded)
        {
            if (resourceClass != null)
            {
                // Set before the loop because each new TextureRegion loads at once and
                // loadTextureId reads resourceClass.
                this.resourceClass = resourceClass;
                int[] keys = Utils.getResourceIds(resourceClass, "altas", null);
                for (int i = 0; i < keys.length; i++)
                {
                    getRegion(keys[i]);
                }
            }
            loaded = true;
        }
        else
        {
            for (TextureRegion e : (Collection<TextureRegion>) regions.values())
            {
                e.load();
            }
        }
    }
    
    public Integer loadTextureId(Integer id)
    {
        String fileName = Utils.getResourceName(resourceClass, id);
        // The texture is named by the part before the first underscore, so sheet_hero maps to the
        // bitmap sheet; a name without an underscore makes substring throw.
        int index = fileName.indexOf('_');
        return BitmapCache.getInstance().getResourceId(fileName.substring(0, index));
    }
    
    public void syncToNative()
    {
        // Six ints per region (key, texture id or -1, x, y, width, height) plus a closing 0, so
        // two regions give 13 entries; region order follows HashMap iteration.
        int[] atlasBuffer = new int[regions.size() * 6 + 1];
        int offset = 0;
        for (TextureRegion e : (Collection<TextureRegion>) regions.values())
        {
            atlasBuffer[offset++] = e.getKey();
            Integer texture = e.getTextureId();
            atlasBuffer[offset++] = (texture == null) ? -1 : texture;
            atlasBuffer[offset++] = e.getX();
            atlasBuffer[offset++] = e.getY();
            atlasBuffer[offset++] = e.getWidth();
            atlasBuffer[offset++] = e.getHeight();
        }
        atlasBuffer[offset++] = 0;
        JNILibrary.setTextureData(atlasBuffer);
    }

    public boolean containsRegion(Integer key)
    {
        return regions.containsKey(key);
    }
}
