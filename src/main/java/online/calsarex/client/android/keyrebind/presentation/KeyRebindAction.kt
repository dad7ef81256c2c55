package online.calsarex.client.android.keyrebind.presentation

/*
 * Kotlin form of KeyRebindAction.java and its KeyRebindAction$*.java subclasses, which stay out of
 * the build: the callers name the subclasses as nested members (KeyRebindAction.Rebind).
 */

/**
 * Base type for the actions the key-rebind screen can send; each subclass is a singleton.
 */
sealed class KeyRebindAction {
    data object Close : KeyRebindAction()
    data object OpenKeyBot : KeyRebindAction()
    data object Rebind : KeyRebindAction()
}
