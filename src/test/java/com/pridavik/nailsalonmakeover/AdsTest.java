/*
 * Robolectric tests of the AdMob, Chartboost and Unity Ads bridges, each driven through a
 * NailSalon activity built in start. Results are read from three places: the content layout's
 * child views, the latest AlertDialog, and the calls recorded in NativeGame.calls. offline clears
 * the active network so loads fail, and idle drains the main looper, where loads and ad callbacks
 * are posted. shownAd and closeWithButton treat the latest AlertDialog as the ad on screen and
 * close it through its positive button.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.belvelia.tools.ChartboostWrapper;
import com.belvelia.tools.UnityAdsWrapper;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pridavik.nailsalonmakeover.nativegame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * The three ad bridges as the game calls them: AdWrapper (AdMob), ChartboostWrapper, UnityAdsWrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
  private NailSalon activity;

  @Before
  public void start()
  {
    // setup runs create, start and resume, so the content layout and the static activity lookups
    // are ready before any bridge is called.
    activity = Robolectric.buildActivity(NailSalon.class).setup().get();
    // AdWrapper's ads live in static fields, which outlast a test's activity.
    for (String ad : new String[] {"interstitial", "adView", "adViewNative"})
      ReflectionHelpers.setStaticField(AdWrapper.class, ad, null);
    // The retry test counts load attempts exactly, so the counter must start from 0 in every test.
    ReflectionHelpers.setStaticField(AdWrapper.class, "attemptCounter", 0);
    // The recorded game calls are static, so they are cleared here to let each test compare only
    // its own calls.
    NativeGame.calls.clear();
  }

  private static void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void offline()
  {
    // With no active network, code that reads getActiveNetworkInfo, as Chartboost.online does,
    // sees no connection.
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
  }

  private static AlertDialog shownAd()
  {
    idle();
    // The cast assumes that every ad these bridges show is an AlertDialog.
    AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());
    return ad;
  }

  private static void closeWithButton(AlertDialog ad)
  {
    // The positive button runs its listener and then dismisses the dialog, so both click and
    // dismiss callbacks fire before the idle.
    ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  private int countOf(Class<? extends View> type)
  {
    FrameLayout layout = activity.getContentLayout();
    int count = 0;
    for (int i = 0; i < layout.getChildCount(); i++)
      if (type.isInstance(layout.getChildAt(i)))
        count++;
    return count;
  }

  @Test
  public void interstitialLoadsShowsClosesAndLoadsAgain()
  {
    // Nothing has been loaded yet, so a show attempt before any load fails.
    assertFalse(AdWrapper.ShowAdMobInterstitial());
    AdWrapper.LoadAdMobInterstitial();
    idle();
    assertTrue(AdWrapper.ShowAdMobInterstitial());
    assertTrue(AdWrapper.InterstitialIsOpened());
    closeWithButton(shownAd());
    assertFalse(AdWrapper.InterstitialIsOpened());
    // This show succeeds without another LoadAdMobInterstitial call, so closing must have started
    // a new load, which the idle in closeWithButton completed.
    assertTrue(AdWrapper.ShowAdMobInterstitial());
  }

  @Test
  public void offlineInterstitialRetriesThreeTimesThenStops()
  {
    offline();
    AdWrapper.LoadAdMobInterstitial();
    idle();
    // Four attempts means the first try plus three retries, all failing within the one idle.
    assertEquals(4, (int) ReflectionHelpers.getStaticField(AdWrapper.class, "attemptCounter"));
    assertFalse(AdWrapper.ShowAdMobInterstitial());
    // Past the limit, each call gets a single try.
    AdWrapper.LoadAdMobInterstitial();
    idle();
    // Once past the limit, the counter goes up by one per call instead of starting another round
    // of retries.
    assertEquals(5, (int) ReflectionHelpers.getStaticField(AdWrapper.class, "attemptCounter"));
  }

  @Test
  public void bannersAreAddedOnceWithTheirDesignHeightAndHidingRemovesThem()
  {
    FrameLayout layout = activity.getContentLayout();
    // Converts layout pixels to design units using the larger of the two ratios; a 320 by 470
    // layout gives max(1024/470, 768/320) = max(2.18, 2.4) = 2.4.
    float factor = Math.max(1024.0f / layout.getHeight(), 768.0f / layout.getWidth());
    // ceil rounds a fractional design height up, so the value matches the banner height the bridge
    // reports.
    int designHeight = (int) Math.ceil(AdSize.SMART_BANNER.getHeightInPixels(activity) * factor);

    AdWrapper.ShowBanner();
    idle();
    // A second ShowBanner while a banner is already shown must not add another AdView.
    AdWrapper.ShowBanner();
    idle();
    assertEquals(1, countOf(AdView.class));
    assertEquals(designHeight, AdWrapper.GetBannerHeight());
    AdWrapper.HideBanner();
    assertEquals(0, countOf(AdView.class));
    assertEquals(0, AdWrapper.GetBannerHeight());
    assertFalse(AdWrapper.BannerIsOpened());

    AdWrapper.ShowNativeBanner();
    idle();
    assertEquals(1, countOf(NativeExpressAdView.class));
    assertEquals(designHeight, AdWrapper.GetNativeBannerHeight());
    AdWrapper.HideNativeBanner();
    assertEquals(0, countOf(NativeExpressAdView.class));
    assertEquals(0, AdWrapper.GetNativeBannerHeight());
  }

  @Test
  public void nativeBannerThatFailsIsReplacedByABanner()
  {
    offline();
    AdWrapper.ShowNativeBanner();
    // The native banner counts as opened as soon as it is requested, before its load has failed.
    assertTrue(AdWrapper.NativeBannerIsOpened());
    idle();
    // The failed load arrives during the idle, and it both closes the native banner and opens a
    // regular banner.
    assertFalse(AdWrapper.NativeBannerIsOpened());
    assertTrue(AdWrapper.BannerIsOpened());
  }

  @Test
  public void chartboostReportsToTheGameWithLocationIds()
  {
    ChartboostWrapper.Initialize("app", "signature");
    ChartboostWrapper.cacheRewardedVideo(5);
    idle();
    assertTrue(ChartboostWrapper.isRewardedVideoReady(5));
    ChartboostWrapper.showRewardedVideo(5);
    AlertDialog video = shownAd();
    // Showing uses up the cached video, so the location is no longer ready until it is cached
    // again.
    assertFalse(ChartboostWrapper.isRewardedVideoReady(5));
    closeWithButton(video);

    ChartboostWrapper.cacheInterstitial(1);
    idle();
    assertTrue(ChartboostWrapper.isInterstitialReady(1));
    ChartboostWrapper.showInterstitial(1);
    AlertDialog interstitial = shownAd();
    assertFalse(ChartboostWrapper.isInterstitialReady(1));
    closeWithButton(interstitial);
    // Dismissing caches the location again.
    assertTrue(ChartboostWrapper.isInterstitialReady(1));

    Chartboost.cacheRewardedVideo("Somewhere Else");
    idle();
    // The expected order shows three things: caching an interstitial reports nothing to the game,
    // the reward from the button arrives before the video ends, and a location the wrapper never
    // named arrives as id 0.
    assertEquals(Arrays.asList("onVideoReady[5]", "onVideoStarted[]", "onVideoWatched[5]", "onVideoEnded[]",
      "onInterstitialShown[]", "onInterstitialClosed[]", "onVideoReady[0]"), NativeGame.calls);
  }

  @Test
  public void chartboostOfflineCachesNothingAndReportsNothing()
  {
    ChartboostWrapper.Initialize("app", "signature");
    offline();
    ChartboostWrapper.cacheRewardedVideo(3);
    ChartboostWrapper.cacheInterstitial(3);
    idle();
    assertFalse(ChartboostWrapper.isRewardedVideoReady(3));
    assertFalse(ChartboostWrapper.isInterstitialReady(3));
    // Failed loads send nothing to the game; the only effect is that neither location becomes
    // ready.
    assertEquals(Collections.emptyList(), NativeGame.calls);
  }

  @Test
  public void unityVideoClosedIsWatchedAndOneCancelledOnlyEnds()
  {
    UnityAdsWrapper.Initialize("1234");
    // Readiness is answered right after Initialize, with no idle in between.
    assertTrue(UnityAdsWrapper.isReady("video"));
    UnityAdsWrapper.show("video");
    closeWithButton(shownAd());
    UnityAdsWrapper.show("video");
    shownAd().cancel();
    idle();
    // Closing with the button reports the video as watched after it ends, whereas cancelling only
    // ends it; in both cases the video is reported ready again.
    assertEquals(Arrays.asList("onVideoStarted[]", "onVideoEnded[]", "onVideoWatched[video]", "onVideoReady[video]",
      "onVideoStarted[]", "onVideoEnded[]", "onVideoReady[video]"), NativeGame.calls);
  }

  @Test
  public void unityOfflineIsNotReadyAndShowsNothing()
  {
    UnityAdsWrapper.Initialize("1234");
    offline();
    // Readiness depends on the connectivity at the time of the call, and an unready show reports
    // nothing to the game.
    assertFalse(UnityAdsWrapper.isReady("video"));
    UnityAdsWrapper.show("video");
    idle();
    assertEquals(Collections.emptyList(), NativeGame.calls);
  }
}
