/*
 * Stand-in for Borland com.borland.jb.io.FileUtil: file copy. It declares no
 * checked exception; a failed copy is reported on stderr.
 */
package com.borland.jb.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

  public static void copyFile(String src, String dst) {
    try {
      File target = new File(dst);
      if (target.getParentFile() != null)
        target.getParentFile().mkdirs();
      Files.copy(new File(src).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
