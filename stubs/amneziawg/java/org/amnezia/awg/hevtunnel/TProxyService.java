// Stand-in for the native hev-socks5-tunnel wrapper shipped with the AmneziaWG tunnel library
// (org.amnezia.awg.hevtunnel): the native tunnel moved packets between the TUN fd and a SOCKS5 proxy
// as its YAML config says. The stand-in moves nothing: it checks that the config file can be read,
// records that it runs with it and that fd, and forgets them on stop.
package org.amnezia.awg.hevtunnel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class TProxyService {
    private static String runningConfigPath;
    private static int runningFd = -1;

    private TProxyService() {
    }

    public static synchronized void TProxyStartService(final String configPath, final int fd) {
        try {
            Files.readAllBytes(Paths.get(configPath));
        } catch (final IOException e) {
            throw new IllegalArgumentException("Cannot read tunnel config " + configPath, e);
        }
        runningConfigPath = configPath;
        runningFd = fd;
    }

    public static synchronized void TProxyStopService() {
        runningConfigPath = null;
        runningFd = -1;
    }
}
