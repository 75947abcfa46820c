/*
 * Runs in place of the native executeCallback, so no native code runs; only the id is recorded.
 */
package com.pridavik.nailsalonmakeover.nativegame;

import com.pridavik.nailsalonmakeover.PromptView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives PromptView's natives.
 */
@Implements(PromptView.class)
public class ShadowPromptView
{
  @Implementation
  protected static void executeCallback(int callbackID)
  {
    NativeGame.record("executeCallback", callbackID);
  }
}
