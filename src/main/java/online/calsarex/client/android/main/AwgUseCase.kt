/*
 * Picks where a VPN config comes from for the current auth state, fetches or parses it, records
 * the client and server addresses it holds, then asks the tunnel manager to bring the tunnel up.
 * connectAvgTunnel routes to getAnonymousConfig, getPremiumConfig or a stored raw config, and each
 * path ends in connectWithConfig, which throws ConfigIsNullException when the chosen source
 * produced null. Fetch failures surface as AccountException or NetworkException for the caller to
 * handle. startService only launches ConnectionService, and nothing here calls it as part of
 * connecting.
 */
package online.calsarex.client.android.main

import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.PeerAddress

import java.util.stream.Collectors

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.main.domain.LocalAccess
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.tunnel.ConnectionService

import org.amnezia.awg.config.Attribute
import org.amnezia.awg.config.Config

import vpn.core.ContextUtils
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.util.splitPathAndQueryParams

class AwgUseCase(
    val tunnelManager: VpnTunnelManager,
    val ctxUtils: ContextUtils,
    val api: MainApi,
    val repo: DataStoreRepository,
    val authFacade: AuthFacadeImpl,
    mapper: ConfigMapper,
    val remoteConfig: RemoteConfigRepository,
) {

    class ConfigIsNullException(message: String) : Exception(message)
    /**
     * The reason is null for a blocked account, giving the message "Account error: null";
     * otherwise it carries the reason from a NetworkResult.Error.
     */
    class AccountException(val reason: ErrorReason?) : Exception("Account error: ${reason?.reason}")
    class NetworkException : Exception("Network error")

    /**
     * The checks run in order, so OVERRIDE_SERVER wins over every auth state. An auth state
     * matched by none of the branches returns without connecting or throwing.
     */
    suspend fun connectAvgTunnel(localAccess: LocalAccess, connectedID: String) {
        val authState = authFacade.getState()
        if (localAccess == LocalAccess.OVERRIDE_SERVER || authState is AuthState.Guest) {
            connectWithConfig(getAnonymousConfig())
            return
        }

        if (authState is AuthState.AuthorizedRequest) {
            // An empty connectedID falls back to the saved country code; if that is empty too,
            // getPremiumConfig sends no country parameter.
            val countryCode = if (connectedID.isNotEmpty()) connectedID else {
                repo.getSavedCountryCode()
            }
            connectWithConfig(getPremiumConfig(countryCode))
            return
        }

        if (authState is AuthState.AuthorizedStaticConfig) {
            // A raw config that fails to parse becomes null, so the caller sees
            // ConfigIsNullException rather than the parse error.
            connectWithConfig(runCatching { ConfigMapper.parseConfig(authState.rawConfig) }.getOrNull())
            return
        }
    }

    suspend fun connectWithConfig(config: Config?) {
        // All three sources can yield null (no anonymous path, no session, failed parse), and they
        // all end up here.
        if (config == null) throw ConfigIsNullException("Config is null, cannot connect to VPN tunnel")

        // Render the config in wg-quick text form to pick out the peer addresses
        val sb = StringBuilder()
        sb.append("[Interface]\n")
        val interfaze = config.`interface`
        val includedApplications = interfaze.getIncludedApplications()
        val excludedApplications = interfaze.getExcludedApplications()
        val dnsServers = interfaze.getDnsServers()
        val iface = java.lang.StringBuilder()
        val addresses = interfaze.getAddresses()

        if (!addresses.isEmpty()) {
            iface.append("Address = ").append(Attribute.join(addresses)).append('\n')
        }

        if (!dnsServers.isEmpty()) {
            // Search domains share the DNS line with the server addresses, so they are written
            // only when at least one DNS server exists.
            val dns: MutableList<String> = dnsServers.stream().map { it.hostAddress }
                .collect(Collectors.toList())
            dns.addAll(interfaze.getDnsSearchDomains())
            iface.append("DNS = ").append(Attribute.join(dns)).append('\n')
        }
        if (!excludedApplications.isEmpty()) {
            iface.append("ExcludedApplications = ").append(Attribute.join(excludedApplications)).append('\n')
        }
        if (!includedApplications.isEmpty()) {
            iface.append("IncludedApplications = ").append(Attribute.join(includedApplications)).append('\n')
        }
        // Each optional setting is written only when present. None of these lines feed the regexes
        // below, which read only Address and Endpoint.
        interfaze.getListenPort().ifPresent { iface.append("ListenPort = ").append(it).append('\n') }
        interfaze.getMtu().ifPresent { iface.append("MTU = ").append(it).append('\n') }
        interfaze.getObfsPsk().ifPresent { iface.append("ObfsPsk = ").append(it).append('\n') }
        interfaze.getJunkPacketCount().ifPresent { iface.append("Jc = ").append(it).append('\n') }
        interfaze.getJunkPacketMinSize().ifPresent { iface.append("Jmin = ").append(it).append('\n') }
        interfaze.getJunkPacketMaxSize().ifPresent { iface.append("Jmax = ").append(it).append('\n') }
        interfaze.getInitPacketJunkSize().ifPresent { iface.append("S1 = ").append(it).append('\n') }
        interfaze.getResponsePacketJunkSize().ifPresent { iface.append("S2 = ").append(it).append('\n') }
        interfaze.getCookieReplyPacketJunkSize()
            .ifPresent { iface.append("S3 = ").append(it).append('\n') }
        interfaze.getTransportPacketJunkSize().ifPresent { iface.append("S4 = ").append(it).append('\n') }
        interfaze.getInitPacketMagicHeader().ifPresent { iface.append("H1 = ").append(it).append('\n') }
        interfaze.getResponsePacketMagicHeader().ifPresent { iface.append("H2 = ").append(it).append('\n') }
        interfaze.getUnderloadPacketMagicHeader().ifPresent { iface.append("H3 = ").append(it).append('\n') }
        interfaze.getTransportPacketMagicHeader().ifPresent { iface.append("H4 = ").append(it).append('\n') }
        interfaze.getSpecialJunkI1().ifPresent { iface.append("I1 = ").append(it).append('\n') }
        interfaze.getSpecialJunkI2().ifPresent { iface.append("I2 = ").append(it).append('\n') }
        interfaze.getSpecialJunkI3().ifPresent { iface.append("I3 = ").append(it).append('\n') }
        interfaze.getSpecialJunkI4().ifPresent { iface.append("I4 = ").append(it).append('\n') }
        interfaze.getSpecialJunkI5().ifPresent { iface.append("I5 = ").append(it).append('\n') }

        iface.append("PrivateKey = ").append(interfaze.getKeyPair().getPrivateKey().toBase64()).append('\n')
        sb.append(iface.toString())

        // Each peer gets its own block. With several peers, only the first Endpoint is picked up
        // later, because find returns the earliest match.
        for (peer in config.peers) {
            sb.append("\n[Peer]\n")
            val builder = java.lang.StringBuilder()
            val allowedIps = peer.allowedIps

            if (!allowedIps.isEmpty()) {
                builder.append("AllowedIPs = ").append(Attribute.join(allowedIps)).append('\n')
            }

            peer.getEndpoint().ifPresent { builder.append("Endpoint = ").append(it).append('\n') }
            peer.getPersistentKeepalive().ifPresent { builder.append("PersistentKeepalive = ").append(it).append('\n') }
            peer.getPreSharedKey().ifPresent { builder.append("PresharedKey = ").append(it.toBase64()).append('\n') }
            builder.append("PublicKey = ").append(peer.getPublicKey().toBase64()).append('\n')

            sb.append(builder.toString())
        }

        val configStringAwg = sb.toString()
        val ipv4 = "Address\\s*=\\s*([\\d.]+)".toRegex().find(configStringAwg)
        val ip = "Endpoint\\s*=\\s*([\\d.:]+)".toRegex().find(configStringAwg)
        // Either field is null when its regex found nothing. The addresses are still saved in that
        // case.
        val peerAddress = PeerAddress(clientIP = ipv4?.groupValues?.get(1), serverIP = ip?.groupValues?.get(1))
        // The addresses are stored before the tunnel is requested, so they are already saved by
        // the time the state changes.
        repo.savePeerAddress(peerAddress)
        // The tunnel receives the parsed Config itself. The text built above is used only for the
        // address extraction.
        val configAwg = VpnConfig.Awg(config = config)
        tunnelManager.setState(VpnTunnelState.UP, configAwg)
    }

    suspend fun getAnonymousConfig(): Config? {
        // The saved proxy type index must be within the remote VPN list, because plain indexing
        // throws when it is out of range.
        val selectedProxy = remoteConfig.getVpnList()[repo.getSelectedProxyTypeIndex()]
        // A proxy without an anonymous path returns null, which connectWithConfig then reports as
        // ConfigIsNullException.
        val anonymousPath = selectedProxy.anonymousPath ?: return null

        val (path, query) = splitPathAndQueryParams(anonymousPath)
        val anyConfigResult: NetworkResult<String> = api.getVpnConfig(path, query)
        // Every non-Success result, including an Error with a reason, becomes a NetworkException
        // on this path.
        if (anyConfigResult !is NetworkResult.Success) throw NetworkException()
        return ConfigMapper.parseConfig(anyConfigResult.data)
    }

    suspend fun getPremiumConfig(countryCode: String): Config? {
        val session = authFacade.getSession() ?: return null
        val requestId = session.publicRequestId

        val selectedProxy = remoteConfig.getVpnList()[repo.getSelectedProxyTypeIndex()]
        val (vpnPath, params) = splitPathAndQueryParams(selectedProxy.relativePath)
        // The params from the relative path are copied, then overwritten by the added keys. For
        // example, "cfg?x=1" with code "DE" sends x=1, public_request_id and iso_country_code=DE.
        val queryParams = params.toMutableMap().apply {
            put("public_request_id", requestId)
            if (countryCode.isNotEmpty()) put("iso_country_code", countryCode)
        }

        // The account is checked before any config is requested, so a blocked or failing account
        // never reaches getVpnConfig.
        val accountInfoResult: NetworkResult<LoginDTO> = api.getAccountInfo(requestId)

        if (accountInfoResult is NetworkResult.Success) {
            val accountInfo = accountInfoResult.data
            // A blocked account is reported without an error reason
            if (accountInfo.simplifiedStatus == "blocked") {
                throw AccountException(null)
            }
        }

        // A Success for an account that is not blocked passes both branches and continues to the
        // config request.
        if (accountInfoResult is NetworkResult.Error) {
            throw AccountException(accountInfoResult.reason)
        } else if (accountInfoResult is NetworkResult.Failure) {
            throw NetworkException()
        }

        val configResult: NetworkResult<String> = api.getVpnConfig(vpnPath, queryParams)

        // Error maps to AccountException so the server reason is kept. Any other non-Success maps
        // to NetworkException.
        if (configResult is NetworkResult.Success) {
            return ConfigMapper.parseConfig(configResult.data)
        } else if (configResult is NetworkResult.Error) {
            throw AccountException(configResult.reason)
        } else {
            throw NetworkException()
        }
    }

    fun startService() {
        val serviceIntent = Intent(ctxUtils.context, ConnectionService::class.java)

        // From API 26, starting a service from the background needs startForegroundService.
        // Earlier versions use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(ctxUtils.context, serviceIntent)
        } else {
            ctxUtils.context.startService(serviceIntent)
        }
    }
}
