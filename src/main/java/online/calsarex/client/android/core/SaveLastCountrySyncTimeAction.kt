@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SaveLastCountrySyncTimeAction(
    private val repository: DataStoreRepository,
    private val time: Long,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null
    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = SaveLastCountrySyncTimeAction(repository, time, completion as Continuation<Any?>)
        i.preferences = value as MutablePreferences?
        return i
    }

    /**
     * Each call builds a fresh copy via create, so repeated calls never share the preferences
     * field.
     */
    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SaveLastCountrySyncTimeAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val p = preferences as MutablePreferences
        `$result`.getOrThrow()
        // The time is stored as given with no range check, so zero or negative values are kept. It
        // goes in as a Long under the key's name, as awg DataStoreRepository stores and reads it.
        p[longPreferencesKey(repository.lastCountrySyncTimeKey.name)] = time
        return Unit
    }
}
