/*
 * Suspend lambda for a preferences edit that stores login data, either in full or as just its
 * request id, depending on kind. create copies the action onto the given MutablePreferences and
 * invoke runs the copy's invokeSuspend straight away; nothing in it suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.json.Json
import kotlin.jvm.functions.Function2

internal class SaveLoginDataAction(
    private val repository: DataStoreRepository,
    private val data: LoginInfo,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null
    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Kind collapses to 0 or 1, so kind 4 becomes 1 and takes the request id branch.
        val i = SaveLoginDataAction(repository, data, completion as Continuation<Any?>, if (kind == 0) 0 else 1)
        i.preferences = value as MutablePreferences?
        return i
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SaveLoginDataAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val p = preferences as MutablePreferences
        // Rethrows a failed Result before anything is written.
        `$result`.getOrThrow()
        // kind 0 stores the whole login info as JSON, any other kind only the request id
        when (kind) {
            // Uses the default Json configuration with LoginInfo's serializer.
            0 -> p[repository.loginDataKey] = Json.encodeToString(LoginInfo.serializer(), data)
            else -> p[repository.requestIdKey] = data.publicRequestId
        }
        return Unit
    }
}
