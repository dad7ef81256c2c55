package online.calsarex.client.android.core

/*
 * Kotlin form of MagicConfigParseResult.java and its MagicConfigParseResult$*.java variants, which
 * stay out of the build: the callers name the variants as nested members.
 */

/**
 * Parse outcome, which is one of RawAwgConfig, EncodedRequestConfig or InvalidConfig.
 */
sealed interface MagicConfigParseResult {
    /**
     * Result that holds the config text unchanged. Equality is exact, case-sensitive string
     * comparison.
     */
    data class RawAwgConfig(val rawConfig: String) : MagicConfigParseResult

    /**
     * Successful result holding a VpnConfig. Equality and hash come from that config.
     */
    data class EncodedRequestConfig(val config: VpnConfig) : MagicConfigParseResult

    /**
     * Failed result. The reason is the only state that equals and hashCode use.
     */
    data class InvalidConfig(val reason: MagicConfigParseError) : MagicConfigParseResult
}
