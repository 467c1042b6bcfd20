/*
 * Wraps a native mesh behind an int handle; each method passes that handle and the wrapper itself
 * to the matching NDK_MeshJNI call. The no-argument constructor creates and owns a new native
 * mesh.
 */
package com.brarotra.ndk.mesh;

public class Mesh {

	protected boolean owned;
	private int handle;

	public Mesh() {
		this(NDK_MeshJNI.new_Mesh(), true);
	}
	
	public Mesh(int handle, boolean owned) {
		this.owned = owned;
		this.handle = handle;
	}

	public synchronized void release() {
		if (handle != 0) {
			if (owned) {
				owned = false;
				NDK_MeshJNI.delete_Mesh(handle);
			}
			
			// A borrowed handle is zeroed without being deleted, so the native object is left to
			// whoever owns it.
			handle = 0;
		}
	}

	public void initiate(int fileID, int modelType) {
		NDK_MeshJNI.Mesh_initiate(handle, this, fileID, modelType);
	}
	
	public void combineSubMeshes(SubMesh subMesh, int start, int count) {
		NDK_MeshJNI.Mesh_combineSubMeshes(handle, this, SubMesh.handleOf(subMesh), subMesh, start, count);
	}

	public int getSubMeshCount() {
		return NDK_MeshJNI.Mesh_getSubMeshCount(handle, this);
	}
	
	@Override
	protected void finalize() {
		this.release();
	}
}
