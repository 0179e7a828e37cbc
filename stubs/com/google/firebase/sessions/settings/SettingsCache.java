// Stand-in for Firebase Sessions' SettingsCache: settings kept in a DataStore (dataStore).
package com.google.firebase.sessions.settings;

import androidx.datastore.core.DataStoreImpl;

public class SettingsCache {
    public final DataStoreImpl dataStore;

    public SettingsCache(DataStoreImpl dataStore) {
        this.dataStore = dataStore;
    }
}
