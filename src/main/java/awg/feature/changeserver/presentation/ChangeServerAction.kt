package awg.feature.changeserver.presentation

/*
 * Kotlin form of ChangeServerAction.java and its ChangeServerAction$*.java subclasses, which stay
 * out of the build: Kotlin callers name the subclasses as nested members (ChangeServerAction.Close).
 */

/**
 * Root of the change-server screen's actions; each subclass is a stateless singleton.
 */
sealed class ChangeServerAction {
    data object ChangeServer : ChangeServerAction()
    data object Close : ChangeServerAction()
    data object Support : ChangeServerAction()
}
