package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Unity Ads SDK (not in this build): no ad server is asked. Ads are ready once
 * initialized while the device has an active network connection; a video shows as a plain dialog
 * with a close button, which completes it, while back skips it. Once closed, its placement is
 * reported ready again.
 */
public class UnityAds
{
  public enum FinishState
  {
    ERROR, SKIPPED, COMPLETED
  }

  /**
   * This stand-in reports no errors.
   */
  public enum UnityAdsError
  {
  }

  private static Activity activity;
  private static IUnityAdsListener listener;

  public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode)
  {
    UnityAds.activity = activity;
    UnityAds.listener = listener;
  }

  public static boolean isReady()
  {
    if (activity == null)
      return false;
    NetworkInfo network = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  public static boolean isReady(String placement)
  {
    return isReady();
  }

  public static void show(Activity activity, final String placement)
  {
    if (!isReady())
      return;
    new AlertDialog.Builder(activity).setMessage("Video: " + placement)
      .setPositiveButton("Close", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        @Override
        public void onCancel(DialogInterface dialog)
        {
          listener.onUnityAdsFinish(placement, FinishState.SKIPPED);
        }
      })
      .setOnDismissListener(new DialogInterface.OnDismissListener()
      {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
          if (isReady())
            listener.onUnityAdsReady(placement);
        }
      })
      .show();
    listener.onUnityAdsStart(placement);
  }
}
