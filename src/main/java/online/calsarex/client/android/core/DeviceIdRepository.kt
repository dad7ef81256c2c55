/*
 * Gives the app a persistent device ID: a stored value wins, otherwise a name-based UUID is
 * derived from ANDROID_ID, or a random UUID is used if that is null, empty or the one excluded
 * value.
 */
package online.calsarex.client.android.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.UUID

class DeviceIdRepository(private val dataStore: DataStoreRepository, private val context: Context) {

    @SuppressLint("HardwareIds")
    suspend fun getDeviceId(): String {
        // Попытка получить существующий ID из DataStore
        return dataStore.getDeviceId() ?: run {
            // Генерация нового ID
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeIf { it.isNotEmpty() && it != "9774d56d682e549c" }
                ?.let { uniqueSeed ->
                    UUID.nameUUIDFromBytes(uniqueSeed.toByteArray()).toString()
                } ?: UUID.randomUUID().toString()

            // Сохранение сгенерированного ID
            dataStore.saveDeviceId(androidId)
            // The value is saved before returning, so later calls read it back instead of
            // generating again.
            androidId
        }
    }
}
