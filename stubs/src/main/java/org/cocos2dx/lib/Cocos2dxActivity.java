package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not in this repository): it holds
 * the GL view in a FrameLayout as the activity's content, and runs GL-thread events through it.
 * Nothing is drawn.
 */
public abstract class Cocos2dxActivity extends Activity
{
  private static Context context = null;
  protected FrameLayout mFrameLayout;
  protected Cocos2dxGLSurfaceView mGLSurfaceView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    context = this;
    mFrameLayout = new FrameLayout(this);
    mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
    mFrameLayout.addView(mGLSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    setContentView(mFrameLayout);
  }

  public static Context getContext()
  {
    return context;
  }

  public void runOnGLThread(Runnable runnable)
  {
    mGLSurfaceView.queueEvent(runnable);
  }
}
