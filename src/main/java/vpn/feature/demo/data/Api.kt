package vpn.feature.demo.data

import awg.network.Endpoint
import io.ktor.client.HttpClient

/** The demo feature's HTTP access: the client and the endpoint paths it calls. */
public class Api(
    public val endpoint: Endpoint,
    public val client: HttpClient,
)
