package com.brarotra.framework.util;

import java.lang.reflect.Field;

public class ResourceUtils
{
	/**
	 * The id that the R class holds under name, or null when it holds none.
	 */
	public static Integer getResourceId(Class<?> resourceClass, String name)
	{
		for (Field field : Utils.fieldsOf(resourceClass))
		{
			if (field.getName().equals(name))
			{
				try
				{
					return field.getInt(null);
				}
				catch (IllegalAccessException e)
				{
					return null;
				}
			}
		}
		return null;
	}
}
