/*
 * Saves and shares the nail-style picture that the game writes to temp.png in a hidden folder
 * under the app's external files directory. getTempFile builds that path and creates the folder if
 * needed. saveToGallery copies the picture to a numbered file beside it, and the share methods
 * pass it through MediaStore to a send intent, which may be aimed at one app package. tweetAbout
 * sends only text with a store link, and the native report calls follow each started share or
 * tweet intent.
 */
package com.pridavik.nailsalonmakeover;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class SharingController {
    public SharingController() {
    }

    // Implemented in native code.
    private static native void reportSharing();

    private static native void reportTweetAbout();

    /**
     * Returns the path of temp.png in the temp folder, creating the folder on first use; if the
     * folder can't be made it returns the empty string, so a caller opening that path fails inside
     * its own error handling.
     */
    public static String getTempFile() {
        String absolutePath = "";
        File documentsDirectory = new File(NailSalon.getContext().getExternalFilesDir(null), "/NailSalon/.temp/");
        if (documentsDirectory.exists() || documentsDirectory.mkdirs()) {
            return new File(new StringBuilder(String.valueOf(documentsDirectory.getAbsolutePath())).append("/temp.png").toString()).getPath();
        }
        Log.e("NailSalon", new StringBuilder("Unable to create temp directory (").append(documentsDirectory.getPath()).append(").").toString());
        return absolutePath;
    }

    public static void saveToGallery() {
        File documentsDirectory = new File(NailSalon.getContext().getExternalFilesDir(null), "/NailSalon/.temp/");
        if (documentsDirectory.exists() || documentsDirectory.mkdirs()) {
            // The counter is bumped and stored before copying, so every call gets a fresh name (a
            // stored 0 gives NailStyle1.png) and a failed copy still uses up its number.
            int nailStyleID = LocalStorage.getInteger("CurrentNailStyle") + 1;
            LocalStorage.setInteger("CurrentNailStyle", nailStyleID);
            // The copy goes into the same hidden folder as temp.png.
            File saveToPath = new File(new StringBuilder(String.valueOf(documentsDirectory)).append("/NailStyle").append(nailStyleID).append(".png").toString());
            try (InputStream in = new FileInputStream(new File(getTempFile())); OutputStream out = new FileOutputStream(saveToPath)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = in.read(buffer);
                    // read returns -1 at end of stream; a 0-byte read also ends the loop.
                    if (length <= 0) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }
                in.close();
                out.close();
                // runOnUiThread posts the toast to the UI thread, where Toast has to be shown; 0
                // is Toast.LENGTH_SHORT.
                NailSalon.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(NailSalon.getInstance(), "Your nail style image has been saved", 0).show();
                    }
                });
            } catch (Exception e) {
                // A partly written copy is not left behind as a saved style.
                saveToPath.delete();
                Log.e("NailSalon", "Unable to copy photo to documents directory.");
            }
        } else {
            Log.e("NailSalon", new StringBuilder("Unable to create documents directory (").append(documentsDirectory.getPath()).append(").").toString());
        }
    }

    public static void tweetAbout() {
        Intent tweet = new Intent(Intent.ACTION_SEND);
        tweet.setType("text/plain");
        // The market link is built from the running package name.
        tweet.putExtra(Intent.EXTRA_TEXT, "My new nail style, made in Nail Salon: market://details?id=" + NailSalon.getInstance().getPackageName());
        NailSalon.getInstance().startActivity(Intent.createChooser(tweet, "Tweet about"));
        // This is reported as soon as the chooser starts, whether or not the user then picks an
        // app.
        reportTweetAbout();
    }

    public static void shareViaEmail() {
        // A null package leaves the target open, so the chooser lists every app that takes
        // image/png, not only email apps.
        sharePicture(null);
    }

    public static void shareOnInstagram() {
        sharePicture("com.instagram.android");
    }

    public static void shareOnTwitter() {
        sharePicture("com.twitter.android");
    }

    /**
     * Shares temp.png, which the game writes first, to appPackage (null: any app). Receiving apps
     * can't read file:// URIs, so the picture goes through MediaStore as a content URI.
     */
    private static void sharePicture(String appPackage) {
        ContentResolver resolver = NailSalon.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "NailStyle.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            // Each share inserts a new MediaStore entry, so sharing twice leaves two images.
            Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(picture)) {
                Files.copy(new File(getTempFile()).toPath(), out);
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.setPackage(appPackage);
            share.putExtra(Intent.EXTRA_SUBJECT, "My nail style");
            share.putExtra(Intent.EXTRA_STREAM, picture);
            NailSalon.getInstance().startActivity(Intent.createChooser(share, "Share"));
            // Reached only when the insert, the copy and the start of the chooser all finished
            // without an exception.
            reportSharing();
        } catch (Exception e) {
            Log.e("NailSalon", "Unable to share the nail style image.");
        }
    }
}
