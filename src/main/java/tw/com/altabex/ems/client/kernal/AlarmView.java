/*
 * Holds the alarm rows one view shows, newest first, filtered through a list of AlarmFilterData.
 * AlarmManager fills it with refresh on registration, then calls add and remove as rows arrive and
 * go.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.ArrayList;
import java.util.Vector;

public class AlarmView extends Vector {
    private ArrayList filterList = new ArrayList();

    /**
     * Keeps the row, at the front, only if at least one filter with its flag on accepts it; with
     * no active filter nothing is kept.
     */
    public void add(Vector alarm) {
        boolean equal = false;

        for (int i = 0; i < this.filterList.size(); i++) {
            AlarmFilterData alarmFilterData = (AlarmFilterData) this.filterList.get(i);
            if ((alarmFilterData.isFilter()) && (alarmFilterData.filterAlarmData(alarm))) {
                equal = true;
                break;
            }
        }
        
        if (equal)
            add(0, alarm);
    }

    public void addFilterList(AlarmFilterData alarmFilterData) {
        if (alarmFilterData == null) {
            return;
        }
        this.filterList.add(alarmFilterData);
    }
    
    public void addFilterList(ArrayList alarmFilterData) {
        if ((alarmFilterData == null) || (alarmFilterData.size() == 0)) {
            return;
        }
        for (int i = 0; i < alarmFilterData.size(); i++) {
            this.filterList.add(alarmFilterData.get(i));
        }
    }

    public AlarmFilterData getFilterList(int i) {
        return (AlarmFilterData) this.filterList.get(i);
    }

    /**
     * With no active filter every cached row is copied; otherwise each row goes through add.
     * Walking from the oldest row and inserting at 0 keeps the cache's order: [C, B, A] is filled
     * as A, then B, then C.
     */
    public void refresh(Vector alarmData) {
        clear();
        boolean filter = false;

        for (int i = 0; i < this.filterList.size(); i++) {
            AlarmFilterData alarmFilterData = (AlarmFilterData) this.filterList.get(i);
            if (alarmFilterData.isFilter()) {
                filter = true;
                break;
            }

        }

        if (!(filter))
            for (int i = alarmData.size() - 1; i >= 0; i--)
                add(0, alarmData.get(i));
        else {
            // The cast picks the filtering add(Vector) rather than Vector's add(Object).
            for (int i = alarmData.size() - 1; i >= 0; i--)
                add((Vector) alarmData.get(i));
        }
    }

    public void removeFilterList() {
        this.filterList.clear();
    }
}
