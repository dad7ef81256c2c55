package online.calsarex.client.android

import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant
import stub.backend.BackendStub

/**
 * Starts the backend stand-in once per JVM: HTTP on 8089 (the Remote Config default
 * `api_base_url`) and HTTPS on 443 for the static-config mirrors and Firebase, which the JVM reaches
 * through the hosts file named by -Djdk.net.hosts.file (pom.xml) and the stand-in's certificate.
 * Each Robolectric sandbox loads this class anew, so the running server is kept in the system
 * properties and reached by reflection from the other sandboxes.
 */
object StubEnvironment {
    private const val KEY = "stub.backend.instance"

    val backend: Handle by lazy {
        val running = synchronized(System.getProperties()) {
            System.getProperties()[KEY] ?: start().also { System.getProperties()[KEY] = it }
        }
        Handle(running)
    }

    private fun start(): Any {
        val target = Path.of("target")
        Files.createDirectories(target)
        System.getProperty("jdk.net.hosts.file")?.let { BackendStub.writeHostsFile(Path.of(it)) }
        val stub = BackendStub.start(8089).startTls(443, target.resolve("stub-keystore.p12"))
        System.setProperty("javax.net.ssl.trustStore", stub.trustStorePath().toAbsolutePath().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return stub
    }

    /** The running stand-in, whichever sandbox started it. */
    class Handle(private val stub: Any) {
        fun url(): String = stub.javaClass.getMethod("url").invoke(stub) as String

        /** Test-only: marks the account paid until [until] (nothing else may). */
        fun markPaid(publicRequestId: String, until: Instant) {
            stub.javaClass.getMethod("markPaid", String::class.java, Instant::class.java).invoke(stub, publicRequestId, until)
        }
    }
}
