package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AdMob's interstitial (the SDK is not in this build): loading answers as AdRequest
 * says, and a loaded ad shows as a plain dialog with a close button. Showing uses the ad up.
 */
public class InterstitialAd
{
  private final Context context;
  private AdListener listener;
  private boolean loaded = false;

  public InterstitialAd(Context context)
  {
    this.context = context;
  }

  public void setAdUnitId(String adUnitId)
  {
  }

  public void setAdListener(AdListener listener)
  {
    this.listener = listener;
  }

  public void loadAd(AdRequest request)
  {
    loaded = false;
    request.send(context, listener, new Runnable()
    {
      @Override
      public void run()
      {
        loaded = true;
      }
    });
  }

  public void show()
  {
    if (!loaded)
      return;
    loaded = false;
    new AlertDialog.Builder(context).setMessage("Interstitial ad").setPositiveButton("Close", null)
      .setOnDismissListener(new DialogInterface.OnDismissListener()
      {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
          listener.onAdClosed();
        }
      })
      .show();
    listener.onAdOpened();
  }
}
