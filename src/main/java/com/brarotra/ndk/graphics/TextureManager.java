/*
 * Wraps a shared texture manager reached through getInstance, which never takes ownership and
 * returns null for a zero handle. getTexture looks up a texture by atlas number and returns a
 * non-owning Texture, or null when the lookup yields zero.
 */
package com.brarotra.ndk.graphics;

public class TextureManager {
  protected boolean owned;
  private int handle;

  public TextureManager(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  public static TextureManager getInstance() {
    int cPtr = NDK_GraphicsJNI.TextureManager_getInstance();
    return (cPtr == 0) ? null : new TextureManager(cPtr, false);
  }

  public Texture getTexture(int atlas) {
    int cPtr = NDK_GraphicsJNI.TextureManager_getTexture__SWIG_1(handle, this, atlas);
    return (cPtr == 0) ? null : new Texture(cPtr, false);
  }

  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_TextureManager(handle);
      }
      handle = 0;
    }
  }

  @Override
  protected void finalize() {
    release();
  }

}
