package com.pridavik.nailsalonmakeover;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The main activity: the engine's activity, which holds the game's GL view. getContext and
 * runOnGLThread come from Cocos2dxActivity.
 */
public class NailSalon extends Cocos2dxActivity
{
  private static NailSalon instance = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    instance = this;
  }

  public static NailSalon getInstance()
  {
    return instance;
  }

  /**
   * The layout that holds the GL view, where AdWrapper adds its banners.
   */
  public FrameLayout getContentLayout()
  {
    return mFrameLayout;
  }

  public Cocos2dxGLSurfaceView getGLView()
  {
    return mGLSurfaceView;
  }
}
