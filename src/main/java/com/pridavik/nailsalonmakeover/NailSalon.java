package com.pridavik.nailsalonmakeover;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The main activity: the engine's activity, which holds the game's GL view. getContext and
 * runOnGLThread come from Cocos2dxActivity.
 */
public class NailSalon extends Cocos2dxActivity
{
  private static NailSalon instance = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    instance = this;
  }

  public static NailSalon getInstance()
  {
    return instance;
  }

  /**
   * The layout that holds the GL view, where AdWrapper adds its banners.
   */
  public FrameLayout getContentLayout()
  {
    return mFrameLayout;
  }

  public Cocos2dxGLSurfaceView getGLView()
  {
    return mGLSurfaceView;
  }

  /**
   * The album's pick (PhotoSelectionPopover asks with 2001 + handType) is stored as the cover
   * photo, and CoverEditor opens with that hand type.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode < 2001 || resultCode != RESULT_OK || data == null)
      return;
    try (InputStream in = getContentResolver().openInputStream(data.getData()))
    {
      Files.copy(in, new File(PhotoSelectionPopover.getCoverPhotoFile()).toPath(), StandardCopyOption.REPLACE_EXISTING);
      Intent intent = new Intent(this, CoverEditor.class);
      intent.putExtra("HandType", requestCode - 2001);
      startActivity(intent);
    }
    catch (Exception e)
    {
      Log.e("NailSalon", "Unable to copy the picked photo.");
    }
  }
}
