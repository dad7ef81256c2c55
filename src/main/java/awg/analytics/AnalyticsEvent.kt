/*
 * Describes an analytics event as a name plus a parameter map, compared by value: two events are
 * equal when both fields match, and map equality ignores entry order.
 */
package awg.analytics

class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?> = mapOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false

        if (name != other.name) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the same two fields as equals, so equal events always hash alike.
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsEvent(name=$name, params=$params)"
    }
}
