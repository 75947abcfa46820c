/*
 * Connects native game code to Unity Ads video, with placements identified by strings passed
 * through unchanged. Initialize registers the single listener held in a static field. The listener
 * forwards SDK events straight to native callbacks, on whichever thread the SDK calls it, with no
 * post to another thread.
 */
package com.belvelia.tools;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import com.pridavik.nailsalonmakeover.NailSalon;

public class UnityAdsWrapper
{
  private final static UnityAdsWrapper.UnityAdsListener myListener =
    new UnityAdsWrapper.UnityAdsListener();
  
  private native static void onVideoReady(String placement);

  private native static void onVideoStarted();

  private native static void onVideoWatched(String placement);

  private native static void onVideoEnded();
  
  public static boolean isReady(String placement)
  {
    return UnityAds.isReady(placement);
  }
  
  public static void show(String placement)
  {
    if (UnityAds.isReady())
    {
      UnityAds.show(NailSalon.getInstance(), placement);
    }
  }
  
  public static void Initialize(final String gameID)
  {
    // The last argument is the SDK's test-mode flag, passed as false.
    UnityAds.initialize(NailSalon.getInstance(), gameID, myListener, false); 
  }
  
  private static class UnityAdsListener implements IUnityAdsListener
  {
    @Override
    public void onUnityAdsReady(final String placement)
    {
      onVideoReady(placement);
    }

    @Override
    public void onUnityAdsStart(final String placement)
    {
      onVideoStarted();
    }

    /**
     * Always reports the end first, then reports the watch only for COMPLETED. A SKIPPED or ERROR
     * finish produces onVideoEnded alone.
     */
    @Override
    public void onUnityAdsFinish(final String placement, UnityAds.FinishState finishState)
    {
      onVideoEnded();
      if (finishState == UnityAds.FinishState.COMPLETED)
        onVideoWatched(placement);
    }

    /**
     * Errors are swallowed; no native callback fires.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, final String placement)
    {
    }
  }
}
