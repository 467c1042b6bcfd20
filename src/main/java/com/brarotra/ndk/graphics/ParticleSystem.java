/*
 * Wraps a particle emitter kept behind an int handle, forwarding each setter, update and reset to
 * NDK_GraphicsJNI along with the handle and this object. The int constructor creates and owns a
 * new emitter, while the two-argument constructor adopts an existing handle. release, which
 * finalize also reaches, deletes the emitter only when it is owned and then zeroes the handle, so
 * later calls pass zero.
 */
package com.brarotra.ndk.graphics;

public class ParticleSystem {
  /**
   * Both constants are read from NDK_GraphicsJNI during class initialisation, so the first use of
   * the class makes those calls.
   */
  public static final int DurationInfinity = NDK_GraphicsJNI.ParticleSystem_DurationInfinity_get();
  public static final int StartSizeEqualToEndSize = NDK_GraphicsJNI.ParticleSystem_StartSizeEqualToEndSize_get();
  protected boolean owned;
  private int handle;

  public ParticleSystem(int maxParticles) {
    this(NDK_GraphicsJNI.new_ParticleSystem(maxParticles), true);
  }

  public ParticleSystem(int handle, boolean ownsHandle) {
    this.owned = ownsHandle;
    this.handle = handle;
  }

  /**
   * Synchronized and safe to repeat: a zero handle skips everything, and owned is cleared before
   * the delete call, so the delete runs at most once even if release and the finalizer both run. A
   * non-owning wrapper only forgets its handle.
   */
  public synchronized void release() {
    if (0 != handle) {
      if (owned) {
        owned = false;
        NDK_GraphicsJNI.delete_ParticleSystem(handle);
      }
      handle = 0;
    }
  }

  public void setRotation(float rotation, float inverseRotation) {
    NDK_GraphicsJNI.ParticleSystem_setRotation(handle, this, rotation, inverseRotation);
  }

  public void setPosition(float x, float y, float z, float w) {
    NDK_GraphicsJNI.ParticleSystem_setPosition(handle, this, x, y, z, w);
  }

  public void addTexture(int texId) {
    NDK_GraphicsJNI.ParticleSystem_addTexture(handle, this, texId);
  }

  public boolean update(float delta) {
    return NDK_GraphicsJNI.ParticleSystem_update(handle, this, delta);
  }

  public void reset() {
    NDK_GraphicsJNI.ParticleSystem_reset(handle, this);
  }

  public void setEmissionRate(float emissionRate) {
    NDK_GraphicsJNI.ParticleSystem_setEmissionRate(handle, this, emissionRate);
  }

  public void setLinearSpeed(float speed, float deviation) {
    NDK_GraphicsJNI.ParticleSystem_setLinarSpeed(handle, this, speed, deviation);
  }

  public void setSize(float startSize, float startSizeDeviation, float endSize, float endSizeDeviation) {
    NDK_GraphicsJNI.ParticleSystem_setSize(handle, this, startSize, startSizeDeviation, endSize, endSizeDeviation);
  }

  public void setDuration(float duration) {
    NDK_GraphicsJNI.ParticleSystem_setDuration(handle, this, duration);
  }

  public void setLife(float life, float deviation) {
    NDK_GraphicsJNI.ParticleSystem_setLife(handle, this, life, deviation);
  }

  public void setSpin(float startRadius, float startDeviation, float endRadius, float endDeviation) {
    NDK_GraphicsJNI.ParticleSystem_setSpin(handle, this, startRadius, startDeviation, endRadius, endDeviation);
  }

  public void setColor(float red, float green, float blue, float alpha) {
    NDK_GraphicsJNI.ParticleSystem_setColor__SWIG_1(handle, this, red, green, blue, alpha);
  }

  public void setStartColor(float red, float green, float blue, float alpha) {
    NDK_GraphicsJNI.ParticleSystem_setStartColor(handle, this, red, green, blue, alpha);
  }

  public void setEndColor(float red, float green, float blue, float alpha) {
    NDK_GraphicsJNI.ParticleSystem_setEndColor(handle, this, red, green, blue, alpha);
  }

  @Override
  protected void finalize() {
    release();
  }

}
