package tw.com.altabex.framework.ems.alarm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Alarm types of the model, read once from conf/ModelAlarm.txt in the working
 * directory: one type per line, blank lines and lines starting with # skipped.
 */
public class ModelAlarmFactory {

  public static final String ALARM_FILE = "conf/ModelAlarm.txt";

  private static ModelAlarmFactory instance = null;
  private String[] alarmType = new String[0];

  private ModelAlarmFactory() {
    try {
      // Resolved against the working directory, not the classpath.
      List lines = Files.readAllLines(Paths.get(ALARM_FILE), StandardCharsets.UTF_8);
      List types = new ArrayList();
      for (int i = 0; i < lines.size(); i++) {
        String line = ((String) lines.get(i)).trim();
        if (line.length() > 0 && !line.startsWith("#")) {
          types.add(line);
        }
      }
      alarmType = (String[]) types.toArray(new String[types.size()]);
    }
    catch (IOException ex) {
      // A missing or unreadable file leaves no alarm types. Since the instance is kept, the file
      // is not read again.
      ex.printStackTrace();
    }
  }

  public static synchronized ModelAlarmFactory getInstance() {
    if (instance == null) {
      instance = new ModelAlarmFactory();
    }
    return instance;
  }

  /**
   * The alarm type names, as the server names them in alarm rows.
   */
  public String[] getAlarmType() {
    // A copy, so callers cannot change the shared list.
    return (String[]) alarmType.clone();
  }
}
