/*
 * Reads a whole stream as UTF-8 text and returns it with each line ended by a newline, including
 * the last.
 */
package de.ralrenor.sardine.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ContentUtils {

  public static String getContentString(InputStream is) throws IOException {
    StringBuilder sb = new StringBuilder();
    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8192);
    String line;
    try {
      while ((line = reader.readLine()) != null) {
        sb.append(line + "\n");
      }
    } finally {
      // Closing the reader also closes the given stream, even when reading throws.
      reader.close();
    }
    return sb.toString();
  }
}
