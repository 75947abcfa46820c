/*
 * Runs in place of ChartboostWrapper's native methods, so no native code runs; each call is only
 * appended to NativeGame.calls, for example as "onVideoEnded[]".
 */
package com.pridavik.nailsalonmakeover.nativegame;

import com.belvelia.tools.ChartboostWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives ChartboostWrapper's natives, with their location ids.
 */
@Implements(ChartboostWrapper.class)
public class ShadowChartboostWrapper
{
  @Implementation
  protected static void onVideoReady(int locationID)
  {
    NativeGame.record("onVideoReady", locationID);
  }

  @Implementation
  protected static void onVideoWatched(int locationID)
  {
    NativeGame.record("onVideoWatched", locationID);
  }

  @Implementation
  protected static void onVideoStarted()
  {
    NativeGame.record("onVideoStarted");
  }

  @Implementation
  protected static void onVideoEnded()
  {
    NativeGame.record("onVideoEnded");
  }

  @Implementation
  protected static void onInterstitialShown()
  {
    NativeGame.record("onInterstitialShown");
  }

  @Implementation
  protected static void onInterstitialClosed()
  {
    NativeGame.record("onInterstitialClosed");
  }
}
