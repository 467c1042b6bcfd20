/*
 * Reads an atlas rectangle as x, y, width and height from an integer array resource and resolves
 * its texture through TextureAtlasManager, computing texture coordinates once a positive texture
 * id is found.
 */
package com.brarotra.framework.graphics.atlas;

import com.brarotra.framework.graphics.bitmap.BitmapCache;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.AppContext;

public class TextureRegion
{
    private Integer textureId;
    
    private final int[] rect;
    private Integer atlasId;
    private float[] uvs;

    public TextureRegion(int atlasId)
    {
        this.atlasId = atlasId;
        rect = AppContext.getResources().getIntArray(atlasId);
        load();
    }
    
    public void load()
    {
        // Only a missing or non-positive id triggers a lookup, so a region that already has a
        // texture keeps it through later load calls.
        if (textureId == null || textureId <= 0)
        {
            textureId = TextureAtlasManager.getInstance().loadTextureId(atlasId);
            if(textureId != null && textureId > 0)
            {
                Vector2 textureSize = getTextureSize();
                // Each edge moves half a texel inward so sampling stays inside the region; a
                // 64-wide region at x 0 on a 256 texture spans 0.5/256 to 63.5/256. The uvs order
                // matches QUAD_TEX_COORDS.
                float minX = (rect[0] + 0.5f) / textureSize.x;
                float minY = (rect[1] + 0.5f) / textureSize.y;
                float maxX = (rect[0] + rect[2] - 0.5f) / textureSize.x;
                float maxY = (rect[1] + rect[3] - 0.5f) / textureSize.y;
                uvs = new float[]{minX, minY, minX, maxY, maxX, minY, maxX, maxY};
            }
        }
    }

    public Vector2 getTextureSize()
    {
        return BitmapCache.getInstance().getSize(textureId);
    }

    public Integer getKey()
    {
        return atlasId;
    }

    public Integer getTextureId()
    {
        return textureId;
    }

    public int getX()
    {
        return rect[0];
    }

    public int getY()
    {
        return rect[1];
    }

    public int getWidth()
    {
        return rect[2];
    }

    public int getHeight()
    {
        return rect[3];
    }
}
