package xray.tunnel

import android.util.Log
import xraycore.CoreEngine

/**
 * Starts and stops the Xray core with a JSON config (its SOCKS inbound feeds the hev tunnel).
 */
class XrayController {
    fun start(configJson: String) {
        Log.d(TAG, "Starting Xray core, config length=${configJson.length}")
        CoreEngine.start(configJson)
    }

    fun stop() {
        if (CoreEngine.isRunning()) {
            Log.d(TAG, "Stopping Xray core")
            CoreEngine.stop()
        }
    }

    private companion object {
        const val TAG = "XrayController"
    }
}
