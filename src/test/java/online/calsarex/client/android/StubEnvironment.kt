package online.calsarex.client.android

import java.nio.file.Files
import java.nio.file.Path
import stub.backend.BackendStub

/**
 * Starts the backend stand-in once per JVM: HTTP on 8089 (the Remote Config default
 * `api_base_url`) and HTTPS on 443 for the static-config mirrors and Firebase, which the JVM reaches
 * through the hosts file named by -Djdk.net.hosts.file (pom.xml) and the stand-in's certificate.
 */
object StubEnvironment {
    val backend: BackendStub by lazy {
        val target = Path.of("target")
        Files.createDirectories(target)
        System.getProperty("jdk.net.hosts.file")?.let { BackendStub.writeHostsFile(Path.of(it)) }
        val stub = BackendStub.start(8089).startTls(443, target.resolve("stub-keystore.p12"))
        System.setProperty("javax.net.ssl.trustStore", stub.trustStorePath().toAbsolutePath().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        stub
    }
}
