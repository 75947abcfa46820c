package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' listener (the SDK is not in this build).
 */
public interface IUnityAdsListener
{
  void onUnityAdsReady(String placement);

  void onUnityAdsStart(String placement);

  void onUnityAdsFinish(String placement, UnityAds.FinishState finishState);

  void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
