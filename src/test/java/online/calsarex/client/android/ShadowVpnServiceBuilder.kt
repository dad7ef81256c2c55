package online.calsarex.client.android

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import java.net.InetAddress
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The system's side of VpnService.Builder under Robolectric: its String overloads parse addresses
 * with a hidden InetAddress method the JVM lacks, and establish() has no VPN system service to ask.
 * Here addresses are parsed by the JVM and establish() gives the descriptor of a file, as if the TUN
 * interface came up.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder =
        builder.addAddress(InetAddress.getByName(address), prefixLength)

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder =
        builder.addRoute(InetAddress.getByName(address), prefixLength)

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val file = ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
        // Robolectric reads a descriptor's number by reflection into java.io, which this JVM keeps
        // closed, so the TUN's number is made up.
        return object : ParcelFileDescriptor(file) {
            override fun getFd() = 100
        }
    }
}
