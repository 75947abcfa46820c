package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for AdMob's ad sizes (the SDK is not in this build): the smart banner, as wide as the
 * screen, 32, 50 or 90 dp high by the screen's height (up to 400 dp, up to 720 dp, taller).
 */
public class AdSize
{
  public static final AdSize SMART_BANNER = new AdSize();

  private AdSize()
  {
  }

  public int getHeightInPixels(Context context)
  {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float screenHeight = metrics.heightPixels / metrics.density;
    int height = screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
    return Math.round(height * metrics.density);
  }
}
