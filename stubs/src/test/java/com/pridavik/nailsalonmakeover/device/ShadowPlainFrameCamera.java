package com.pridavik.nailsalonmakeover.device;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Stand-in for the camera device: Robolectric's camera hands takePicture's callback an empty
 * array, this one a JPEG of a plain frame at the camera's preview size.
 */
@Implements(Camera.class)
public class ShadowPlainFrameCamera extends ShadowCamera
{
  @RealObject private Camera camera;

  @Implementation
  @Override
  protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
  {
    if (shutter != null)
      shutter.onShutter();
    Camera.Size size = camera.getParameters().getPreviewSize();
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    try
    {
      ImageIO.write(new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB), "jpg", frame);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    if (jpeg != null)
      jpeg.onPictureTaken(frame.toByteArray(), camera);
  }
}
