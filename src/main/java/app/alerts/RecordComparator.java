package app.alerts;

import java.util.Comparator;
import java.util.Map;

/**
 * Kind 0 orders alerts newest first. Any other kind orders maps by name, with nulls first.
 */
public final class RecordComparator implements Comparator {

    public final int kind;

    public RecordComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Long l = ((OrderAlert) obj2).arrivedMs;
                Long l2 = ((OrderAlert) obj).arrivedMs;
                // The arguments are swapped, so a later arrivedMs sorts first. The same Long
                // reference returns 0.
                return l == l2 ? 0 : l.compareTo(l2);
            default:
                String str = (String) ((Map) obj).get("name");
                String str2 = (String) ((Map) obj2).get("name");
                // A null name sorts before any non-null name. Two nulls compare equal.
                return str == str2 ? 0 : str == null ? -1 : str2 == null ? 1 : ((Comparable) str).compareTo(str2);
        }
    }
}
