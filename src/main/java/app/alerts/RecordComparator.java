/*
 * Orders either OrderAlerts by arrival time, newest first, or maps by their "name" entry with null
 * names first; the kind field chooses which.
 */
package app.alerts;

import java.util.Comparator;
import java.util.Map;

public final class RecordComparator implements Comparator {

    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Long secondArrived = ((OrderAlert) second).arrivedMs;
                Long firstArrived = ((OrderAlert) first).arrivedMs;
                // A reference match returns 0 at once. Otherwise second.compareTo(first) puts the
                // later arrival ahead.
                return secondArrived == firstArrived ? 0 : secondArrived.compareTo(firstArrived);
            default:
                String firstName = (String) ((Map) first).get("name");
                String secondName = (String) ((Map) second).get("name");
                return firstName == secondName ? 0 : firstName == null ? -1 : secondName == null ? 1 : firstName.compareTo(secondName);
        }
    }
}
