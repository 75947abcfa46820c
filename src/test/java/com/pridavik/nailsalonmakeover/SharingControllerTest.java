/*
 * Robolectric tests of SharingController against the NailSalon activity, with the temp PNG path
 * taken from getTempFile before each test. Each save copies the temp file next to itself as
 * NailStyle<n>.png, where n comes from the CurrentNailStyle counter in LocalStorage; FileManager
 * is then checked to list that folder. Shares are read back from the activity's started intents,
 * newest first, each a chooser wrapping a send intent, and the game calls they report are compared
 * last.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pridavik.nailsalonmakeover.nativegame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/**
 * SharingController's saves and shares, and FileManager's listing of the folder they share.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingControllerTest
{
  private NailSalon activity;
  private File temp;

  @Before
  public void start()
  {
    activity = Robolectric.buildActivity(NailSalon.class).setup().get();
    temp = new File(SharingController.getTempFile());
    NativeGame.calls.clear();
  }

  @Test
  public void saveToGalleryNumbersItsCopiesAndFileManagerListsThem() throws Exception
  {
    byte[] picture = {9, 8, 7};
    Files.write(temp.toPath(), picture);
    SharingController.saveToGallery();
    SharingController.saveToGallery();

    File first = new File(temp.getParent(), "NailStyle1.png");
    File second = new File(temp.getParent(), "NailStyle2.png");
    assertArrayEquals(picture, Files.readAllBytes(first.toPath()));
    assertArrayEquals(picture, Files.readAllBytes(second.toPath()));
    // The counter holds the last number used, so two saves leave it at 2.
    assertEquals(2, LocalStorage.getInteger("CurrentNailStyle"));

    // The folder holds the temp file plus the two copies; listing order isn't fixed, so the paths
    // are compared as sets.
    assertEquals(3, FileManager.readDocumentsFolder());
    assertEquals(new HashSet<>(Arrays.asList(temp.getPath(), first.getPath(), second.getPath())),
      new HashSet<>(Arrays.asList(FileManager.getDocumentsFile(0), FileManager.getDocumentsFile(1), FileManager.getDocumentsFile(2))));
    // An index past either end gives an empty string rather than a path.
    assertEquals("", FileManager.getDocumentsFile(3));
    assertEquals("", FileManager.getDocumentsFile(-1));
  }

  @Test
  public void saveWithoutTempPngWritesNothingButUsesUpItsNumber()
  {
    SharingController.saveToGallery();
    assertFalse(new File(temp.getParent(), "NailStyle1.png").exists());
    // The counter advances to 1 even though nothing was copied, so the next save would be numbered
    // 2.
    assertEquals(1, LocalStorage.getInteger("CurrentNailStyle"));
  }

  private Intent sharedIntent()
  {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the actual send intent in EXTRA_INTENT.
    Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    return shared;
  }

  @Test
  public void sharesStartTheShareScreenAndReportToTheGame() throws Exception
  {
    Files.write(temp.toPath(), new byte[] {1, 2, 3});
    SharingController.shareViaEmail();
    SharingController.shareOnInstagram();
    SharingController.shareOnTwitter();
    SharingController.tweetAbout();

    // The last share started comes first.
    Intent tweet = sharedIntent();
    assertEquals("text/plain", tweet.getType());
    // tweetAbout leaves the package unset, so any app can take the text, unlike the Twitter image
    // share.
    assertNull(tweet.getPackage());
    assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.pridavik.nailsalonmakeover"));
    // Expected packages in newest-first order: shareOnTwitter, shareOnInstagram, then
    // shareViaEmail, which names no package.
    String[] packages = {"com.twitter.android", "com.instagram.android", null};
    for (String appPackage : packages)
    {
      Intent shared = sharedIntent();
      assertEquals("image/png", shared.getType());
      assertEquals(appPackage, shared.getPackage());
      // The image goes out as a content URI, not as a file path.
      assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
    // Each of the three image shares reports reportSharing, while tweetAbout reports its own call.
    assertEquals(Arrays.asList("reportSharing[]", "reportSharing[]", "reportSharing[]", "reportTweetAbout[]"), NativeGame.calls);
  }
}
