package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (the SDK is not in this build): the reports that the ad
 * stand-ins beside this file make. Each does nothing unless overridden.
 */
public abstract class AdListener
{
  public void onAdLoaded()
  {
  }

  public void onAdFailedToLoad(int errorCode)
  {
  }

  public void onAdOpened()
  {
  }

  public void onAdClosed()
  {
  }
}
