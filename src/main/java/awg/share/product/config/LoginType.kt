package awg.share.product.config

/*
 * Kotlin form of LoginType.java and its LoginType$*.java singletons, which stay out of the build:
 * Kotlin and Java callers name them as nested members (LoginType.RequestIdEmailOtp.INSTANCE).
 */

/**
 * How a product signs in. Implementations are stateless singletons compared by type.
 */
sealed interface LoginType {
    data object RequestIdEmailOtp : LoginType
    data object StaticAwgConfig : LoginType
}
