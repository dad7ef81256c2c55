// Stand-in for the Xray core proxy engine (a native Go library no registry serves). The real engine
// runs the inbounds and outbounds of an Xray JSON config. This stand-in moves no traffic: it checks
// that the config is a JSON object with at least one inbound, keeps it while "running", and drops
// it on stop, one engine at a time as the real library does.
package xraycore;

public final class CoreEngine {
    private static String runningConfig;

    private CoreEngine() {
    }

    /** Starts the engine with a JSON config; throws IllegalArgumentException if it is not usable. */
    public static synchronized void start(String configJson) {
        if (runningConfig != null) {
            throw new IllegalStateException("Engine already running");
        }
        String text = configJson == null ? "" : configJson.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            throw new IllegalArgumentException("Config is not a JSON object");
        }
        if (!text.contains("\"inbounds\"")) {
            throw new IllegalArgumentException("Config has no inbounds");
        }
        runningConfig = text;
    }

    public static synchronized void stop() {
        runningConfig = null;
    }

    public static synchronized boolean isRunning() {
        return runningConfig != null;
    }
}
