package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's native express banner view (the SDK is not in this build): a plain blue
 * box.
 */
public class NativeExpressAdView extends BaseAdView
{
  public NativeExpressAdView(Context context)
  {
    super(context, 0xFF42A5F5);
  }
}
