package tw.com.altabex.ems.client.kernal;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import tw.com.altabex.framework.tree.AlarmInfo;

/**
 * Sounds the alarm of the highest severity that still has unacknowledged alarms. Started by
 * AlarmManager, woken by wakeUp() when new alarms arrive, and ended by interrupt().
 * Settings (initial.properties, written by the preference dialogs):
 * Preference.Alarm_Audio "enable" turns it on; Preference.Alarm_Repeat_Interval_(sec) repeats the
 * sound while such alarms remain (empty or 0 = only when woken);
 * Preference.{Critical,Major,Minor,Warning,Normal}_Alarm_Audio name the clip file of each
 * severity (any format javax.sound.sampled reads, e.g. WAV). No clip set, nothing plays.
 */
public class AlarmAudioThread extends Thread {

    /**
     * Set by wakeUp() under the lock, so a wake-up that arrives while play() runs is not lost.
     */
    private boolean woken = false;

    public AlarmAudioThread() {
        super("AlarmAudio");
        // A daemon, so it does not keep the JVM alive.
        setDaemon(true);
    }

    public synchronized void wakeUp() {
        woken = true;
        notifyAll();
    }

    public void run() {
        try {
            while (!isInterrupted()) {
                synchronized (this) {
                    if (!woken)
                        wait(getRepeatInterval() * 1000L);
                    woken = false;
                }
                play();
            }
        } catch (InterruptedException ex) {
            // clear() of AlarmManager ends the thread
        }
    }

    /**
     * Seconds between repeats; 0 waits for wakeUp() only.
     */
    private int getRepeatInterval() {
        try {
            return Math.max(0, Integer.parseInt(ClientConstants.getProperty(
                "Preference.Alarm_Repeat_Interval_(sec)").trim()));
        } catch (Exception ex) {
            return 0;
        }
    }

    private void play() throws InterruptedException {
        if (isInterrupted() || !"enable".equals(ClientConstants.getProperty("Preference.Alarm_Audio")))
            return;
        AlarmInfo info = AlarmManager.getInstance().getNonAckAlarmInfo();
        int level = 0;
        // Takes the first level, in ALARM_TYPE order, that has unacknowledged alarms.
        while (level < ClientConstants.ALARM_LEVEL && info.getAlarmCount(level) <= 0)
            level++;
        if (level == ClientConstants.ALARM_LEVEL)
            return;
        String name = ClientConstants.getProperty("Preference." + ClientConstants.ALARM_TYPE[level] + "_Alarm_Audio");
        if (name == null || name.trim().equals("") || !new File(name.trim()).isFile())
            return;
        Clip clip = null;
        try {
            clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new File(name.trim())));
            clip.start();
            // Waits the clip's length plus 100 ms before closing. A clip of 2,500,000 µs sleeps
            // 2600 ms.
            Thread.sleep(clip.getMicrosecondLength() / 1000 + 100);
        } catch (InterruptedException ex) {
            // Rethrown so that interrupt() ends run().
            throw ex;
        } catch (Exception ex) {
            // no sound device or unreadable clip: stay silent
        } finally {
            if (clip != null)
                clip.close();
        }
    }
}
