/*
 * Holds the DataStoreRepository it is given in a public field and has no other behaviour.
 */
package online.calsarex.client.android.core;

import awg.share.data_store.DataStoreRepository;

public final class DeviceIdRepositoryImpl {

    public final DataStoreRepository dataStore;

    public DeviceIdRepositoryImpl(DataStoreRepository dataStore) {
        this.dataStore = dataStore;
    }
}
