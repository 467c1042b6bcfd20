/*
 * Wraps a shared shader manager obtained through getInstance, which never takes ownership and
 * returns null when the handle is zero. getProgramObject turns a vertex and fragment shader pair
 * into a non-owning ProgramObject, or null when the returned handle is zero.
 */
package com.brarotra.ndk.graphics;

public class ShaderManager {
  protected boolean owned;
  private int handle;

  public ShaderManager(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  public static ShaderManager getInstance() {
    int cPtr = NDK_GraphicsJNI.ShaderManager_getInstance();
    return (cPtr == 0) ? null : new ShaderManager(cPtr, false);
  }

  public ProgramObject getProgramObject(int vertexShader, int fragmentShader) {
    int cPtr = NDK_GraphicsJNI.ShaderManager_getProgramObject(handle, this, vertexShader, fragmentShader);
    return (cPtr == 0) ? null : new ProgramObject(cPtr, false);
  }

  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_ShaderManager(handle);
      }
      handle = 0;
    }
  }

  @Override
  protected void finalize() {
    release();
  }

}
