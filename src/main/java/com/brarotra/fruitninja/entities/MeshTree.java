/*
 * Splits a loaded mesh's sub-meshes into a binary tree in which each node holds the combined
 * geometry of a contiguous range, halved at every level until single sub-meshes remain.
 * createSlices then makes one FoodPiece per node, root first, which gives a Food its whole shape
 * plus every cut-off piece.
 */
package com.brarotra.fruitninja.entities;

import com.brarotra.ndk.mesh.Mesh;
import com.brarotra.ndk.mesh.SubMesh;

import java.util.ArrayList;

public class MeshTree
{
    private Mesh meshData;
    private SubMesh meshBuffer;

    public MeshTree left;
    public MeshTree right;

    public boolean visible = true;

    public FoodPiece slice;

    public MeshTree() {}

    /**
     * The copy shares mesh data and buffers but rebuilds the node structure, and slice is not
     * copied; nodes have both children or neither, as buildRange makes them.
     */
    public MeshTree(MeshTree src)
    {
        this.meshData = src.meshData;
        this.meshBuffer = src.meshBuffer;
        this.visible = src.visible;

        if (src.left != null)
        {
            this.left = new MeshTree(src.left);
            this.right = new MeshTree(src.right);
        }
    }

    public static MeshTree build(int meshId, boolean convex)
    {
        Mesh tempMesh = new Mesh();
        tempMesh.initiate(meshId, 0);

        MeshTree root = buildRange(tempMesh, 0, tempMesh.getSubMeshCount(), true, convex);
        root.meshData = tempMesh;

        return root;
    }

    private static MeshTree buildRange(Mesh tempMesh, int start, int count, boolean visible, boolean convex)
    {
        if (count < 1)
        {
            return null;
        }

        MeshTree root = new MeshTree();
        root.meshBuffer = new SubMesh();
        tempMesh.combineSubMeshes(root.meshBuffer, start, count);
        root.visible = visible;

        if (count > 1)
        {
            // Children alternate visibility when convex is set
            boolean leftVisible = visible;
            if (convex)
                leftVisible = !visible;

            // Both children take the same flag; a range of 5 splits into 2 on the left and 3 on
            // the right.
            root.left = buildRange(tempMesh, start, count / 2, leftVisible, convex);
            root.right = buildRange(tempMesh, start + count / 2, count - count / 2, leftVisible, convex);
        }

        return root;
    }

    public void createSlices(float size, float[] color, ArrayList results)
    {
        // Pre-order: a node's own piece is added before its subtrees, so the root piece lands
        // first in results.
        slice = new FoodPiece(this, meshBuffer, size, color);
        results.add(slice);

        if (left != null)
        {
            left.createSlices(size, color, results);
            right.createSlices(size, color, results);
        }
    }
}
