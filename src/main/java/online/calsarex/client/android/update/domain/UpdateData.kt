/*
 * Models the three update outcomes: none, optional or required, each with a message and a download
 * link.
 */
package online.calsarex.client.android.update.domain

sealed interface UpdateData {
    data object None : UpdateData {
        override fun toString(): String = "None"
    }

    data class Available(val message: String, val downloadUrl: String) : UpdateData

    data class Required(val message: String, val downloadUrl: String) : UpdateData
}
