/*
 * Static helpers that native code calls for platform services: opening URLs and the store page,
 * the current time, a modal loading dialog, the temp folder path, a scaled screen height and fixed
 * platform identifiers. The loading dialog is one static ProgressDialog shared by showLoading and
 * hideLoading. Both post their work to the UI thread and hold a one-permit semaphore while
 * touching the dialog.
 */
package com.pridavik.nailsalonmakeover;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.concurrent.Semaphore;

public class Platform
{
  private static ProgressDialog loadingView = null;
  private static Semaphore mutex = new Semaphore(1);

  public static void openURL(String url)
  {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    try
    {
      NailSalon.getInstance().startActivity(browserIntent);
    }
    catch (ActivityNotFoundException err)
    {
      Log.e("NailSalon", "No app opens " + url + ".");
    }
  }

  public static boolean canOpenURL(String url)
  {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    return browserIntent.resolveActivity(NailSalon.getInstance().getPackageManager()) != null;
  }

  public static void rate()
  {
    final String appPackageName = NailSalon.getInstance().getPackageName();
    Platform.openURL("market://details?id=" + appPackageName);
  }

  public static int unixTime()
  {
    // Seconds since the epoch. The int cast keeps the low 32 bits of the long value.
    long unxLong = System.currentTimeMillis() / 1000;
    int time = (int) unxLong;
    return time;
  }

  public static void showLoading()
  {
    NailSalon.getInstance().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          mutex.acquireUninterruptibly();
          loadingView = new ProgressDialog(NailSalon.getInstance());
          // The dialog can't be cancelled by the user; only hideLoading removes it.
          loadingView.setCancelable(false);
          loadingView.setMessage("Loading...");
          loadingView.show();
          mutex.release();
        }
        catch (Exception err)
        {
          // Only the dialog can throw here, with mutex held: it is released for the next acquire.
          mutex.release();
        }
      }
    });
  }

  public static void hideLoading()
  {
    NailSalon.getInstance().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        // If no dialog is showing, the call does nothing.
        if (loadingView != null)
        {
          try
          {
            mutex.acquireUninterruptibly();
            loadingView.dismiss();
            loadingView = null;
            mutex.release();
          }
          catch (Exception err)
          {
            // As in showLoading: dismiss threw with mutex held.
            mutex.release();
          }
        }
      }
    });
  }

  public static String tempFolder()
  {
    File documentsDirectory = new File(NailSalon.getContext().getExternalFilesDir(null), "/NailSalon/.temp/");
    if (!documentsDirectory.exists() && !documentsDirectory.mkdirs())
    {
      Log.e("NailSalon", "Unable to create temp directory (" + documentsDirectory.getPath() + ").");
      return "";
    }
    else
    {
      return documentsDirectory.getAbsolutePath();
    }
  }

  /**
   * Gives the content height in a 768-wide design space. Example: 1080x1920 gives factor 768/1080
   * = 0.711, and 1920 * 0.711 = 1365.33 truncates to 1365.
   */
  public static int screenHeight()
  {
    float scaleW = (float)NailSalon.getInstance().getContentLayout().getWidth();
    float scaleH = (float)NailSalon.getInstance().getContentLayout().getHeight();
    
    float neededWidth = 768.0f;
    float factor = neededWidth / scaleW;
    return (int)(scaleH * factor);
  }
  
  /**
   * A fixed value, whatever the device.
   */
  public static String getPlatformCode()
  {
    return "google";
  }

  public static int getAndroidAPI()
  {
    return Build.VERSION.SDK_INT;
  }
}
