/*
 * Robolectric tests that build NailSalon, show a PromptView or PurchaseDialog, click one button of
 * the latest AlertDialog, idle the main looper so the click's work runs, and compare what reached
 * NativeGame.calls.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.pridavik.nailsalonmakeover.nativegame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * PromptView and PurchaseDialog: their buttons call the native game.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
  @Before
  public void start()
  {
    Robolectric.buildActivity(NailSalon.class).setup();
    NativeGame.calls.clear();
  }

  private static void click(int button)
  {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void promptViewOkRunsCallbackAndCancelCallback2()
  {
    // The two trailing ids are callbacks: OK should report the first (7) and Cancel the second
    // (8).
    PromptView.show("Start over?", "OK", "Cancel", 7, 8);
    click(AlertDialog.BUTTON_POSITIVE);
    PromptView.show("Start over?", "OK", "Cancel", 7, 8);
    click(AlertDialog.BUTTON_NEGATIVE);
    assertEquals(Arrays.asList("executeCallback[7]", "executeCallback[8]"), NativeGame.calls);
  }

  @Test
  public void purchaseDialogBuysUnlockAllOrTheCategory()
  {
    PurchaseDialog.show("Glitter", "com.pridavik.nailsalonmakeover.glitter");
    click(AlertDialog.BUTTON_POSITIVE);
    PurchaseDialog.show("Glitter", "com.pridavik.nailsalonmakeover.glitter");
    click(AlertDialog.BUTTON_NEUTRAL);
    PurchaseDialog.show("Glitter", "com.pridavik.nailsalonmakeover.glitter");
    click(AlertDialog.BUTTON_NEGATIVE);
    // The positive button buys the unlock-all product, the neutral button buys the category's own
    // product, and the negative button buys nothing.
    assertEquals(Arrays.asList("makePurchase[com.pridavik.nailsalonmakeover.unlock.all]",
      "makePurchase[com.pridavik.nailsalonmakeover.glitter]"), NativeGame.calls);
  }
}
