package online.calsarex.client.android

import android.app.Application
import android.app.Service
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Plays the system's part for the services the app starts: each started intent is delivered to its
 * service (created on its first start, as the system would), and a service that stopped itself is
 * destroyed.
 */
class SystemServices(private val app: Application) {
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    fun deliver() {
        running.entries.removeIf { (_, controller) ->
            shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            val controller = running.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** The running instance of [type], or null if it is not running. */
    fun <T : Service> get(type: Class<T>): T? = type.cast(running[type.name]?.get())
}
