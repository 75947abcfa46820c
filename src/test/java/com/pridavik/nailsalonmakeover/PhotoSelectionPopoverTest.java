/*
 * Robolectric tests of the two paths from PhotoSelectionPopover to CoverEditor. The album pick is
 * copied to the cover photo file by NailSalon.onActivityResult, while CameraPreview writes its
 * JPEG itself. Both tests check the stored bytes and that CoverEditor starts with the hand type
 * given to show.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionPopoverTest
{
  private NailSalon activity;

  @Before
  public void start()
  {
    activity = Robolectric.buildActivity(NailSalon.class).setup().get();
  }

  @Test
  public void albumPickBecomesTheCoverPhotoAndOpensCoverEditor() throws Exception
  {
    PhotoSelectionPopover.show(1);
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    // The camera feature is not set in this test, so the dialog offers a single item.
    assertEquals(1, dialog.getItems().length);
    dialog.clickOnItem(0);

    ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
    // The request code is 2001 plus hand type 1; onActivityResult subtracts 2001 to recover the 1
    // checked below.
    assertEquals(2002, chooser.requestCode);
    byte[] picked = {1, 2, 3, 4};
    Uri uri = Uri.parse("content://media/external/images/media/7");
    // The registered stream is what openInputStream returns for this uri, so these four bytes
    // should end up in the cover file.
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
    // Delivering the result to the activity runs onActivityResult with RESULT_OK and the picked
    // uri.
    shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));

    assertArrayEquals(picked, Files.readAllBytes(Paths.get(PhotoSelectionPopover.getCoverPhotoFile())));
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(CoverEditor.class.getName(), editor.getComponent().getClassName());
    assertEquals(1, editor.getIntExtra("HandType", -1));
  }

  @Test
  public void cameraPictureBecomesTheCoverPhotoAndOpensCoverEditor() throws Exception
  {
    // With the camera feature reported, the take-photo item becomes the first entry.
    shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    PhotoSelectionPopover.show(2);
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("Take a photo together", dialog.getItems()[0]);
    dialog.clickOnItem(0);

    Intent camera = shadowOf(activity).getNextStartedActivity();
    CameraPreview preview = Robolectric.buildActivity(CameraPreview.class, camera).setup().get();
    // Child 0 of the FrameLayout is the SurfaceView and child 1 is the photo button, in the order
    // onCreate adds them.
    ViewGroup layout = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
    layout.getChildAt(1).performClick();

    byte[] photo = Files.readAllBytes(Paths.get(PhotoSelectionPopover.getCoverPhotoFile()));
    // The click alone produces the file without any idle, and its first two bytes are the JPEG
    // start-of-image marker.
    assertEquals((byte) 0xFF, photo[0]);
    assertEquals((byte) 0xD8, photo[1]);
    Intent editor = shadowOf(preview).getNextStartedActivity();
    assertEquals(CoverEditor.class.getName(), editor.getComponent().getClassName());
    assertEquals(2, editor.getIntExtra("HandType", -1));
    assertTrue(preview.isFinishing());
  }
}
