/*
 * Declares the native entry points for meshes, sub-meshes and skinned controllers, each keyed by
 * an int handle. Every instance call also takes the Java wrapper right after its handle. The new_
 * calls return a fresh handle and the delete_ calls free one, so the wrapper classes drive the
 * lifecycle.
 */
package com.brarotra.ndk.mesh;

public class NDK_MeshJNI {
	public final static native void delete_Mesh(int jarg1);
	public final static native int new_Mesh();
	public final static native void Mesh_initiate(int jarg1, Mesh jarg1_, int jarg2, int jarg3);
	/**
	 * Takes both the mesh handle and the sub-mesh handle, the latter 0 when the sub-mesh is null.
	 */
	public final static native void Mesh_combineSubMeshes(int jarg1, Mesh jarg1_, int jarg2, SubMesh jarg2_, int jarg3, int jarg4);
	public final static native int Mesh_getSubMeshCount(int jarg1, Mesh jarg1_);
	
	public final static native void delete_SubMesh(int jarg1);
	public final static native int new_SubMesh();
	public final static native void SubMesh_render(int jarg1, SubMesh jarg1_);
	public final static native float SubMesh_getCenterX(int jarg1, SubMesh jarg1_);
	public final static native float SubMesh_getCenterY(int jarg1, SubMesh jarg1_);
	
	public final static native void delete_SkinnedController(int jarg1);
	public final static native int new_SkinnedController();
	public final static native void SkinnedController_animator(int jarg1, SkinnedController jarg1_, float jarg2, int jarg3);
	public final static native void SkinnedController_initiate(int jarg1, SkinnedController jarg1_, int jarg2);
}
