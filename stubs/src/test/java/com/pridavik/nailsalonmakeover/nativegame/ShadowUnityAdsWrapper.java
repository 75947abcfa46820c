/*
 * Runs in place of UnityAdsWrapper's native methods, so no native code runs; the names match
 * ShadowChartboostWrapper's, so "onVideoStarted[]" from either wrapper looks the same in
 * NativeGame.calls.
 */
package com.pridavik.nailsalonmakeover.nativegame;

import com.belvelia.tools.UnityAdsWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives UnityAdsWrapper's natives, with their placements.
 */
@Implements(UnityAdsWrapper.class)
public class ShadowUnityAdsWrapper
{
  @Implementation
  protected static void onVideoReady(String placement)
  {
    NativeGame.record("onVideoReady", placement);
  }

  @Implementation
  protected static void onVideoStarted()
  {
    NativeGame.record("onVideoStarted");
  }

  @Implementation
  protected static void onVideoWatched(String placement)
  {
    NativeGame.record("onVideoWatched", placement);
  }

  @Implementation
  protected static void onVideoEnded()
  {
    NativeGame.record("onVideoEnded");
  }
}
