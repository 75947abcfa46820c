/*
 * Robolectric test that the activity registers itself as both the instance and the context, that
 * its GL view sits in the content layout, and that work queued with runOnGLThread runs in the
 * order it was queued.
 */
package com.pridavik.nailsalonmakeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NailSalonTest
{
  @Test
  public void startsWithTheGLViewAndRunsGLEventsInOrder()
  {
    NailSalon activity = Robolectric.buildActivity(NailSalon.class).setup().get();
    assertSame(activity, NailSalon.getInstance());
    assertSame(activity, NailSalon.getContext());
    assertSame(activity.getContentLayout(), activity.getGLView().getParent());

    final List<String> events = new ArrayList<>();
    activity.runOnGLThread(() -> events.add("first"));
    activity.runOnGLThread(() -> events.add("second"));
    // Neither event has run until the main looper idles.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("first", "second"), events);
  }
}
