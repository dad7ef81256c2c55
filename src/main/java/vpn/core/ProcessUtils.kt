/*
 * Checks whether the running process is the app's ":xray" process by comparing the process name
 * with the package name plus ":xray".
 */
package vpn.core

import android.app.Application
import android.content.Context
import android.os.Build

import java.io.File

fun isXrayProcess(context: Context): Boolean {
    val processName = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            // cmdline is NUL-terminated, so control characters are trimmed as well
            File("/proc/self/cmdline").readText().trim { it <= ' ' }
        }
    } catch (e: Throwable) {
        // If reading the process name fails, the check returns false.
        null
    } ?: return false
    return processName == "${context.packageName}:xray"
}
