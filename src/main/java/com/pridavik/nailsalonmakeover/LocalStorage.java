package com.pridavik.nailsalonmakeover;

import android.content.Context;

/**
 * Integers kept by key in the app's SharedPreferences, so they survive a restart. A key never set
 * reads 0.
 */
public class LocalStorage
{
  public static int getInteger(String key)
  {
    return NailSalon.getContext().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).getInt(key, 0);
  }

  public static void setInteger(String key, int value)
  {
    NailSalon.getContext().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
  }
}
