/*
 * Hook that receives a GL instance and returns the GL object to use in its place.
 */
package com.brarotra.framework;

import javax.microedition.khronos.opengles.GL;

public interface GLWrapper
{
    GL wrapGL(GL gl);
}
