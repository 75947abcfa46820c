/*
 * Shows a two-button alert on the UI thread and reports the choice to native code as an integer
 * callback id. The positive button passes callback and the negative button passes callback2 to
 * executeCallback, which runs on the GL thread. Nothing is shown once the NailSalon instance is
 * finishing. The builder keeps the default cancelable setting, so dismissing with Back runs
 * neither callback.
 */
package com.pridavik.nailsalonmakeover;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class PromptView
{

  public static void show(final String message, final String okButton, final String cancelButton, final int callback, final int callback2)
  {
    NailSalon.getInstance().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        if (!NailSalon.getInstance().isFinishing())
        {
          AlertDialog.Builder builder = new AlertDialog.Builder(NailSalon.getInstance());
          builder.setTitle("Nail Salon").setMessage(message)
            .setPositiveButton(okButton, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int id)
              {
                NailSalon.getInstance().runOnGLThread(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    executeCallback(callback);
                  }
                });
              }
            })
            .setNegativeButton(cancelButton, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                NailSalon.getInstance().runOnGLThread(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    executeCallback(callback2);
                  }
                });
              }
            });
          builder.show();
        }
      }
    });
  }

  /**
   * Callback ids are opaque here; they are only handed back to native code.
   */
  private static native void executeCallback(int callbackID);
}
