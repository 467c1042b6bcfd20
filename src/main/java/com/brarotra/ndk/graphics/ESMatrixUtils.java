/*
 * Static matrix operations that each convert ESMatrix arguments with handleOf and call the
 * matching native function with both handle and wrapper; a null matrix reaches native code as
 * handle 0.
 */
package com.brarotra.ndk.graphics;

public class ESMatrixUtils implements ArrayConstants
{
	public static void loadIdentity(ESMatrix matrix)
	{
		NDK_GraphicsJNI.esMatrixLoadIdentity(ESMatrix.handleOf(matrix), matrix);
	}
	
	public static void scale(ESMatrix matrix, float x, float y, float z)
	{
		NDK_GraphicsJNI.esScale(ESMatrix.handleOf(matrix), matrix, x, y, z);
	}
	
	public static void rotate(ESMatrix matrix, float angle, float x, float y, float z)
	{
		NDK_GraphicsJNI.esRotate(ESMatrix.handleOf(matrix), matrix, angle, x, y, z);
	}
	
	public static void frustum(ESMatrix matrix, float left, float right, float bottom, float top, float near, float far)
	{
		NDK_GraphicsJNI.esFrustum(ESMatrix.handleOf(matrix), matrix, left, right, bottom, top, near, far);
	}
	
	public static void multiply(ESMatrix matrix1, ESMatrix matrix2, ESMatrix dstMatrix)
	{
		// Three separate matrices go in as handle and wrapper pairs: the two operands first, then
		// dstMatrix.
		NDK_GraphicsJNI.esMatrixMultiply(ESMatrix.handleOf(matrix1), matrix1, ESMatrix.handleOf(matrix2), matrix2, ESMatrix.handleOf(dstMatrix), dstMatrix);
	}
	
	public static void translate(ESMatrix matrix, float x, float y, float z)
	{
		NDK_GraphicsJNI.esTranslate(ESMatrix.handleOf(matrix), matrix, x, y, z);
	}
}
