/*
 * Wraps a native sub-mesh by int handle, forwarding render and center queries to NDK_MeshJNI. The
 * static handleOf lets Mesh pass a sub-mesh's private handle to native code.
 */
package com.brarotra.ndk.mesh;

public class SubMesh {

	protected boolean owned;
	private int handle;

	public SubMesh() {
		this(NDK_MeshJNI.new_SubMesh(), true);
	}
	
	public SubMesh(int handle, boolean owned) {
		this.owned = owned;
		this.handle = handle;
	}
	
	// Native handle of the given sub-mesh, or 0 for null.
	public static int handleOf(SubMesh subMesh) {
		return subMesh == null ? 0 : subMesh.handle;
	}

	public synchronized void release() {
		if (handle != 0) {
			if (owned) {
				owned = false;
				NDK_MeshJNI.delete_SubMesh(handle);
			}
			
			// Once released, the handle stays 0, so any later render or center call passes 0 to
			// native code.
			handle = 0;
		}
	}
	
	public void render() {
		NDK_MeshJNI.SubMesh_render(handle, this);
	}
	
	public float getCenterX() {
		return NDK_MeshJNI.SubMesh_getCenterX(handle, this);
	}
	
	public float getCenterY() {
		return NDK_MeshJNI.SubMesh_getCenterY(handle, this);
	}
	
	@Override
	protected void finalize() {
		this.release();
	}
}
