/*
 * Wraps a texture that also acts as a render target: initiate receives a width and height, and
 * prepareRender, activate, deactivate, unbindFramebuffer and bindColorTexture go to
 * NDK_GraphicsJNI with this class's own handle. The ITexture base is given the converted handle
 * that NDK_GraphicsJNI returns. The no-argument constructor creates and owns a new instance.
 */
package com.brarotra.ndk.graphics;

public class RenderToTexture extends ITexture {
  private int handle;

  public RenderToTexture() {
    this(NDK_GraphicsJNI.new_RenderToTexture(), true);
  }

  public RenderToTexture(int handle, boolean ownsHandle) {
    super(NDK_GraphicsJNI.RenderToTexture_SWIGUpcast(handle), ownsHandle);
    this.handle = handle;
  }

  @Override
  public synchronized void release() {
    if (0 != handle) {
      if (ownsHandle) {
        ownsHandle = false;
        NDK_GraphicsJNI.delete_RenderToTexture(handle);
      }
      handle = 0;
    }
    super.release();
  }

  public void bindColorTexture(int texId) {
    NDK_GraphicsJNI.RenderToTexture_bindColorTexture(handle, this, texId);
  }

  public void initiate(int width, int height) {
    NDK_GraphicsJNI.RenderToTexture_initiate(handle, this, width, height);
  }

  @Override
  public void bindTexture() {
    NDK_GraphicsJNI.RenderToTexture_bindTexture(handle, this);
  }

  @Override
  public int getAtlasWidth() {
    return NDK_GraphicsJNI.RenderToTexture_getAltasWidth(handle, this);
  }

  @Override
  public int getAtlasHeight() {
    return NDK_GraphicsJNI.RenderToTexture_getAltasHeight(handle, this);
  }

  public void prepareRender() {
    NDK_GraphicsJNI.RenderToTexture_prepareRender(handle, this);
  }

  public void unbindFramebuffer() {
    NDK_GraphicsJNI.RenderToTexture_unBindFramebuffer(handle, this);
  }

  @Override
  protected void finalize() {
    release();
  }

  public void activate() {
    NDK_GraphicsJNI.RenderToTexture_active(handle, this);
  }

  public void deactivate() {
    NDK_GraphicsJNI.RenderToTexture_deactive(handle, this);
  }

}
