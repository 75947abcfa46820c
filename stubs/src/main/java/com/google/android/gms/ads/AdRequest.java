package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's ad request (the SDK is not in this build): no ad server is asked. A request
 * fills when the device has an active network connection and fails with a network error
 * otherwise, answered later on the main looper.
 */
public class AdRequest
{
  public static final int ERROR_CODE_NETWORK_ERROR = 2;

  private AdRequest()
  {
  }

  /**
   * Answers listener; filled, if any, runs first when the request fills.
   */
  void send(final Context context, final AdListener listener, final Runnable filled)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        NetworkInfo network = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected())
        {
          if (filled != null)
            filled.run();
          listener.onAdLoaded();
        }
        else
        {
          listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
      }
    });
  }

  public static class Builder
  {
    public Builder tagForChildDirectedTreatment(boolean childDirected)
    {
      return this;
    }

    public Builder addTestDevice(String deviceId)
    {
      return this;
    }

    public AdRequest build()
    {
      return new AdRequest();
    }
  }
}
