package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for what AdMob's banner views share (the SDK is not in this build): a plain box of one
 * colour, as wide as its parent and as high as its ad size. Loading answers as AdRequest says.
 */
public abstract class BaseAdView extends View
{
  private AdSize adSize;
  private AdListener listener;

  BaseAdView(Context context, int color)
  {
    super(context);
    setBackgroundColor(color);
  }

  public void setAdUnitId(String adUnitId)
  {
  }

  public void setAdSize(AdSize adSize)
  {
    this.adSize = adSize;
  }

  public AdSize getAdSize()
  {
    return adSize;
  }

  public void setAdListener(AdListener listener)
  {
    this.listener = listener;
  }

  public void loadAd(AdRequest request)
  {
    request.send(getContext(), listener, null);
  }

  public void destroy()
  {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), adSize.getHeightInPixels(getContext()));
  }
}
