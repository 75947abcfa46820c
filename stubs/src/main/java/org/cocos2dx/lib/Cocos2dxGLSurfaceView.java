package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the cocos2d-x engine's GL view: no GL thread and no drawing. Queued events run in
 * the order given on the main looper, which stands in for the GL thread.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
  private final Handler glThread = new Handler(Looper.getMainLooper());
  private final Cocos2dxRenderer renderer = new Cocos2dxRenderer(this);

  public Cocos2dxGLSurfaceView(Context context)
  {
    super(context);
  }

  @Override
  public void queueEvent(Runnable runnable)
  {
    glThread.post(runnable);
  }

  public Cocos2dxRenderer getCocos2dxRenderer()
  {
    return renderer;
  }
}
