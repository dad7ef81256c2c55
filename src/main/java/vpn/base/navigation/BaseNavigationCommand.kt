package vpn.base.navigation

/** A navigation command that a feature navigator sends to the screen host. */
abstract class BaseNavigationCommand {
    /** No command is pending. */
    data object Idle : BaseNavigationCommand()
}
