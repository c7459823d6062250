/*
 * Keeps the client's cache of alarm rows in step with the server and shares it with registered
 * views and listeners. The single instance, made on the first getInstance call, connects to the
 * ActionServlet and starts an audio thread and a polling thread. Every five seconds polling calls
 * refreshAlarmData, which asks for changes over a window of cached keys, removes rows the reply no
 * longer lists and prepends new ones. It then refreshes per-device summaries and notifies
 * listeners. Rows and views change together under the instance lock, and clear() stops both
 * threads and drops the instance.
 */
package tw.com.altabex.ems.client.kernal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.ServiceException;

import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.tablemodel.column.Generic;
import tw.com.altabex.framework.tablemodel.column.Status;
import tw.com.altabex.framework.tree.AlarmInfo;
import tw.com.altabex.framework.util.StringUtil;

public class AlarmManager {
    private static AlarmManager instance = null;

    /**
     * Notified in reverse order of registration by fireCallBackChanged.
     */
    private ArrayList listenerList = new ArrayList();
    
    private ActionServlet actionServlet = null;

    /**
     * Per-severity count of unacknowledged rows, kept up by addAlarmData and clearAlarmData rather
     * than by the summary query.
     */
    private AlarmInfo nonAckAlarmInfo = new AlarmInfo();

    /**
     * Rebuilt by each summary refresh as the sum of the ALARMSUMMARY counts per severity.
     */
    private AlarmInfo totalAlarmInfo = new AlarmInfo();

    /**
     * Maps device names, and names built as device + "-Slave0" + slave, to AlarmInfo objects.
     * These are zeroed and refilled in place and removed only by clear(), so callers may keep the
     * objects they were given.
     */
    private HashMap deviceAlarmInfo = new HashMap();

    /**
     * Row objects, not indexes, bounding the window of alarmData checked by the current poll. They
     * are turned into indexes with indexOf each time, so rows prepended meanwhile do not shift
     * them; null means the start or end of the cache.
     */
    private Object beginCursor = null;

    private Object endCursor = null;

    /**
     * Newest row first; each row is a 13-column Vector whose column 0 is a Generic carrying the
     * primary key as its hidden value.
     */
    private Vector alarmData = new Vector();

    private Thread alarmPolling = null;

    private AlarmAudioThread alarmAudio = null;

    /**
     * True while refreshAlarmData runs; the polling loop skips a round while it is set.
     */
    private boolean process = false;

    private static final int CLEAR_COUNT = 3000;

    /**
     * Views that receive every row added to or removed from alarmData.
     */
    private ArrayList alarmViewList = new ArrayList();

    private AlarmManager() {
        initialize();
    }

    /**
     * Each server row holds fourteen strings: 0 and 1 form the Generic, 6 is a 1-based severity,
     * 11 is the ack flag, and the rest are copied as they are. Rows are prepended one by one, so
     * the array's last row ends up first in alarmData.
     */
    public boolean addAlarmData(String[][] alarmValues) {
        boolean add = false;
        if ((alarmValues == null) || (alarmValues.length <= 0))
            return add;
        for (int i = 0; i < alarmValues.length; i++) {
            Vector alarm = new Vector();
            alarm.add(new Generic(alarmValues[i][1], alarmValues[i][0]));
            alarm.add(alarmValues[i][2]);
            alarm.add(alarmValues[i][3]);
            alarm.add(alarmValues[i][4]);
            alarm.add(alarmValues[i][5]);
            // Severity "3" picks ALARM_TYPE[2]; the same zero-based slot is counted in
            // nonAckAlarmInfo below.
            alarm.add(ClientConstants.ALARM_TYPE[(Integer.parseInt(alarmValues[i][6]) - 1)]);
            alarm.add(alarmValues[i][7]);
            alarm.add(alarmValues[i][8]);
            alarm.add(alarmValues[i][9]);
            alarm.add(alarmValues[i][10]);
            alarm.add(new Status(Status.STATUS_TYPE_ACK, alarmValues[i][11]));
            alarm.add(alarmValues[i][12]);
            alarm.add(alarmValues[i][13]);

            addAllView(alarm);

            if (!(alarmValues[i][11].equals("1")))
                continue;
            this.nonAckAlarmInfo.addAlarmCount(Integer.parseInt(alarmValues[i][6]) - 1, 1);
        }
        
        // True for any non-empty array, which is what wakes the audio thread in refreshAlarmData.
        add = true;

        return add;
    }

    /**
     * Synchronized with removeAllView and registerAlarmView so alarmData and every view change as
     * one step.
     */
    public synchronized void addAllView(Vector alarm) {
        AlarmView view;
        this.alarmData.add(0, alarm);

        for (int i = 0; i < this.alarmViewList.size(); i++) {
            view = (AlarmView) this.alarmViewList.get(i);
            view.add(alarm);
        }
    }

    public void addCallBackChangeListener(CallBackListener listener) {
        this.listenerList.add(listener);
    }

    public void clear() {
        this.listenerList.clear();
        this.deviceAlarmInfo.clear();
        stopAlarmPolling();
        stopAlarmAudio();
        // Dropping the instance makes the next getInstance build a new manager with fresh threads.
        instance = null;
    }

    /**
     * Removes cached rows in the window from beginCursor up to but not including endCursor, and
     * adjusts the unacknowledged counts. With a non-empty array, rows whose keys appear in it are
     * kept and all others in the window are removed. With null or an empty array, every row in the
     * window is removed. Returns true if any row was removed.
     */
    public boolean clearAlarmData(String[][] alarmClearValues) {
        boolean clear = false;
        int i, start;
        Object[] alarmDataIndex;

        if ((alarmClearValues != null) && (alarmClearValues.length > 0)) {
            long[] alarmClearPrimaryKey = new long[alarmClearValues.length];
            for (i = 0; i < alarmClearPrimaryKey.length; i++)
                alarmClearPrimaryKey[i] = Long.parseLong(alarmClearValues[i][0]);
            if (this.alarmData.size() > 0) {
                long primaryKey = 0L;
                String ack = null;
                // Iterating a snapshot keeps indexes steady while removeAllView deletes rows from
                // alarmData.
                alarmDataIndex = this.alarmData.toArray();

                start = 0;
                int end = alarmDataIndex.length;
                if (this.beginCursor != null) {
                    start = this.alarmData.indexOf(this.beginCursor);
                }
                if (this.endCursor != null) {
                    end = this.alarmData.indexOf(this.endCursor);
                }

                for (i = start; i < end; i++) {
                    primaryKey = Long.parseLong(((Generic) ((Vector) alarmDataIndex[i]).get(0)).getHiddenValue());
                    ack = ((Vector) alarmDataIndex[i]).get(10).toString();
                    // Example: window keys 10, 9, 8 and array keys 8, 10 remove only the row with
                    // key 9.
                    if (Arrays.binarySearch(alarmClearPrimaryKey, primaryKey) >= 0)
                        continue;
                    removeAllView((Vector) alarmDataIndex[i]);
                    if (ack.equals("Not Ack")) {
                        // ALARM_TYPE_INDEX_HASH turns the severity label in column 5 back into the
                        // slot that addAlarmData counted.
                        this.nonAckAlarmInfo.addAlarmCount(Integer.parseInt((String) ClientConstants.ALARM_TYPE_INDEX_HASH.get(((Vector) alarmDataIndex[i]).get(5))), -1);
                    }

                    clear = true;
                }
                return clear;
            }

            return clear;
        }

        long primaryKey = 0L;
        String ack = null;
        alarmDataIndex = this.alarmData.toArray();

        start = 0;
        int end = alarmDataIndex.length;
        if (this.beginCursor != null) {
            start = this.alarmData.indexOf(this.beginCursor);
        }
        if (this.endCursor != null) {
            end = this.alarmData.indexOf(this.endCursor);
        }

        for (i = start; i < end; i++) {
            removeAllView((Vector) alarmDataIndex[i]);
            ack = ((Vector) alarmDataIndex[i]).get(10).toString();
            if (ack.equals("Not Ack")) {
                this.nonAckAlarmInfo.addAlarmCount(Integer.parseInt((String) ClientConstants.ALARM_TYPE_INDEX_HASH.get(((Vector) alarmDataIndex[i]).get(5))), -1);
            }

            clear = true;
        }
        return clear;
    }

    public void fireCallBackChanged(CallBackEvent event) {
        Object[] listeners = this.listenerList.toArray();
        // Listeners are read from a snapshot, so the list may change during dispatch; a null event
        // reaches none.
        for (int i = listeners.length - 1; i >= 0; i--)
            if (event != null)
                ((CallBackListener) listeners[i]).callBackPerformed(event);
    }

    public Vector getAlarmData() {
        return this.alarmData;
    }

    /**
     * Unknown names get an empty AlarmInfo, stored for later calls, so this never returns null.
     * Synchronized with refreshAlarmSummaryData, which the polling thread runs while the tree is
     * built, so a name never gets two AlarmInfo objects.
     */
    public synchronized AlarmInfo getDeviceAlarmInfo(String deviceName) {
        AlarmInfo alarmInfo = (AlarmInfo) this.deviceAlarmInfo.get(deviceName);
        if (alarmInfo == null) {
            alarmInfo = new AlarmInfo();
            this.deviceAlarmInfo.put(deviceName, alarmInfo);
        }

        return alarmInfo;
    }

    public static AlarmManager getInstance() {
        // The first call connects to the server and starts the polling and audio threads.
        if (instance == null) {
            instance = new AlarmManager();
        }
        return instance;
    }

    public AlarmInfo getNonAckAlarmInfo() {
        return this.nonAckAlarmInfo;
    }

    public AlarmInfo getTotalAlarmInfo() {
        return this.totalAlarmInfo;
    }

    public void initialize() {
        // If the service locator throws, the error is printed and neither thread starts.
        try {
            this.actionServlet = new ActionServletServiceLocator(ClientConstants.SERVER, ClientConstants.SERVER_PORT)
                    .getActionServlet();
            startAlarmAudio();
            startAlarmPolling();
        } catch (ServiceException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a key range for the poll. With up to 3000 cached rows the range spans the whole
     * cache; with more, the window slides 3000 rows per poll. Example with 7000 rows: poll 1
     * checks rows 0 to 2999, poll 2 rows 3000 to 5999, and poll 3 rows 6000 to 6999, setting
     * endCursor to null. Poll 4 then starts again at row 0.
     */
    public void refreshAlarmData() {
        this.process = true;

        boolean clearStatus = false;
        boolean addStatus = false;

        HashMap request = new HashMap();
        HashMap response = null;

        if (this.alarmData.size() > 0) {
            if (this.alarmData.size() > 3000) {
                if ((this.beginCursor == null) || (this.endCursor == null)) {
                    this.beginCursor = this.alarmData.firstElement();
                    this.endCursor = this.alarmData.get(3000);

                    // MIN is the key of the window's oldest row and MAX that of its newest, since
                    // alarmData is newest first.
                    request.put("MIN_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.get(2999)).get(0)).getHiddenValue());
                    request.put("MAX_PRIMARY_KEY", ((Generic) ((Vector) this.beginCursor).get(0)).getHiddenValue());
                } else {
                    this.beginCursor = this.endCursor;
                    int cursorIndex = this.alarmData.indexOf(this.beginCursor);

                    if (this.alarmData.size() - cursorIndex > 3000) {
                        this.endCursor = this.alarmData.get(cursorIndex + 3000);
                        request.put("MIN_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.get(cursorIndex + 2999)).get(0)).getHiddenValue());
                        request.put("MAX_PRIMARY_KEY", ((Generic) ((Vector) this.beginCursor).get(0)).getHiddenValue());
                    } else {
                        this.endCursor = null;

                        request.put("MIN_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.lastElement()).get(0)).getHiddenValue());
                        request.put("MAX_PRIMARY_KEY", ((Generic) ((Vector) this.beginCursor).get(0)).getHiddenValue());
                    }
                }
            } else {
                this.beginCursor = null;
                this.endCursor = null;

                request.put("MIN_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.lastElement()).get(0)).getHiddenValue());
                request.put("MAX_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.firstElement()).get(0)).getHiddenValue());
            }

            // Always the newest cached key, whichever window is sent.
            request.put("ACTUAL_MAX_PRIMARY_KEY", ((Generic) ((Vector) this.alarmData.firstElement()).get(0)).getHiddenValue());
        } else {
            this.beginCursor = null;
            this.endCursor = null;

            // An empty cache sends zero for all three keys.
            request.put("MIN_PRIMARY_KEY", "0");
            request.put("MAX_PRIMARY_KEY", "0");
            request.put("ACTUAL_MAX_PRIMARY_KEY", "0");
        }
        try {
            response = this.actionServlet
                    .execute("tw.com.altabex.server.servlet.actions.AlarmDetailQryAction", request);

            // Clearing runs before adding because, when the window starts at row 0, new rows
            // prepended first would fall inside it and, missing from the keep list, be removed.
            clearStatus = clearAlarmData((String[][]) response.get("ALARM_CLEAR_VALUES"));
            addStatus = addAlarmData((String[][]) response.get("ALARM_VALUES"));
            if (addStatus) {
                this.alarmAudio.wakeUp();
            }

            if ((clearStatus) || (addStatus)) {
                refreshAlarmSummaryData();

                fireCallBackChanged(new CallBackEvent(this, "ALARM DATA CHANGE"));
            }

        } catch (Exception ex) {
        }
        // Any failure in the exchange is dropped so polling continues; process is reset either
        // way, and changes made before the failure stay.
        this.process = false;
    }

    /**
     * Zeroes every count in place, then refills device counts from ALARMSUMMARY rows of device,
     * 1-based severity and count, adding the same counts into totalAlarmInfo. Slave rows of
     * device, slave, severity and count go under names such as "dev1-Slave02" for device dev1 and
     * slave 2, and are not added to the total. A RemoteException leaves all counts as they were.
     */
    public synchronized void refreshAlarmSummaryData() {
        HashMap response = null;
        try {
            response = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.AlarmSummaryQryAction",
                    new HashMap());
        } catch (RemoteException ex) {
            ex.printStackTrace();
            return;
        }
        this.totalAlarmInfo.clear();

        Iterator iterator = this.deviceAlarmInfo.keySet().iterator();
        while (iterator.hasNext()) {
            AlarmInfo alarmInfo = (AlarmInfo) this.deviceAlarmInfo.get(iterator.next());
            alarmInfo.clear();
        }

        String[][] alarmData = (String[][]) response.get("ALARMSUMMARY");
        for (int i = 0; i < alarmData.length; i++) {
            AlarmInfo alarmInfo = (AlarmInfo) this.deviceAlarmInfo.get(alarmData[i][0]);
            if (alarmInfo == null) {
                alarmInfo = new AlarmInfo();
                this.deviceAlarmInfo.put(alarmData[i][0], alarmInfo);
            }
            int severity = StringUtil.parseInt(alarmData[i][1]) - 1;
            int alarmCount = StringUtil.parseInt(alarmData[i][2]);

            alarmInfo.setAlarmCount(severity, alarmCount);

            this.totalAlarmInfo.setAlarmCount(severity, this.totalAlarmInfo.getAlarmCount(severity) + alarmCount);
        }

        String[][] alarmSlaveData = (String[][]) response.get("ALARMSLAVESUMMARY");
        String deviceName = "";
        for (int i = 0; i < alarmSlaveData.length; i++) {
            deviceName = new StringBuffer().append(alarmSlaveData[i][0]).append("-Slave0").append
                    (alarmSlaveData[i][1])
                    .toString();
            AlarmInfo alarmInfo = (AlarmInfo) this.deviceAlarmInfo.get(deviceName);
            if (alarmInfo == null) {
                alarmInfo = new AlarmInfo();
                this.deviceAlarmInfo.put(deviceName, alarmInfo);
            }
            alarmInfo.setAlarmCount(StringUtil.parseInt(alarmSlaveData[i][2]) - 1,
                    StringUtil.parseInt(alarmSlaveData[i][3]));
        }
    }

    /**
     * Refreshing and adding under one lock means the view starts with the current rows and then
     * gets each later change exactly once.
     */
    public synchronized void registerAlarmView(AlarmView alarmView) {
        alarmView.refresh(this.alarmData);
        this.alarmViewList.add(alarmView);
    }

    public synchronized void removeAllView(Vector alarm) {
        AlarmView view;
        // Vector.remove(Object) removes the first element equal to alarm, and Vectors are equal
        // when their elements are equal.
        this.alarmData.remove(alarm);

        for (int i = 0; i < this.alarmViewList.size(); i++) {
            view = (AlarmView) this.alarmViewList.get(i);
            view.remove(alarm);
        }
    }

    public void removeCallBackChangeListener(CallBackListener listener) {
        this.listenerList.remove(listener);
    }

    public void startAlarmAudio() {
        this.alarmAudio = new AlarmAudioThread();
        this.alarmAudio.start();
    }

    public void startAlarmPolling() {
        this.alarmPolling = new Thread(new AlarmPolling());
        this.alarmPolling.start();
    }

    public void stopAlarmAudio() {
        if ((this.alarmAudio != null) && (this.alarmAudio.isAlive()))
            this.alarmAudio.interrupt();
    }

    public void stopAlarmPolling() {
        if ((this.alarmPolling != null) && (this.alarmPolling.isAlive()))
            this.alarmPolling.interrupt();
    }

    private class AlarmPolling implements Runnable {
        private AlarmPolling() {
        }

        public void run() {
            // Ends when the thread is interrupted, either at the loop test or during the
            // five-second sleep.
            while (!(Thread.currentThread().isInterrupted())) {
                if (!(AlarmManager.this.process)) {
                    AlarmManager.this.refreshAlarmData();
                }
                try {
                    Thread.currentThread();
                    Thread.sleep(5000L);
                } catch (InterruptedException ex) {
                    break;
                }
            }
        }
    }
}
