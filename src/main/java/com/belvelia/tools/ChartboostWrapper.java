/*
 * Connects native game code to the Chartboost SDK for interstitial and rewarded-video ads at six
 * fixed locations. Native callers pass an integer location, and locID2Constant turns it into the
 * location name the SDK uses. Delegate events turn the name back into an integer with
 * Constant2locID. Calls that cache, show or start the SDK are posted to the UI thread. Every
 * delegate event that reaches native code is posted to the GL thread. Initialize installs the
 * delegate, so events reach native code only after it has run.
 */
package com.belvelia.tools;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import com.pridavik.nailsalonmakeover.NailSalon;

public class ChartboostWrapper
{
  /**
   * Native callbacks. The two video callbacks that take an argument get the integer location
   * produced by Constant2locID; the others carry no location.
   */
  private static native void onVideoReady(int locationID);
  private static native void onVideoWatched(int locationID);
  private static native void onVideoStarted();
  private static native void onVideoEnded();
  
  private static native void onInterstitialShown();
  private static native void onInterstitialClosed();
  
  /**
   * Checks availability on the caller's thread, without posting to the UI thread.
   */
  public static boolean isRewardedVideoReady(int locationID)
  {
    final String locID = locID2Constant(locationID);
    return Chartboost.hasRewardedVideo(locID);
  }
  
  /**
   * Only the show is posted to the UI thread; the availability check runs on the calling thread.
   * When nothing is cached the call does nothing and no callback follows.
   */
  public static void showRewardedVideo(int locationID)
  {
    final String locID = locID2Constant(locationID);
    if (Chartboost.hasRewardedVideo(locID))
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){
        @Override
        public void run()
        {
          Chartboost.showRewardedVideo(locID);
        }
      });
    }
  }
  
  /**
   * Posts the cache request. Readiness comes back later through didCacheRewardedVideo and
   * onVideoReady.
   */
  public static void cacheRewardedVideo(int locationID)
  {
    final String locID = locID2Constant(locationID);
    NailSalon.getInstance().runOnUiThread(new Runnable(){
      @Override
      public void run()
      {
        Chartboost.cacheRewardedVideo(locID);
      }
    });
  }
  
  /**
   * Same pattern as showRewardedVideo: when no interstitial is cached for the location, nothing
   * happens.
   */
  public static void showInterstitial(int locationID)
  {
    final String locID = locID2Constant(locationID);
    if (Chartboost.hasInterstitial(locID))
    {
      NailSalon.getInstance().runOnUiThread(new Runnable(){
        @Override
        public void run()
        {
          Chartboost.showInterstitial(locID);
        }
      });
    }
  }
  
  public static boolean isInterstitialReady(int locationID)
  {
    final String locID = locID2Constant(locationID);
    return Chartboost.hasInterstitial(locID);
  }
  
  public static void cacheInterstitial(int locationID)
  {
    final String locID = locID2Constant(locationID);
    NailSalon.getInstance().runOnUiThread(new Runnable(){
      @Override
      public void run()
      {
        Chartboost.cacheInterstitial(locID);
      }
    }); 
  }
  
  /**
   * All setup runs in one UI-thread task, in this order: start with the app id and signature,
   * forward onCreate, install the delegate, then forward onStart. This puts the delegate in place
   * before onStart is forwarded.
   */
  public static void Initialize(final String AppID, final String signature)
  {
    NailSalon.getInstance().runOnUiThread(new Runnable(){
      @Override
      public void run()
      {
        Chartboost.startWithAppId(NailSalon.getInstance(), AppID, signature);
        Chartboost.onCreate(NailSalon.getInstance());
        Chartboost.setDelegate(new ChartboostDelegate(){
          @Override
          public void didCacheRewardedVideo(final String location)
          {
            // Each delegate event is handed to the GL thread, so the native callbacks run there
            // rather than on the thread the SDK reports on.
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onVideoReady(Constant2locID(location));
              }
            });
          }
          
          @Override
          public void willDisplayVideo(String location)
          {
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onVideoStarted();
              }
            });
          }
          
          @Override
          public void didDismissRewardedVideo(String location)
          {
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onVideoEnded();
              }
            });
          }

          @Override
          public void didCompleteRewardedVideo(final String location, int reward)
          {
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onVideoWatched(Constant2locID(location));
              }
            });
          }

          @Override
          public void didDisplayInterstitial(String location)
          {
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onInterstitialShown();
              }
            });
          }

          @Override
          public void didDismissInterstitial(final String location)
          {
            // Starts recaching the same location on the SDK callback thread, before native code is
            // told of the close. Native code does not need to call cacheInterstitial again.
            Chartboost.cacheInterstitial(location);
            NailSalon.getInstance().runOnGLThread(new Runnable(){
              @Override
              public void run()
              {
                onInterstitialClosed();
              }
            });
          }

          // Load failures are only logged; native code gets no callback for them.
          @Override
          public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
          {
            Log.i("Chartboost", "INTERSTITIAL REQUEST FAILED FOR LOCATION: " + location + ", ERROR: " + error.toString());
          }
        });
        Chartboost.onStart(NailSalon.getInstance());
      }
    });
  }
  
  /**
   * Maps 0 to 5 to location names. Any other value, including a negative one, matches no case and
   * keeps "Default", the same result as 0. Example: 4 gives "Game Over".
   */
  private static String locID2Constant(int locID)
  {
    String constant = "Default";
    switch(locID)
    {
      case 0:
        constant = "Default";
        break;
        
      case 1:
        constant = "Main Menu";
        break;
        
      case 2:
        constant = "Level Start";
        break;
        
      case 3:
        constant = "Quit";
        break;
        
      case 4:
        constant = "Game Over";
        break;
        
      case 5:
        constant = "Level Complete";
        break;
    }
    return constant;
  }
  
  /**
   * Inverse of locID2Constant, using exact case-sensitive matching. An unmatched name yields 0, so
   * "Game Over" gives 4 but "game over" gives 0.
   */
  private static int Constant2locID(String location)
  {
    int locID = 0;
    if (location.equals("Default"))
    {
      locID = 0;
    }
    else if (location.equals("Main Menu"))
    {
      locID = 1;
    }
    else if (location.equals("Level Start"))
    {
      locID = 2;
    }
    else if (location.equals("Quit"))
    {
      locID = 3;
    }
    else if (location.equals("Game Over"))
    {
      locID = 4;
    }
    else if (location.equals("Level Complete"))
    {
      locID = 5;
    }
    
    return locID;
  }
}
