/*
 * Robolectric tests of Platform's static helpers against the NailSalon activity built in start.
 * They cover URL and store intents, whether an installed app resolves a URL, the loading dialog,
 * and the screen height in design units.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
  private NailSalon activity;

  @Before
  public void start()
  {
    activity = Robolectric.buildActivity(NailSalon.class).setup().get();
  }

  @Test
  public void openURLAndRateStartAViewIntent()
  {
    Platform.openURL("https://example.com/nails");
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.com/nails", opened.getDataString());

    Platform.rate();
    // rate opens the store's details page for the app's own package.
    assertEquals("market://details?id=com.pridavik.nailsalonmakeover", shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void openURLWithNoAppForItStartsNothing()
  {
    // With activity checking on, startActivity throws when nothing resolves the intent; the test
    // expects rate to return normally anyway and start nothing.
    shadowOf(activity.getApplication()).checkActivities(true);
    Platform.rate();
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void canOpenURLAnswersWhetherAnInstalledAppHandlesIt()
  {
    String url = "instagram://user?username=nails";
    // No handler has been registered yet, so nothing resolves the custom scheme.
    assertFalse(Platform.canOpenURL(url));

    ResolveInfo handler = new ResolveInfo();
    handler.activityInfo = new ActivityInfo();
    handler.activityInfo.packageName = "com.instagram.android";
    handler.activityInfo.name = "com.instagram.android.Main";
    // The handler is registered for exactly the view intent canOpenURL builds for this URL.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler);
    assertTrue(Platform.canOpenURL(url));
  }

  @Test
  public void loadingCantBeCancelledAndHideLoadingTakesItAway()
  {
    Platform.showLoading();
    ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertEquals("Loading...", shadowOf(loading).getMessage());
    // Back does not close the loading dialog, which stays up until hideLoading.
    loading.onBackPressed();
    assertTrue(loading.isShowing());

    Platform.hideLoading();
    assertFalse(loading.isShowing());
  }

  @Test
  public void screenHeightIsInA768WideDesign()
  {
    // Robolectric's screen: 320x470, so 470 * 768 / 320.
    assertEquals(320, activity.getContentLayout().getWidth());
    assertEquals(1128, Platform.screenHeight());
  }
}
