package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's banner view (the SDK is not in this build): a plain amber box.
 */
public class AdView extends BaseAdView
{
  public AdView(Context context)
  {
    super(context, 0xFFFFC107);
  }
}
