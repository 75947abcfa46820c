package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's renderer: it draws nothing, and runs its events on its
 * view's GL thread.
 */
public class Cocos2dxRenderer
{
  private final Cocos2dxGLSurfaceView view;

  public Cocos2dxRenderer(Cocos2dxGLSurfaceView view)
  {
    this.view = view;
  }
}
