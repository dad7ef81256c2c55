/*
 * Sends SingleActivityAction.OpenUpdateLink with the captured update's download URL, casting data
 * to Required for classId 0 and to Available otherwise. StartScreenBodyLambda builds it with 0 and
 * 1 to match, and a mismatched pair fails with ClassCastException.
 */
package online.calsarex.client.android

import online.calsarex.client.android.update.domain.UpdateData

/** Sends an open-update-link action for a required (classId 0) or available update. */
public final class UpdateActionLambda(
    val function: (Any?) -> Unit,
    val data: UpdateData,
    val classId: Int
) : Function0<Any?> {

    public override fun invoke(): Any? {
        when (classId) {
            0 -> {
                function.invoke(SingleActivityAction.OpenUpdateLink((data as UpdateData.Required).downloadUrl))
                return Unit
            }
            else -> {
                function.invoke(SingleActivityAction.OpenUpdateLink((data as UpdateData.Available).downloadUrl))
                return Unit
            }
        }
    }
}
