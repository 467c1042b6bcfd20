package com.brarotra.framework.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class Utils
{
	/**
	 * A direct buffer in native byte order, positioned at 0, as GL takes it.
	 */
	public static FloatBuffer toFloatBuffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	/**
	 * Ids of the static int fields of an R class (or of its nested classes) whose names contain
	 * part and, when exclude is given, do not contain exclude.
	 */
	public static int[] getResourceIds(Class<?> resourceClass, String part, String exclude)
	{
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Field field : fieldsOf(resourceClass))
		{
			String name = field.getName();
			if (name.contains(part) && (exclude == null || !name.contains(exclude)))
				ids.add(valueOf(field));
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ids.get(i);
		return result;
	}

	/**
	 * The name of the field that holds id, or null when no field does.
	 */
	public static String getResourceName(Class<?> resourceClass, int id)
	{
		for (Field field : fieldsOf(resourceClass))
		{
			if (valueOf(field) == id)
				return field.getName();
		}
		return null;
	}

	static ArrayList<Field> fieldsOf(Class<?> resourceClass)
	{
		ArrayList<Field> fields = new ArrayList<Field>();
		if (resourceClass == null)
			return fields;
		for (Field field : resourceClass.getFields())
		{
			if (field.getType() == int.class && Modifier.isStatic(field.getModifiers()))
				fields.add(field);
		}
		for (Class<?> nested : resourceClass.getClasses())
			fields.addAll(fieldsOf(nested));
		return fields;
	}

	private static int valueOf(Field field)
	{
		try
		{
			return field.getInt(null);
		}
		catch (IllegalAccessException e)
		{
			return 0;
		}
	}
}
