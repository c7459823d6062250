/*
 * Stand-in for eLegantJ com.elegantj.data.dataprovider.text.TextDataProvider:
 * reads a grid's rows from a text file. Format (UTF-8): the first non-empty
 * line holds the column names, every following non-empty line one row;
 * fields are separated by the delimiter (default ","), without quoting.
 */
package com.elegantj.data.dataprovider.text;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;

public class TextDataProvider {
  String fileName;
  String delimiter = ",";
  Vector columnNames = new Vector();
  Vector data = new Vector();

  public TextDataProvider() {
  }

  public String getFileName() { return fileName; }
  public void setFileName(String fileName) { this.fileName = fileName; }
  public String getDelimiter() { return delimiter; }
  public void setDelimiter(String delimiter) { this.delimiter = delimiter; }

  /** Reads the file; on failure the provider is left empty and false is returned. */
  public boolean retrieve() {
    columnNames = new Vector();
    data = new Vector();
    try {
      for (String line : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
        if (line.trim().length() == 0)
          continue;
        Vector fields = new Vector(Arrays.asList(line.split(Pattern.quote(delimiter), -1)));
        if (columnNames.isEmpty())
          columnNames = fields;
        else
          data.add(fields);
      }
      return true;
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /** Column names of the last retrieve. */
  public Vector getColumnNames() { return columnNames; }

  /** Rows (Vectors of String) of the last retrieve. */
  public Vector getData() { return data; }
}
