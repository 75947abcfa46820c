/*
 * Lists the files in the app's .temp folder under external storage, the same folder
 * Platform.tempFolder returns, and serves their paths by index. readDocumentsFolder must run
 * first: it refills the static list that getDocumentsFile reads.
 */
package com.pridavik.nailsalonmakeover;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManager
{
  private static List<String> fileList = new ArrayList<>();

  public static int readDocumentsFolder()
  {
    File documentsDirectory = new File(NailSalon.getContext().getExternalFilesDir(null), "/NailSalon/.temp/");
    // If the folder can't be created, the method returns 0 and leaves any list from an earlier
    // read in place.
    if (!documentsDirectory.exists() && !documentsDirectory.mkdirs())
    {
      Log.e("NailSalon", "Unable to create documents directory (" + documentsDirectory.getPath() + ").");
      return 0;
    }
    else
    {
      // File.listFiles gives no ordering guarantee, so an index may name a different file after
      // the next read.
      File[] files = documentsDirectory.listFiles();
      fileList.clear();
      for (File file : files)
      {
        fileList.add(file.getPath());
      }
      return fileList.size();
    }
  }

  public static String getDocumentsFile(int index)
  {
    if (index >= 0 && index < fileList.size())
      return fileList.get(index);
    // An index outside 0 to size-1 yields an empty string.
    return "";
  }
}
