/*
 * Pairs a display label with a country code, with one shared DEFAULT entry.
 */
package online.calsarex.client.android.main.presentation.model

data class CountryVO(
    val label: String,
    val code: String
) {
    companion object {
        val DEFAULT = CountryVO(
            label = "Автоматически",
            code = ""
        )
    }
}
