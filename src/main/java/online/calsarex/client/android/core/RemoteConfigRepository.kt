package online.calsarex.client.android.core

import awg.share.remoteconfig.RemoteConfigInterface

import kotlinx.serialization.json.Json

import online.calsarex.client.android.uikit.view.Segment

class RemoteConfigRepository(
    private val remoteConfig: RemoteConfigInterface
) {
    private val json = Json { }


    fun getTgBot() = remoteConfig.getString("tg_bot")
    fun getTgChannel() = remoteConfig.getString("tg_channel")

    fun getVpnList(): List<Segment> {
        val jsonString = remoteConfig.getString("vpn_connections_android")

        // Default Json settings apply, so malformed text or an unknown key throws, and nothing
        // here catches it.
        return json.decodeFromString<List<Segment>>(jsonString)
    }
}
