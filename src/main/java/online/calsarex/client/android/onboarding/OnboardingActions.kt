package online.calsarex.client.android.onboarding

/*
 * Kotlin form of FirstAction.java, SecondAction.java and their $-named singletons, which stay out
 * of the build: the callers name the actions as nested members (SecondAction.NavToLogin).
 */

/**
 * Actions of the first onboarding page.
 */
sealed class FirstAction {
    data object FinishOnboarding : FirstAction()

    data object OpenTgChannel : FirstAction()
}

/**
 * Actions of the second onboarding page; stateless singletons compared only by type.
 */
sealed class SecondAction {
    data object NavToLogin : SecondAction()

    data object OpenTgChannel : SecondAction()
}
