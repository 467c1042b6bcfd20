/*
 * Forwards bind, atlas size queries and load to NDK_GraphicsJNI with its own handle, while
 * ITexture holds the converted handle. Textures returned by TextureManager.getTexture do not own
 * their handle, so releasing them only zeroes it. Owned ones are deleted once, with ownsHandle
 * cleared first, and super.release() runs afterwards.
 */
package com.brarotra.ndk.graphics;

public class Texture extends ITexture {
  private int handle;

  public Texture(int handle, boolean ownsHandle) {
    super(NDK_GraphicsJNI.Texture_SWIGUpcast(handle), ownsHandle);
    this.handle = handle;
  }

  @Override
  public synchronized void release() {
    if (0 != handle) {
      if (ownsHandle) {
        ownsHandle = false;
        NDK_GraphicsJNI.delete_Texture(handle);
      }
      handle = 0;
    }
    super.release();
  }

  @Override
  public void bindTexture() {
    NDK_GraphicsJNI.Texture_bindTexture(handle, this);
  }

  @Override
  public int getAtlasWidth() {
    return NDK_GraphicsJNI.Texture_getAltasWidth(handle, this);
  }

  @Override
  public int getAtlasHeight() {
    return NDK_GraphicsJNI.Texture_getAltasHeight(handle, this);
  }

  public void load() {
    NDK_GraphicsJNI.Texture_load(handle, this);
  }

  @Override
  protected void finalize() {
    release();
  }

}
