/*
 * Runs in place of both native reports, so no native code runs; each call only records its name,
 * as "reportSharing[]".
 */
package com.pridavik.nailsalonmakeover.nativegame;

import com.pridavik.nailsalonmakeover.SharingController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives SharingController's natives.
 */
@Implements(SharingController.class)
public class ShadowSharingController
{
  @Implementation
  protected static void reportSharing()
  {
    NativeGame.record("reportSharing");
  }

  @Implementation
  protected static void reportTweetAbout()
  {
    NativeGame.record("reportTweetAbout");
  }
}
