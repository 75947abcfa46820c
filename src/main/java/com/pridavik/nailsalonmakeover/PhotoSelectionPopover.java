/*
 * Static helpers that let the user pick a cover photo source and that name the shared image files
 * on external storage. show records the hand type and then, on the UI thread, offers the camera
 * (when the device has one) or the gallery. The choice either starts CameraPreview with a
 * "HandType" extra or opens a gallery chooser whose result goes back to NailSalon's
 * onActivityResult. The three path getters each make sure the NailSalon/Temp directory exists and
 * return a fixed file name in it, which CoverEditor reads and writes.
 */
package com.pridavik.nailsalonmakeover;

import java.io.File;

public class PhotoSelectionPopover
{
    /**
     * Set by show and read later by makePhoto and selectPhoto when a dialog item is clicked; a
     * second show before the click replaces it.
     */
    private static int handType;
    
    private static void makePhoto()
    {
        android.content.Intent intent = new android.content.Intent(NailSalon.getInstance(), CameraPreview.class);
        
        intent.putExtra("HandType", handType);
        
        NailSalon.getInstance().startActivity(intent);
    }
    
    private static void selectPhoto()
    {
        android.content.Intent intent = new android.content.Intent();
        
        intent.setType("image/*");
        intent.setAction(android.content.Intent.ACTION_GET_CONTENT);
        
        // The request code carries the hand type: handType 1 gives 2002, so the result handler
        // recovers it as requestCode - 2001.
        NailSalon.getInstance().startActivityForResult(android.content.Intent.createChooser(intent, "Select Picture"), handType + 2001);
    }
    
    public static void show(int handType)
    {
        PhotoSelectionPopover.handType = handType;
        
        // show may be called from any thread; the dialog is built and shown on the UI thread, with
        // NailSalon's activity as its context.
        NailSalon.getInstance().runOnUiThread
        (
            new Runnable() 
            {
            public void run() 
                {
                    boolean hasCamera = NailSalon.getInstance().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA);
                    CharSequence[] items;
                    
                    // Without a camera, the album option moves to index 0, which is why the click
                    // test checks hasCamera and not the index alone.
                    if (hasCamera)
                    {
                        items = new CharSequence[2];
                    
                        items[0] = "Take a photo together";
                        items[1] = "Load from Photo Album";
                    }
                    else
                    {
                        items = new CharSequence[1];
                    
                        items[0] = "Load from Photo Album";
                    }
                
                    final android.app.AlertDialog.Builder alert = 
                        new android.app.AlertDialog.Builder(NailSalon.getInstance()).setTitle("Select Photo Source").setItems
                            (items, new android.content.DialogInterface.OnClickListener() 
                            {
                                public void onClick(android.content.DialogInterface dialog, int which) 
                                {
                                    if(which == 0 && hasCamera)
                                    {
                                        makePhoto();
                                    }
                                    else
                                    {
                                        selectPhoto();
                                    }
                                }
                            }
                        );
                
                    alert.show();
                }
            }
        );
    }
    
    /**
     * Path of the hand image that CoverEditor loads. It creates the directory on first use; if
     * mkdirs fails, it logs and returns an empty string instead of a path. The other two getters
     * follow the same steps for their own file names.
     */
    public static String getTempFile()
    {
        File    sdcardDir     = android.os.Environment.getExternalStorageDirectory();
        File    tempDir       = new File(sdcardDir + "/NailSalon/" + "Temp/");
        String tempFile;
    
        if (!tempDir.exists())
        {
            if (!tempDir.mkdirs())
            {
                android.util.Log.e("NailSalon", "Unable to create temp directory (" + tempDir.getPath() + ").");
                tempFile = "";
            }
            else
            {
                File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "hand.png");
                    
                tempFile = file.getPath();
            }
        }
        else
        {
            File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "hand.png");
                
            tempFile = file.getPath();
        }
            
        return tempFile;
    }
    
    /**
     * Path of the photo that CoverEditor decodes and lets the user frame.
     */
    public static String getCoverPhotoFile()
    {
        File    sdcardDir     = android.os.Environment.getExternalStorageDirectory();
        File    tempDir       = new File(sdcardDir + "/NailSalon/" + "Temp/");
        String tempFile; 
    
        if (!tempDir.exists())
        {
            if (!tempDir.mkdirs())
            {
                android.util.Log.e("NailSalon", "Unable to create temp directory (" + tempDir.getPath() + ").");
                tempFile = "";
            }
            else
            {
                File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "cover_photo.png");
                    
                tempFile = file.getPath();
            }
        }
        else
        {
            File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "cover_photo.png");
                
            tempFile = file.getPath();
        }
            
        return tempFile;
    }
    
    /**
     * Path of the PNG written when the cover editor's apply button is pressed.
     */
    public static String getCoverResultFile()
    {
        File    sdcardDir     = android.os.Environment.getExternalStorageDirectory();
        File    tempDir       = new File(sdcardDir + "/NailSalon/" + "Temp/");
        String tempFile; 
    
        if (!tempDir.exists())
        {
            if (!tempDir.mkdirs())
            {
                android.util.Log.e("NailSalon", "Unable to create temp directory (" + tempDir.getPath() + ").");
                tempFile = "";
            }
            else
            {
                File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "cover_result.png");
                    
                tempFile = file.getPath();
            }
        }
        else
        {
            File file = new File(sdcardDir + "/NailSalon/" + "Temp/" + "cover_result.png");
                
            tempFile = file.getPath();
        }
            
        return tempFile;
    }
    
    /**
     * Bound through JNI; calling it before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void showCoverResult();
}
