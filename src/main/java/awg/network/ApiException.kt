package awg.network

import java.util.Locale

/*
 * Kotlin form of ApiException.java and its ApiException$*.java subclasses, which stay out of the
 * build: Mapper calls ApiException.parse(...) and names the subclasses as nested members. parse
 * was missing; it maps the "code" of an error body the way ErrorReason.parse does.
 */

/**
 * Base for API failures. Constructors that take a detail message require it to be non-empty; the
 * no-argument form has no message.
 */
sealed class ApiException : Exception {

    constructor() : super()

    constructor(message: String) : super(message) {
        require(message.isNotEmpty()) { "Detail message must not be empty" }
    }

    constructor(message: String, cause: Throwable) : super(message, cause) {
        require(message.isNotEmpty()) { "Detail message must not be empty" }
    }

    /**
     * Carries no message; callers tell it apart only by its type.
     */
    class AppUpdateRequired : ApiException()

    /**
     * Carries no message; callers tell it apart only by its type.
     */
    class Unknown : ApiException()

    companion object {
        /**
         * "app_update_required" in any case gives AppUpdateRequired; anything else, null included,
         * gives Unknown.
         */
        fun parse(reason: String?): ApiException =
            when (reason?.lowercase(Locale.ROOT)) {
                "app_update_required" -> AppUpdateRequired()
                else -> Unknown()
            }
    }
}
