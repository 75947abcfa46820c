/*
 * Robolectric tests of CoverEditor. Each test builds NailSalon, launches the editor with a
 * HandType extra, and works its photo ImageView with synthesized touch events. start writes a
 * 200x300 RGB PNG as the cover photo and a 100x80 PNG with alpha as the temp file. It also deletes
 * any earlier cover result and clears the recorded game calls, so each test starts from the same
 * files. The checks read the image matrix after drags and pinches, the result file and game calls
 * after apply or cancel, and the cover background for each hand type.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridavik.nailsalonmakeover.nativegame.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CoverEditorTest
{
  @Before
  public void start() throws Exception
  {
    Robolectric.buildActivity(NailSalon.class).setup();
    ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", new File(PhotoSelectionPopover.getCoverPhotoFile()));
    ImageIO.write(new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB), "png", new File(PhotoSelectionPopover.getTempFile()));
    new File(PhotoSelectionPopover.getCoverResultFile()).delete();
    NativeGame.calls.clear();
  }

  private static CoverEditor launch(int handType)
  {
    Intent intent = new Intent().putExtra("HandType", handType);
    // The intent becomes the editor's getIntent, so the HandType extra put here is the one the
    // editor reads.
    return Robolectric.buildActivity(CoverEditor.class, intent).setup().get();
  }

  private static void touch(ImageView view, int action, float x, float y)
  {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now; the tests compare only the positions the events
    // produce.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  // Two fingers, ids 0 and 1, at (x0, y) and (x1, y).
  private static void touch(ImageView view, int action, float x0, float x1, float y)
  {
    MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    fingers[0].id = 0;
    fingers[1].id = 1;
    points[0].x = x0;
    points[1].x = x1;
    points[0].y = points[1].y = y;
    long now = SystemClock.uptimeMillis();
    // After the pointer arrays come, in order: meta state 0, button state 0, precision 1 in x and
    // 1 in y, then device id, edge flags, source and flags, all 0.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
  }

  @Test
  public void dragMovesThePhotoAndApplyWritesTheCover()
  {
    CoverEditor editor = launch(1);
    ImageView photo = (ImageView) ((ViewGroup) editor.findViewById(R.id.preview_container)).getChildAt(0);
    float[] before = new float[9];
    photo.getImageMatrix().getValues(before);

    touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
    touch(photo, MotionEvent.ACTION_MOVE, 130, 150);
    touch(photo, MotionEvent.ACTION_UP, 130, 150);
    float[] after = new float[9];
    photo.getImageMatrix().getValues(after);
    // The drag runs from (100, 100) to (130, 150), so the translation should grow by exactly 30 in
    // x and 50 in y.
    assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
    assertEquals(before[Matrix.MTRANS_Y] + 50, after[Matrix.MTRANS_Y], 0.01);

    editor.findViewById(R.id.preview_apply_button).performClick();
    // The idle lets work posted by the apply click run before the file and the game calls are
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(new File(PhotoSelectionPopover.getCoverResultFile()).length() > 0);
    assertEquals(Arrays.asList("showCoverResult[]"), NativeGame.calls);
    assertTrue(editor.isFinishing());
  }

  @Test
  public void secondFingerMovingPinches()
  {
    CoverEditor editor = launch(1);
    ImageView photo = (ImageView) ((ViewGroup) editor.findViewById(R.id.preview_container)).getChildAt(0);

    touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
    // The pointer index 1 is shifted into the action's index bits, marking the second finger as
    // the one that went down, 100 pixels from the first.
    touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 100);
    touch(photo, MotionEvent.ACTION_MOVE, 100, 300, 100);
    float[] values = new float[9];
    photo.getImageMatrix().getValues(values);
    // The finger distance grows from 100 (100 to 200) to 200 (100 to 300), and the x scale is
    // expected to read 2.
    assertEquals(2, values[Matrix.MSCALE_X], 0.01);
  }

  @Test
  public void cancelClosesWithoutWriting()
  {
    CoverEditor editor = launch(1);
    editor.findViewById(R.id.preview_cancel_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(editor.isFinishing());
    // Cancel must neither write the result file nor call the game.
    assertFalse(new File(PhotoSelectionPopover.getCoverResultFile()).exists());
    assertEquals(Collections.emptyList(), NativeGame.calls);
  }

  @Test
  public void handTypeChoosesTheCover()
  {
    // Each pair is a hand type and its expected cover: types 1 to 3 map to covers 1 to 3, and type
    // 7 maps to the fourth cover.
    int[][] covers = {{1, R.drawable.magazine_cover1}, {2, R.drawable.magazine_cover2}, {3, R.drawable.magazine_cover3}, {7, R.drawable.magazine_cover4}};
    for (int[] cover : covers)
    {
      CoverEditor editor = launch(cover[0]);
      // The shadow drawable keeps the resource id it was created from, which identifies the cover
      // set as the background.
      assertEquals(cover[1], shadowOf(editor.findViewById(R.id.magazine_cover).getBackground()).getCreatedFromResId());
    }
  }
}
