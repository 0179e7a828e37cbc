// Stand-in for a DataStore state that only records the version of the data it stands for (the
// state an update message carries in place of the data it was asked against). Not one of
// AndroidX DataStore's own state classes, hence the plain name.
package datastore;

import androidx.datastore.core.State;

public final class VersionOnlyState extends State {
    public VersionOnlyState(int version) {
        super(version);
    }
}
