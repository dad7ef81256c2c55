/*
 * Builds a YAML config for a tunnel that forwards to the given socks5 address and port, writes it
 * into the service's files directory, and returns the file's absolute path.
 */
package xray.tunnel

import java.io.File

class HevConfigUtil {
    fun prepareConfig(context: XrayVpnService, socksAddress: String, socksPort: Int, udpEnabled: Boolean): String {
        val configContent = """
            |tunnel:
            |  mtu: 1500
            |  ipv4: 10.0.0.2
            |
            |socks5:
            |  address: $socksAddress
            |  port: $socksPort
            |  udp: ${if (udpEnabled) "udp" else "tcp"}
            |
            |misc:
            |  task-stack-size: 81920
            |  log-level: warn
        """.trimMargin()

        val file = File(context.filesDir, "hev-socks5-tunnel.yml")
        // writeText replaces any earlier file of the same name, so each call leaves only the
        // latest settings; an I/O failure throws to the caller.
        file.writeText(configContent)
        return file.absolutePath
    }
}
