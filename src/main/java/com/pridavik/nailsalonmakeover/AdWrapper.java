/*
 * Manages AdMob ads for native code. There are three: an interstitial that is loaded, shown and
 * reloaded in a cycle; a top-centred smart banner; and a native express banner that falls back to
 * the plain banner when it fails to load. All view work is posted to the UI thread. Static fields
 * hold the ad objects and the state that callers poll through the getters. A loaded banner reports
 * a height scaled from device pixels into a 768x1024 design space. Hiding a banner destroys its
 * view and resets its height to 0.
 */
package com.pridavik.nailsalonmakeover;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

public class AdWrapper
{
  /**
   * Heights in design-space units: 0 until an ad loads, and 0 again after hiding.
   */
  private static int bannerHeight = 0;
  private static int nativeBannerHeight = 0;
  /**
   * Set when a view is created and cleared once the view is attached. Later onAdLoaded events
   * re-measure the height but add the view only once.
   */
  private static boolean showBanner = false;
  private static boolean showNativeBanner = false;
  
  private static int lastAdType = new Random().nextInt(2);
  
  /**
   * True only from onAdLoaded until the next LoadAdMobInterstitial call or failed load.
   */
  private static boolean admobReady = false;
  private static InterstitialAd interstitial = null;
  private static AdView adView = null;
  private static NativeExpressAdView adViewNative = null;
  private static boolean interstitialOpened = false;
  
  /**
   * Counts consecutive failed interstitial loads; a successful load resets it.
   */
  private static int attemptCounter = 0;
  
  public static boolean InterstitialIsOpened()
  {
    return interstitialOpened;
  }
  
  /**
   * Returns whether an ad was ready. When one was, interstitialOpened is set before show is
   * posted, so InterstitialIsOpened reports true at once. admobReady stays true until onAdClosed
   * starts the reload.
   */
  public static boolean ShowAdMobInterstitial()
  {
    if (!admobReady || interstitial == null)
      return admobReady;
    
    interstitialOpened = true;
    
    NailSalon.getInstance().runOnUiThread(new Runnable(){
      @Override
      public void run(){
        interstitial.show();
      }
    });
    
    return admobReady;
  }
  
  /**
   * Clears admobReady at once. Then, on the UI thread, it creates the interstitial and its
   * listener on first use only and requests an ad; later calls reuse the same object.
   */
  public static void LoadAdMobInterstitial()
  {
    admobReady = false;
    NailSalon.getInstance().runOnUiThread(new Runnable(){
      @Override
      public void run(){
 
        if (interstitial == null)
        {
          interstitial = new InterstitialAd(NailSalon.getContext());
          interstitial.setAdUnitId(NailSalon.getInstance().getResources().getString(R.string.admob_interstitial_publisher_id));
          interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode){
              super.onAdFailedToLoad(errorCode);
              admobReady = false;
              // Each failure triggers a reload while the count is at most 3. One load call
              // therefore makes up to four attempts in a row, then stops until the next explicit
              // load.
              ++attemptCounter;
              if (attemptCounter <= 3)
                LoadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(){
              super.onAdLoaded();
              attemptCounter = 0;
              admobReady = true;
            }

            @Override
            public void onAdClosed()
            {
              interstitialOpened = false;
              // Closing an ad starts loading the next one, so another interstitial is being
              // fetched for the following show.
              LoadAdMobInterstitial();
            }

            @Override
            public void onAdOpened()
            {
              interstitialOpened = true;
            }
          });
        }
        
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

        interstitial.loadAd(adRequest);
      }
    });
  }
  
  /**
   * The null check on the calling thread only skips the post when a banner already exists.
   * Creation and the ad request happen on the UI thread.
   */
  public static void ShowBanner()
  {
    if (adView == null)
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){
        @Override
        public void run(){
          // A second call may have been posted before this one ran: one banner is enough.
          if (adView != null)
            return;
          adView = new AdView(NailSalon.getInstance());
          adView.setAdUnitId(NailSalon.getInstance().getResources().getString(R.string.admob_publisher_id));
          adView.setAdSize(AdSize.SMART_BANNER);
          showBanner = true;
          adView.setAdListener(new AdListener()
          {
            @Override
            public void onAdLoaded()
            {
              // adView is null here if HideBanner ran before the load completed.
              if (adView != null)
              {
                if (showBanner == true)
                {
                  FrameLayout.LayoutParams bannerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                  NailSalon.getInstance().getContentLayout().addView(adView, bannerLayout);
                  showBanner = false;
                }

                float scaleW = (float)NailSalon.getInstance().getContentLayout().getWidth();
                float scaleH = (float)NailSalon.getInstance().getContentLayout().getHeight();

                float neededHeight = 1024.0f;
                float neededWidth = 768.0f;

                // Example for a 1080x1920 layout: factor = max(1024/1920, 768/1080) = max(0.533,
                // 0.711) = 0.711. A 150 px ad then gives ceil(106.67) = 107.
                float factor = Math.max(neededHeight / scaleH, neededWidth / scaleW);
                int newHeight = adView.getAdSize().getHeightInPixels(NailSalon.getInstance());

                int finalHeight = (int)Math.ceil(newHeight * factor);
                bannerHeight = finalHeight;
                if (bannerHeight <= 0)
                  bannerHeight = 0;
              }
            }
          });
          AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

          adView.loadAd(adRequest);
        }
      });
    }
  }
  
  /**
   * Same flow as ShowBanner, but for the native express ad.
   */
  public static void ShowNativeBanner()
  {
    if (adViewNative == null)
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){
        @Override
        public void run(){
          // As in ShowBanner: one native banner, however many calls were posted.
          if (adViewNative != null)
            return;
          adViewNative = new NativeExpressAdView(NailSalon.getInstance());

          adViewNative.setAdUnitId(NailSalon.getInstance().getResources().getString(R.string.admob_native_banner_id));
          float bannerHeight = Math.max(90.0f, 0.09f * NailSalon.getInstance().getContentLayout().getHeight());

          adViewNative.setAdSize(AdSize.SMART_BANNER);
          Log.d("AdMob Native", "Size of banner: " + adViewNative.getWidth() + "x" + adViewNative.getHeight());
          showNativeBanner = true;
          adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                  if (showNativeBanner == true)
                  {
                    FrameLayout.LayoutParams bannerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    NailSalon.getInstance().getContentLayout().addView(adViewNative, bannerLayout);
                    showNativeBanner = false;
                  }

                  float scaleW = (float)NailSalon.getInstance().getContentLayout().getWidth();
                  float scaleH = (float)NailSalon.getInstance().getContentLayout().getHeight();

                  float neededHeight = 1024.0f;
                  float neededWidth = 768.0f;

                  float factor = Math.max(neededHeight / scaleH, neededWidth / scaleW);
                  int newHeight = adViewNative.getAdSize().getHeightInPixels(NailSalon.getInstance());

                  int finalHeight = (int)Math.ceil(newHeight * factor);
                  nativeBannerHeight = finalHeight;
                  if (nativeBannerHeight <= 0)
                    nativeBannerHeight = 0;
            }
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
              // Both calls post UI tasks in this order, so the native view is removed before the
              // plain banner is created.
              AdWrapper.HideNativeBanner();
              AdWrapper.ShowBanner();
            }
          });

          AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice("401F13A52A80B6424BE6C832E5ABCE62").addTestDevice("C4C3254E0929402DE6A1D287445F375B").build();

          adViewNative.loadAd(adRequest);
        }
      });
    }
  }
  
  /**
   * Removal, destroy and the state reset run together on the UI thread. showNativeBanner is
   * cleared as well.
   */
  public static void HideNativeBanner()
  {
    if (adViewNative != null)
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){ @Override public void run(){
      NailSalon.getInstance().getContentLayout().removeView(adViewNative);
      adViewNative.destroy();
      adViewNative = null;
      nativeBannerHeight = 0;
      showNativeBanner = false;
      }});
    }
  }
  
  /**
   * BannerIsOpened turns false only after this posted task runs, because it checks adView.
   */
  public static void HideBanner()
  {
    if (adView != null)
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){ @Override public void run(){
      NailSalon.getInstance().getContentLayout().removeView(adView);
      adView.destroy();
      adView = null;
      bannerHeight = 0;
      }});
    }
  }
  
  public static int GetBannerHeight()
  {
    return bannerHeight;
  }
  
  /**
   * Reports true from creation onward, including while the ad is still loading and not yet on
   * screen.
   */
  public static boolean BannerIsOpened()
  {
    if (adView != null)
      return true;
    return false;
  }
  
  public static int GetNativeBannerHeight()
  {
    return nativeBannerHeight;
  }
  
  public static boolean NativeBannerIsOpened()
  {
    if (adViewNative != null)
      return true;
    return false;
  }
}
