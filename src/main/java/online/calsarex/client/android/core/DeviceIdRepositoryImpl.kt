package online.calsarex.client.android.core

import awg.share.data_store.DataStoreRepository

/*
 * Kotlin form of DeviceIdRepositoryImpl.java, which stays out of the build: networkModule calls
 * the suspending getDeviceId() for the X-Device-Id header, which a Java class cannot offer.
 */

/**
 * The given DataStoreRepository is its only state.
 */
class DeviceIdRepositoryImpl(val dataStore: DataStoreRepository) {

    /**
     * The id VpnnApp stored at start; null before it is stored.
     */
    suspend fun getDeviceId(): String? = dataStore.getDeviceId()
}
