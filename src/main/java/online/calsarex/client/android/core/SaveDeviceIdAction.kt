/*
 * Suspend lambda for a preferences edit that writes the string id under one of three repository
 * keys, chosen by kind. create makes a fresh copy bound to the given MutablePreferences, and
 * invoke runs that copy's invokeSuspend at once; nothing in it suspends, so the write finishes
 * before invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SaveDeviceIdAction(
    private val repository: DataStoreRepository,
    private val id: String,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null
    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Kind is narrowed to 0, 1 or 2; kind 7 becomes 2 and still writes countryCodeKey, so the
        // narrowing never changes which key is chosen.
        val i = SaveDeviceIdAction(repository, id, completion as Continuation<Any?>, when (kind) { 0 -> 0; 1 -> 1; else -> 2 })
        i.preferences = value as MutablePreferences?
        return i
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SaveDeviceIdAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // preferences is only set through create, so invokeSuspend needs to run on a copy made
        // there.
        val p = preferences as MutablePreferences
        // A failed Result is rethrown here, before any preference changes.
        `$result`.getOrThrow()
        // kind selects which preference receives the string
        when (kind) {
            0 -> p[repository.deviceIdKey] = id
            1 -> p[repository.countryListKey] = id
            else -> p[repository.countryCodeKey] = id
        }
        return Unit
    }
}
