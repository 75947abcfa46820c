package com.pridavik.nailsalonmakeover.nativegame;

import com.pridavik.nailsalonmakeover.PurchaseDialog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native game stand-in: receives PurchaseDialog's natives. No purchase is made.
 */
@Implements(PurchaseDialog.class)
public class ShadowPurchaseDialog
{
  @Implementation
  protected static void makePurchase(String purchaseID)
  {
    NativeGame.record("makePurchase", purchaseID);
  }
}
