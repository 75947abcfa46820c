package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for Chartboost's delegate (the SDK is not in this build): the reports that the
 * Chartboost stand-in makes. Each does nothing unless overridden.
 */
public abstract class ChartboostDelegate
{
  public void didCacheInterstitial(String location)
  {
  }

  public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
  {
  }

  public void didDisplayInterstitial(String location)
  {
  }

  public void didDismissInterstitial(String location)
  {
  }

  public void didCacheRewardedVideo(String location)
  {
  }

  public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
  {
  }

  public void willDisplayVideo(String location)
  {
  }

  public void didCompleteRewardedVideo(String location, int reward)
  {
  }

  public void didDismissRewardedVideo(String location)
  {
  }
}
