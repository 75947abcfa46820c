/*
 * Shows the back camera's live preview on a SurfaceView, with a photo button laid over its bottom
 * centre, then stores the captured JPEG at the cover photo path and opens CoverEditor. The camera
 * is opened in onCreate and released in onDestroy. The preview starts once the surface exists and
 * stops when the surface goes away. The hand type arrives on the intent under "HandType" and is
 * passed on unchanged, defaulting to 1 when absent.
 */
package com.pridavik.nailsalonmakeover;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.FileOutputStream;

/**
 * The camera's live preview with one button that takes the picture. The JPEG becomes the cover
 * photo, and CoverEditor opens with the same HandType.
 */
public class CameraPreview extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback
{
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The preview and the button both rely on this camera, so it must be open before the
        // surface callback is registered.
        camera = Camera.open();

        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);

        Button takeButton = new Button(this);
        takeButton.setText("Take Photo");
        takeButton.setOnClickListener
        (
            new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // One picture only: the activity closes once it is stored.
                    view.setEnabled(false);
                    // Only the third (JPEG) callback is given, with no shutter or raw callback, so
                    // onPictureTaken receives the compressed bytes that are written out unchanged.
                    camera.takePicture(null, null, CameraPreview.this);
                }
            }
        );

        FrameLayout layout = new FrameLayout(this);
        layout.addView(preview);
        layout.addView(takeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // setPreviewDisplay needs a surface that already exists, which is why the preview
            // starts here rather than in onCreate.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
        catch (Exception e)
        {
            Log.e("NailSalon", "Unable to start the camera preview.");
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        camera.stopPreview();
    }

    public void onPictureTaken(byte[] data, Camera camera)
    {
        try (FileOutputStream out = new FileOutputStream(PhotoSelectionPopover.getCoverPhotoFile()))
        {
            out.write(data);
            Intent intent = new Intent(this, CoverEditor.class);
            // The hand type is forwarded as received, so CoverEditor picks the same cover as the
            // one chosen before the camera opened.
            intent.putExtra("HandType", getIntent().getIntExtra("HandType", 1));
            startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e("NailSalon", "Unable to store the photo.");
        }
        // The activity closes whether or not the write succeeded, so on a failed store the user
        // returns without the editor opening.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        camera.release();
        super.onDestroy();
    }
}
