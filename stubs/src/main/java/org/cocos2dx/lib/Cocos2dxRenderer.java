package org.cocos2dx.lib;

import com.pridavik.nailsalonmakeover.PhotoSelectionPopover;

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

  /**
   * The game's addition to the engine: has the native game show the cover that CoverEditor wrote,
   * on the GL thread.
   */
  public void scheduleCoverDisplay()
  {
    view.queueEvent(new Runnable()
    {
      @Override
      public void run()
      {
        PhotoSelectionPopover.showCoverResult();
      }
    });
  }
}
