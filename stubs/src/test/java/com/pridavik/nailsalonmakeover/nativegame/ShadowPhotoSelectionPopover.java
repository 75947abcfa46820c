/*
 * Runs in place of the native showCoverResult, so no native code runs; the call is only recorded.
 */
package com.pridavik.nailsalonmakeover.nativegame;

import com.pridavik.nailsalonmakeover.PhotoSelectionPopover;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives PhotoSelectionPopover's natives.
 */
@Implements(PhotoSelectionPopover.class)
public class ShadowPhotoSelectionPopover
{
  @Implementation
  protected static void showCoverResult()
  {
    NativeGame.record("showCoverResult");
  }
}
