/*
 * Wraps a shader program handle, exposing its id and useProgram. Instances handed out by
 * ShaderManager do not own their handle, so their release only zeroes it, while owned ones are
 * deleted once.
 */
package com.brarotra.ndk.graphics;

public class ProgramObject {
  protected boolean owned;
  private int handle;

  public ProgramObject(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_ProgramObject(handle);
      }
      handle = 0;
    }
  }

  public int getId() {
    return NDK_GraphicsJNI.ProgramObject_getId(handle, this);
  }

  public void useProgram() {
    NDK_GraphicsJNI.ProgramObject_useProgram(handle, this);
  }

  @Override
  protected void finalize() {
    release();
  }

}
