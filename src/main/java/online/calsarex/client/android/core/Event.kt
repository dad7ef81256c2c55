package online.calsarex.client.android.core

/*
 * Kotlin form of Event.java and its Event$*.java subclasses, which stay out of the build: the
 * callers name the subclasses as nested members (Event.None, Event.Toast(...)).
 */

/**
 * Base type for app events. Most subclasses are stateless singletons; Toast carries a message
 * resource.
 */
abstract class Event {
    data object None : Event()
    data object CloseApp : Event()
    data object LanguageChanged : Event()
    data object OpenKeyBot : Event()
    data object OpenTgChannel : Event()
    data object RestartProcess : Event()

    /**
     * Event that carries a message resource id. Two toasts are equal only when their ids match.
     */
    data class Toast(val messageRes: Int) : Event()
}
