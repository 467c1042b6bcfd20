/*
 * Reads and writes serialized objects, optionally masked by XOR with a fixed byte, and manages a
 * per-game folder on external storage. setGameName must run first to set the root and image paths;
 * the image folder is what BitmapCache scans through listFiles. The path-based helpers return null
 * or false when storage is not mounted. I/O failures are reported as null or false rather than
 * thrown.
 */
package com.brarotra.framework.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class FileUtils
{
	/**
	 * Both stay null until setGameName runs.
	 */
	private static String rootPath;
	private static String imagePath;

	public static Object readObject(File file, boolean encrypt)
	{
		Object object = null;
		
		FileInputStream fis = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		try
		{
			fis = new FileInputStream(file);
			if (encrypt)
			{
				// The whole file is read into memory first, so it can be unmasked before
				// ObjectInputStream sees it.
				byte[] data = new byte[fis.available()];
				fis.read(data);
				
				// Stored data is XOR-masked byte by byte
				for (int i = 0; i < data.length; i++)
					data[i] ^= (byte)123;

				bis = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bis);
			}
			else
				ois = new ObjectInputStream(fis);
			object = ois.readObject();
		}
		catch (ClassNotFoundException e)
		{
			// An unknown class and any I/O failure both give null, so callers cannot tell them
			// apart from each other.
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			try
			{
				// Close errors are swallowed; the object already read is still returned.
				if (bis != null)
					bis.close();
				if (ois != null)
					ois.close();
				if (fis != null)
					fis.close();
			}
			catch (IOException e)
			{
			}
		}
		return object;
	}
	
	public static Object readObject(String fileName, boolean encrypt)
	{
		File file = findFile(fileName);
		return file != null ? readObject(file, encrypt) : null; 
	}
	
	public static String getBaseName(String fileName)
	{
		// Strips directory and extension: "a/b/icon.png" gives "icon", and "icon" stays "icon".
		int start = fileName.lastIndexOf('/') + 1;
		int end = fileName.lastIndexOf('.');
		return end >= 0 ? fileName.substring(start, end) : fileName.substring(start);
	}
	
	public static boolean writeObject(File file, Serializable object, boolean encrypt)
	{
		boolean written = false;
		FileOutputStream fos = null;
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;
		try
		{
			fos = new FileOutputStream(file);
			if (encrypt)
			{
				// Serialises to memory first so the bytes can be masked with the same byte
				// readObject removes, then writes them in one call.
				bos = new ByteArrayOutputStream();
				oos = new ObjectOutputStream(bos);
				oos.writeObject(object);
				
				byte[] data = bos.toByteArray();
				for (int i = 0; i < data.length; i++)
					data[i] ^= (byte)123;
				fos.write(data);
			}
			else
			{
				oos = new ObjectOutputStream(fos);
				oos.writeObject(object);
			}
			// Set before closing; a failed close in finally turns the result back to false.
			written = true;
		}
		catch (IOException e)
		{
		}
		finally
		{
			try
			{
				if (bos != null)
					bos.close();
				if (oos != null)
					oos.close();
				if (fos != null)
					fos.close();
			}
			catch (IOException e)
			{
				written = false;
			}
		}
		return written;
	}
	
	public static boolean writeObject(String fileName, Serializable object, boolean encrypt)
	{
		// False when storage is unmounted or the file could not be created.
		File file = createFile(fileName);
		return file != null && writeObject(file, object, encrypt);
	}

	public static boolean isStorageMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static boolean listFiles(String path, ArrayList<String> names, ArrayList<File> files)
	{
		boolean find = false;
		File directory = new File(path);
		if (directory.exists())
		{
			// File.listFiles returns null for a non-directory or on an I/O error. Every entry,
			// directories included, is appended to both lists in the same order.
			File[] filesList = directory.listFiles();
			if (filesList != null)
				for (File file : filesList)
				{
					// True once at least one entry was found.
					find = true;
					files.add(file);
					names.add(getBaseName(file.getName()));
				}
		}
		return find;
	}
	
	public static File findFile(String fileName)
	{
		if (!isStorageMounted())
			return null;
		
		File file = new File(fileName);
		if (!file.exists())
			return null;
		
		return file;
	}
	
	public static String getRootPath()
	{
		return rootPath;
	}
	
	public static File createFile(String fileName)
	{
		if (!isStorageMounted())
			return null;
		
		int index = fileName.lastIndexOf('/');
		// Keeps the trailing slash: "x/y/z.dat" gives "x/y/", whose missing folders mkdirs
		// creates.
		String directory = fileName.substring(0, index + 1);
		File targetDirectory = new File(directory);
		if (!targetDirectory.exists())
			targetDirectory.mkdirs();
		
		File file = new File(fileName);
		try
		{
			// createNewFile returns false for an existing file, which is then returned as is and
			// overwritten by the writer.
			file.createNewFile();
		}
		catch (IOException e)
		{
			file = null;
		}
		return file;
	}
	
	public static String getImagePath()
	{
		return imagePath;
	}
	
	public static void setGameName(String gameName)
	{
		// The image folder sits inside a dot-prefixed per-game folder under external storage.
		rootPath = Environment.getExternalStorageDirectory().getPath() + "/.acmestudio/." + gameName + "/";
		imagePath = rootPath + "images/";
	}
}
