/*
 * Checks that ConfigMapper.parseConfig reads a wg-quick style config, including its Jc, Jmin and
 * Jmax lines, into an interface and one peer. It also checks that parseConfig fails with
 * MappingException for a wrong section header or for an [Interface] without PrivateKey.
 */
package online.calsarex.client.android.tunnel

import awg.network.MappingException
import org.amnezia.awg.crypto.Key
import org.amnezia.awg.crypto.KeyPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Base64

class ConfigMapperTest {
    /**
     * Fixed 32-byte keys (bytes 1 to 32 and bytes 7 to 38) keep the config the same on every run
     * and give the client and the server different keys.
     */
    private val clientKeys = KeyPair(Key.fromBase64(Base64.getEncoder().encodeToString(ByteArray(32) { (it + 1).toByte() })))
    private val serverKeys = KeyPair(Key.fromBase64(Base64.getEncoder().encodeToString(ByteArray(32) { (it + 7).toByte() })))

    private fun config(extraInterface: String = "", header: String = "[Interface]") = """
        $header
        PrivateKey = ${clientKeys.privateKey.toBase64()}
        Address = 10.8.0.7/32
        DNS = 1.1.1.1
        Jc = 4
        Jmin = 40
        Jmax = 70
        $extraInterface

        [Peer]
        PublicKey = ${serverKeys.publicKey.toBase64()}
        AllowedIPs = 0.0.0.0/0
        Endpoint = 127.0.0.1:51820
        PersistentKeepalive = 25
    """.trimIndent()

    @Test
    fun parsesAnAmneziaWgConfig() {
        val parsed = ConfigMapper.parseConfig(config())
        // The config holds only the client's private key, so a matching public key shows that the
        // key pair was derived from it.
        assertEquals(clientKeys.publicKey, parsed.`interface`.keyPair.publicKey)
        assertEquals("10.8.0.7/32", parsed.`interface`.addresses.single().toString())
        assertEquals(1, parsed.peers.size)
        assertEquals(serverKeys.publicKey, parsed.peers.single().publicKey)
    }

    @Test
    fun rejectsAnUnknownSectionAndAMissingPrivateKey() {
        assertThrows(MappingException::class.java) { ConfigMapper.parseConfig(config(header = "[Foo]")) }
        assertThrows(MappingException::class.java) {
            ConfigMapper.parseConfig(config().lines().filterNot { it.startsWith("PrivateKey") }.joinToString("\n"))
        }
    }
}
