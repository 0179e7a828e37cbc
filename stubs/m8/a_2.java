// Stand-in for Kotlin's EnumEntries: the read-only list of an enum's constants.
package m8;

import java.util.List;

public interface a_2<E extends Enum<E>> extends List<E> {
}
