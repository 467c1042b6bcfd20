/*
 * Holds a native skinned controller by int handle and forwards initiate and animate to
 * NDK_MeshJNI. As in the other wrappers, release deletes only an owned handle, runs at most once
 * per handle, and is also called on finalization.
 */
package com.brarotra.ndk.mesh;

public class SkinnedController {
	
	protected boolean owned;
	private int handle;

	public SkinnedController() {
		this(NDK_MeshJNI.new_SkinnedController(), true);
	}
	
	public SkinnedController(int handle, boolean owned) {
		this.owned = owned;
		this.handle = handle;
	}

	public synchronized void release() {
		if (handle != 0) {
			if (owned) {
				owned = false;
				NDK_MeshJNI.delete_SkinnedController(handle);
			}
			
			handle = 0;
		}
	}
	
	public void animate(float timeInterval, int bonesLocation) {
		NDK_MeshJNI.SkinnedController_animator(handle, this, timeInterval, bonesLocation);
	}
	
	public void initiate(int meshId) {
		NDK_MeshJNI.SkinnedController_initiate(handle, this, meshId);
	}
	
	@Override
	protected void finalize() {
		this.release();
	}
}
