/*
 * Base sprite wrapper: rendering, placement, colour, scale and texture calls go to NDK_GraphicsJNI
 * with the stored handle, while the static flush takes no handle. Subclasses such as Sprite2D pass
 * a converted handle up and reuse the protected owned flag.
 */
package com.brarotra.ndk.graphics;

public class Sprite {
  /**
   * The three inversion constants are fetched from NDK_GraphicsJNI when the class is initialised.
   */
  public static final int NoInverse = NDK_GraphicsJNI.Sprite_NoInverse_get();
  public static final int InverseX = NDK_GraphicsJNI.Sprite_InverseX_get();
  public static final int InverseY = NDK_GraphicsJNI.Sprite_InverseY_get();
  protected boolean owned;
  private int handle;

  public Sprite(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  public static void flush(boolean finish) {
    NDK_GraphicsJNI.Sprite_flush(finish);
  }

  /**
   * Deletes only when owned, then zeroes the handle. When a subclass has already cleared owned,
   * this just drops the base handle.
   */
  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_Sprite(handle);
      }
      handle = 0;
    }
  }

  public void render(float alpha) {
    NDK_GraphicsJNI.Sprite_render(handle, this, alpha);
  }

  public void setPosition(float x, float y) {
    NDK_GraphicsJNI.Sprite_setPosition__SWIG_0(handle, this, x, y);
  }

  public void setPosition(float x, float y, float angle) {
    NDK_GraphicsJNI.Sprite_setPosition__SWIG_1(handle, this, x, y, angle);
  }

  /**
   * Takes alpha first and then red, green and blue, unlike the single brightness overload below.
   */
  public void setColor(float a, float r, float g, float b) {
    NDK_GraphicsJNI.Sprite_setColor__SWIG_2(handle, this, a, r, g, b);
  }

  public void setTexId(int texId) {
    NDK_GraphicsJNI.Sprite_setTexId(handle, this, texId);
  }

  public void bindTexture() {
    NDK_GraphicsJNI.Sprite_bindTexture(handle, this);
  }

  public void renderAsUI(float alpha) {
    NDK_GraphicsJNI.Sprite_renderAsUI(handle, this, alpha);
  }

  public void move(float x, float y) {
    NDK_GraphicsJNI.Sprite_move(handle, this, x, y);
  }

  public void setColor(float brightness) {
    NDK_GraphicsJNI.Sprite_setColor__SWIG_0(handle, this, brightness);
  }

  public void setScale(float scale) {
    NDK_GraphicsJNI.Sprite_setScale(handle, this, scale);
  }

  @Override
  protected void finalize() {
    release();
  }

}
