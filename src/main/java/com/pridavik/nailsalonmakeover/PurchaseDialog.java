/*
 * Offers purchase choices in a three-button dialog posted to the UI thread. The chosen product id
 * is sent to native makePurchase on the GL thread.
 */
package com.pridavik.nailsalonmakeover;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class PurchaseDialog
{
  public static void show(final String categoryName, final String purchaseID) {
    NailSalon.getInstance().runOnUiThread(new Runnable(){ @Override public void run(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(NailSalon.getInstance());
        // The positive button buys the fixed unlock-all product. The neutral button, labelled with
        // categoryName, buys purchaseID. "Not Now" has no listener, so it only dismisses the
        // dialog and makes no native call.
        builder.setTitle("Buy Full Version")
                .setMessage("Would you like to get the full version? Unlock Everything & Remove All Ads. Updates are FREE!")
                .setPositiveButton("Unlock Everything Now!", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        NailSalon.getInstance().runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                makePurchase("com.pridavik.nailsalonmakeover.unlock.all");
                            }
                        });
                    }
                })
                .setNegativeButton("Not Now", null)
                .setNeutralButton("Unlock " + categoryName, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        NailSalon.getInstance().runOnGLThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                makePurchase(purchaseID);
                            }
                        });
                    }
                });
        builder.show();
      }});
  }
  
  /**
   * Receives either the fixed unlock-all id or the caller's purchaseID.
   */
  private static native void makePurchase(String purchaseID);
}
