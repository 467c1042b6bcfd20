/*
 * Draws single characters at a given position and size, using a builder made from a texture id,
 * horizontal and vertical character counts, a first character and a character count. The public
 * constructor creates and owns a builder. getHandle yields 0 for null, so callers can pass a
 * missing builder as zero.
 */
package com.brarotra.ndk.graphics;

public class SpriteTextBuilder {
  protected boolean owned;
  private int handle;

  public SpriteTextBuilder(int textureId, int horizontalCharCount, int verticalCharCount, int firstChar, int charCount) {
    this(NDK_GraphicsJNI.new_SpriteTextBuilder(textureId, horizontalCharCount, verticalCharCount, firstChar, charCount), true);
  }

  public SpriteTextBuilder(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  public static int getHandle(SpriteTextBuilder obj) {
    return (obj == null) ? 0 : obj.handle;
  }

  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_SpriteTextBuilder(handle);
      }
      handle = 0;
    }
  }

  public void draw(char c, float x, float y, float size) {
    NDK_GraphicsJNI.SpriteTextBuilder_draw(handle, this, c, x, y, size);
  }

  public float getHeightWidthRate() {
    return NDK_GraphicsJNI.SpriteTextBuilder_getHeightWidthRate(handle, this);
  }

  @Override
  protected void finalize() {
    release();
  }

}
