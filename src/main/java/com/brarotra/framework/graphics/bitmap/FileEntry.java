/*
 * Pairs a stored image file with the base name used to look it up.
 */
package com.brarotra.framework.graphics.bitmap;

import java.io.File;

class FileEntry
{
	public File file;
	public String name;
	
	public FileEntry(File file, String name)
	{
		this.file = file;
		this.name = name;
	}
}
