/*
 * Static bridge to the native engine: native entry points carry screen size, frame steps,
 * lifecycle events, cached data and file regions into native code, while two Java helpers report a
 * texture size packed into one int.
 */
package com.brarotra.ndk;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.brarotra.framework.graphics.bitmap.BitmapCache;
import com.brarotra.framework.math.Vector2;

import java.io.FileDescriptor;

import javax.microedition.khronos.opengles.GL11;

public class JNILibrary
{
	public static int getTexSize(int resId)
	{
		Vector2 size = BitmapCache.getInstance().getSize(resId);
		// Height fills the low 16 bits and width the high 16, so 256 by 128 gives (256 << 16) |
		// 128 = 16777344; each dimension must stay below 65536 or the halves overlap.
		return ((int)size.y | ((int)size.x) << 16);
	}
	

    public static int screenWidth;
    public static int screenHeight;
    //pass to system the screen size
    public static final native void deviceReset(int width, int height);
	public static final native void step(float elapseTime);
	//Application life process
	public static final native void appStart();
	public static final native void appEnd();
	//pass cached data
	public static final native void setTextureData(int[] texData);
	public static final native void setAnimationData(int[] aniData);
	//pass a native file descriptor region
	public static final native void passNativeFileInfo(int id, FileDescriptor fd, int offset, int size);
	
	//texture binding
	public static final native void bindTexture(int resid);
	//texture creator
	public static int texImage2D(int resid)
	{
		Bitmap bitmap = BitmapCache.getBitmap(resid);
		int returnCode = ((bitmap.getWidth() << 16) | bitmap.getHeight());
		// Uploads to the currently bound 2D texture at mip level 0, so a GL context must be
		// current on this thread; the size is packed first because the bitmap is recycled right
		// after and cannot be read again.
		GLUtils.texImage2D(GL11.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return returnCode;
	}
}
