/*
 * Two static sets hold the cached interstitial and rewarded-video locations. The cache methods
 * fill them from tasks posted to the main looper, and the show methods take from them, calling the
 * delegate at each step.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (not in this build): no ad server is asked. Caching a location
 * succeeds when the device has an active network connection and fails otherwise, answered later on
 * the main looper; a cached ad shows as a plain dialog with a close button, and showing uses it up.
 */
public class Chartboost
{
  private static Activity activity;
  private static ChartboostDelegate delegate = new ChartboostDelegate()
  {
  };
  private static final Set<String> interstitials = new HashSet<>();
  private static final Set<String> rewardedVideos = new HashSet<>();

  /**
   * The app id and signature are ignored here, whereas the real SDK uses them to identify the app
   * to its ad server.
   */
  public static void startWithAppId(Activity activity, String appId, String appSignature)
  {
    Chartboost.activity = activity;
  }

  public static void onCreate(Activity activity)
  {
    Chartboost.activity = activity;
  }

  public static void onStart(Activity activity)
  {
  }

  public static void setDelegate(ChartboostDelegate delegate)
  {
    Chartboost.delegate = delegate;
  }

  public static boolean hasInterstitial(String location)
  {
    return interstitials.contains(location);
  }

  public static boolean hasRewardedVideo(String location)
  {
    return rewardedVideos.contains(location);
  }

  public static void cacheInterstitial(final String location)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        if (!online())
        {
          delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
          return;
        }
        interstitials.add(location);
        delegate.didCacheInterstitial(location);
      }
    });
  }

  public static void cacheRewardedVideo(final String location)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        if (!online())
        {
          delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
          return;
        }
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
      }
    });
  }

  public static void showInterstitial(final String location)
  {
    if (!interstitials.remove(location))
      return;
    new AlertDialog.Builder(activity).setMessage("Interstitial: " + location).setPositiveButton("Close", null)
      .setOnDismissListener(new DialogInterface.OnDismissListener()
      {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
          delegate.didDismissInterstitial(location);
        }
      })
      .show();
    delegate.didDisplayInterstitial(location);
  }

  /**
   * Closing with the button completes the video (reward 1) before dismissing it; back dismisses it
   * only.
   */
  public static void showRewardedVideo(final String location)
  {
    if (!rewardedVideos.remove(location))
      return;
    new AlertDialog.Builder(activity).setMessage("Rewarded video: " + location)
      .setPositiveButton("Close", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          delegate.didCompleteRewardedVideo(location, 1);
        }
      })
      .setOnDismissListener(new DialogInterface.OnDismissListener()
      {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
          delegate.didDismissRewardedVideo(location);
        }
      })
      .show();
    delegate.willDisplayVideo(location);
  }

  private static boolean online()
  {
    NetworkInfo network = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }
}
