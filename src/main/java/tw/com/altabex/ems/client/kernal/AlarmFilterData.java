/*
 * Holds up to thirteen per-column filter strings and tests alarm rows, given as Vectors of
 * columns, against them. The filter flag records whether any column has been set; while it is
 * false every row passes.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.Arrays;
import java.util.Vector;

public class AlarmFilterData {
    private static int FILTER_COLUMN_COUNT = 13;

    private boolean filter = false;

    private String[] filterData = new String[FILTER_COLUMN_COUNT];

    /**
     * Indexes of 13 or more are ignored; setting any entry, even null or empty, turns the flag on.
     */
    public void addFilterData(int index, String data) {
        if (index >= FILTER_COLUMN_COUNT) {
            return;
        }
        this.filterData[index] = data;
        this.filter = true;
    }

    public boolean filterAlarmData(Vector alarm) {
        boolean equal = true;
        if (!this.filter) {
            return equal;
        }
        int alarmColumnCount = alarm.size();

        for (int i = 0; i < FILTER_COLUMN_COUNT; i++) {
            // Unset, empty and out-of-range columns are skipped, so a row shorter than thirteen
            // columns is judged only on the columns it has.
            if ((this.filterData[i] == null) || (this.filterData[i].equals("")) || (i >= alarmColumnCount))
                continue;
            // Column 4 matches when the alarm text holds every comma-separated part of the filter,
            // e.g. "port-1,slave-0" accepts filter "port-1" but "port-11" does not. Other columns
            // match when the filter lists the alarm text whole, e.g. filter "A,B" accepts value "B".
            if (i == 4) {
                if (holds(alarm.get(i).toString(), this.filterData[i]))
                    continue;
                equal = false;

                break;
            }
            if (!holds(this.filterData[i], alarm.get(i).toString())) {
                equal = false;

                break;
            }

        }

        return equal;
    }

    /**
     * Splits both strings on commas and checks that every part of parts is an entry of list, e.g.
     * holds("A,B", "B") is true but holds("A,B", "B,C") is false.
     */
    private static boolean holds(String list, String parts) {
        return Arrays.asList(list.split(",")).containsAll(Arrays.asList(parts.split(",")));
    }

    /**
     * Returns the live array, so writes through it change matching without touching the flag.
     */
    public String[] getfilterData() {
        return this.filterData;
    }

    public boolean isFilter() {
        return this.filter;
    }

    public void removeFilterData(int index) {
        if (index >= FILTER_COLUMN_COUNT) {
            return;
        }
        this.filterData[index] = null;
        // The flag stays on while any entry is non-null and drops only when all thirteen are null.
        int i = 0;
        do {
            if (i >= FILTER_COLUMN_COUNT)
                break;
            if (this.filterData[i] != null) {
                this.filter = true;
                return;
            }
            i++;
        }

        while (true);
        this.filter = false;
    }
}
