package online.calsarex.client.android.core

import awg.share.remoteconfig.RemoteConfigInterface

import kotlinx.serialization.json.Json

import online.calsarex.client.android.uikit.view.Segment
import online.calsarex.client.android.update.data.UpdateDataModel

class RemoteConfigRepository(
    @JvmField val remoteConfig: RemoteConfigInterface
) {
    // Remote values may carry fields the models lack; those are skipped.
    val json = Json { ignoreUnknownKeys = true }


    val tgBot: String get() = remoteConfig.getString("tg_bot")
    val tgChannel: String get() = remoteConfig.getString("tg_channel")

    /**
     * The update rules from "update_config_android". A blank value, or one that does not decode,
     * gives null, which means no update is offered.
     */
    internal fun getUpdateConfig(): UpdateDataModel? {
        val jsonString = remoteConfig.getString("update_config_android")
        if (jsonString.isNullOrBlank()) return null
        return runCatching { json.decodeFromString<UpdateDataModel>(jsonString) }.getOrNull()
    }

    fun getVpnList(): List<Segment> {
        val jsonString = remoteConfig.getString("vpn_connections_android")
        // A blank value (no value yet) gives no segments. Malformed text still throws, and nothing
        // here catches it.
        if (jsonString.isBlank()) return emptyList()
        return json.decodeFromString<List<Segment>>(jsonString)
    }
}
