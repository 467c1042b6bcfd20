/*
 * Resolves integer image ids to Android bitmaps and pixel sizes from three sources: image files in
 * the game's image folder, regions of texture atlases, and ordinary Android resources. File ids
 * are handed out upward from a base set by init, and scanFiles registers each new file name once.
 * loadBitmap tests the file id range first, then atlas regions, then app resources. Sizes are
 * decoded bounds-only and memoised per id in the shared singleton, whose file table and id base
 * the static helpers also read.
 */
package com.brarotra.framework.graphics.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarotra.framework.graphics.atlas.TextureAtlasManager;
import com.brarotra.framework.graphics.atlas.TextureRegion;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.AppContext;
import com.brarotra.framework.util.FileUtils;
import com.brarotra.framework.util.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache
{
	/**
	 * Created eagerly. Until init sets the base it is 0, so ids below 1000 are routed to the file
	 * table.
	 */
	private static BitmapCache instance = new BitmapCache();
	private int resourceIdBase;
	private Class<?> resourceClass;
	/**
	 * Memoised image sizes keyed by id, filled by getSize; failed lookups are stored as 1x1.
	 */
	private HashMap<Integer, Vector2> bitmaps = new HashMap<Integer, Vector2>();
	/**
	 * Registered image files keyed by their assigned id; entries are only ever added.
	 */
	private HashMap<Integer, FileEntry> files = new HashMap<Integer, FileEntry>();
	/**
	 * Next id addFile hands out, starting at resourceIdBase once init has run.
	 */
	private int index;
	/**
	 * Lets init fix the resource class and id base only on its first call.
	 */
	private boolean initialized;
	
	private BitmapCache()
	{
		
	}
	
	/**
	 * Decodes the whole atlas texture through getBitmap and crops the region's rectangle out of
	 * it. The full texture is recycled because every call decodes a fresh copy. Returns null when
	 * the texture cannot be decoded.
	 */
	private static Bitmap loadAtlasBitmap(int resourceId)
	{
		Bitmap bmp = null;
		TextureRegion region = TextureAtlasManager.getInstance().getRegion(resourceId);
		Bitmap atlasBitmap = getBitmap(region.getTextureId());
		if (atlasBitmap != null)
		{
			bmp = Bitmap.createBitmap(atlasBitmap, region.getX(), region.getY(), region.getWidth(), region.getHeight());
			atlasBitmap.recycle();
		}
		return bmp;
	}
	
	public static Bitmap loadBitmap(Context context, Integer resourceId)
	{
		if (resourceId == null || resourceId.intValue() <= 0)
			return null;
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false keeps the stored pixel size instead of scaling it for screen density.
		options.inScaled = false;
		// Order matters: file ids are tested first, then atlas regions, and only then is the id
		// treated as an Android resource.
		if (isFileResource(resourceId))
		{
			FileEntry entry = getInstance().files.get(resourceId);
			try (FileInputStream stream = new FileInputStream(entry.file))
			{
				return BitmapFactory.decodeStream(stream, null, options);
			}
			catch (IOException e)
			{
				// A missing or unreadable file yields null like any other load failure.
				return null;
			}
		}
		else
		{
			if (TextureAtlasManager.getInstance().containsRegion(resourceId))
				return loadAtlasBitmap(resourceId);
			else
				return BitmapFactory.decodeResource(context.getResources(), resourceId.intValue(), options);
		}
	}
	
	public static BitmapCache getInstance()
	{
		return instance;
	}
	
	public static Bitmap getBitmap(Integer resourceId)
	{
		return loadBitmap(AppContext.getContext(), resourceId);
	}
	
	/**
	 * Linear scan of the registered files by base name; returns the first match's id, or null when
	 * none matches.
	 */
	private Integer findId(String name)
	{
		for (Map.Entry<Integer, FileEntry> entry : files.entrySet())
		{
			if (entry.getValue().name.equals(name))
				return entry.getKey();
		}
		return null;
	}
	
	public static Vector2 getBitmapSize(Integer resourceId)
	{
		if (resourceId == null || resourceId.intValue() <= 0)
			return null;
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		// Bounds-only decode: BitmapFactory fills outWidth and outHeight without allocating
		// pixels.
		options.inJustDecodeBounds = true;

		Vector2 size = null;
		if (isFileResource(resourceId))
		{
			FileEntry entry = getInstance().files.get(resourceId);
			try (FileInputStream stream = new FileInputStream(entry.file))
			{
				BitmapFactory.decodeStream(stream, null, options);
				size = new Vector2(options.outWidth, options.outHeight);
			}
			catch (IOException e)
			{
				
			}
		}
		else
		{
			BitmapFactory.decodeResource(AppContext.getContext().getResources(), resourceId.intValue(), options);
			size = new Vector2(options.outWidth, options.outHeight);
		}
		
		// Null when the file could not be opened; getSize turns that into 1x1.
		return size;
	}
	
	// Ids in [resourceIdBase, resourceIdBase + 1000) refer to image files from storage
	private static boolean isFileResource(Integer resourceId)
	{
		int id = resourceId.intValue() - getInstance().resourceIdBase; 
		return id >= 0 && id < 1000;
	}
	
	public int addFile(File file, String name)
	{
		// Ids are assigned sequentially from the base, and only the first 1000 fall in the range
		// isFileResource accepts. There is no duplicate-name check here; scanFiles does that.
		files.put(index, new FileEntry(file, name));
		return index++;
	}
	
	public Vector2 getSize(Integer resourceId)
	{
		// The first request decodes bounds and later calls hit the map. A failed lookup is stored
		// as 1x1, so it is not retried and callers never get null.
		if (!bitmaps.containsKey(resourceId))
		{
			Vector2 vector = getBitmapSize(resourceId);
			if (vector != null)
				bitmaps.put(resourceId, vector);
			else
				bitmaps.put(resourceId, new Vector2(1, 1));
		}
		return bitmaps.get(resourceId);
	}
	
	public Integer getResourceId(String resource)
	{
		Integer fileId = findId(resource);
		// A registered file name takes precedence over a resource field of the same name.
		return fileId == null ? ResourceUtils.getResourceId(resourceClass, resource) : fileId;
	}
	
	public void init(Class<?> clazz, int startIndex)
	{
		if (!initialized)
		{
			resourceClass = clazz;
			resourceIdBase = startIndex;
			index = resourceIdBase;
			initialized = true;
		}
		// Runs on every call, so calling init again picks up images added to the folder since.
		scanFiles();
	}
	
	public void scanFiles()
	{
		ArrayList<File> filesList = new ArrayList<File>();
		ArrayList<String> namesList = new ArrayList<String>();
		// FileUtils fills both lists in step, so index i names and locates the same file.
		FileUtils.listFiles(FileUtils.getImagePath(), namesList, filesList);
		for (int i = 0; i < namesList.size(); i++)
		{
			// Names already registered are skipped, keeping ids stable across rescans.
			if (findId(namesList.get(i)) == null)
				addFile(filesList.get(i), namesList.get(i));
		}
	}
}
