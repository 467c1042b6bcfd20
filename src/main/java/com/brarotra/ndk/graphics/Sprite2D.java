/*
 * Adds size, edge queries and texture binding to a sprite. It keeps its own handle, while Sprite
 * keeps the converted one, and the two share one owned flag. The no-argument constructor creates
 * and owns a new sprite.
 */
package com.brarotra.ndk.graphics;

public class Sprite2D extends Sprite {
  private int handle;

  public Sprite2D() {
    this(NDK_GraphicsJNI.new_Sprite2D__SWIG_2(), true);
  }

  public Sprite2D(int handle, boolean ownsHandle) {
    // The base receives the handle as converted by NDK_GraphicsJNI together with the same
    // ownership flag, so one flag governs deletion of both views.
    super(NDK_GraphicsJNI.Sprite2D_SWIGUpcast(handle), ownsHandle);
    this.handle = handle;
  }

  @Override
  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_Sprite2D(handle);
      }
      handle = 0;
    }
    super.release();
  }

  @Override
  public void setTexId(int texId) {
    NDK_GraphicsJNI.Sprite2D_setTexId(handle, this, texId);
  }

  public void setTexture(ITexture texture) {
    // Passes both the handle from ITexture.handleOf and the texture object itself.
    NDK_GraphicsJNI.Sprite2D_setTexture(handle, this, ITexture.handleOf(texture), texture);
  }

  public void bindTexCoords(int textureType) {
    NDK_GraphicsJNI.Sprite2D_bindTexCoords(handle, this, textureType);
  }

  public float getWidth() {
    return NDK_GraphicsJNI.Sprite2D_getWidth(handle, this);
  }

  public void setSize(float width, float height) {
    NDK_GraphicsJNI.Sprite2D_setSize(handle, this, width, height);
  }

  public float getHeight() {
    return NDK_GraphicsJNI.Sprite2D_getHeight(handle, this);
  }

  public void setLeftTop(float l, float t) {
    NDK_GraphicsJNI.Sprite2D_setLeftTop(handle, this, l, t);
  }

  public float getRight() {
    return NDK_GraphicsJNI.Sprite2D_getRight(handle, this);
  }

  public void setWidthConstrainProportion(float w) {
    NDK_GraphicsJNI.Sprite2D_setWidthConstrainProportion(handle, this, w);
  }

  public float getTop() {
    return NDK_GraphicsJNI.Sprite2D_getTop(handle, this);
  }

  public void setHeightConstrainProportion(float h) {
    NDK_GraphicsJNI.Sprite2D_setHeightConstrainProportion(handle, this, h);
  }

  @Override
  protected void finalize() {
    release();
  }

  public void bindVertices() {
    NDK_GraphicsJNI.Sprite2D_bindVertices(handle, this);
  }

  public void updateVertices() {
    NDK_GraphicsJNI.Sprite2D_updateVertices(handle, this);
  }

}
