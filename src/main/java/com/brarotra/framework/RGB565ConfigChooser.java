/*
 * Preset chooser passing the sizes 5, 6, 5 and 0, then 16 or 0 depending on withDepthBuffer, then
 * 0, to ComponentSizeChooser.
 */
package com.brarotra.framework;

class RGB565ConfigChooser extends ComponentSizeChooser
{

    final GLSurfaceView surfaceView;
    
    public RGB565ConfigChooser(GLSurfaceView view, boolean withDepthBuffer)
    {
        super(view, 5, 6, 5, 0, withDepthBuffer ? 16 : 0, 0);
        surfaceView = view;
    }

}
