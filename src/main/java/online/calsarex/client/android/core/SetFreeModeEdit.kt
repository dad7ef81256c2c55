/*
 * Writes isFree into the repository's freeModeKey using the same hand-written suspend lambda shape
 * as a DataStore edit block: create binds a copy to the MutablePreferences, invoke runs that copy
 * at once, and invokeSuspend does the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SetFreeModeEdit(
    private val repository: DataStoreRepository,
    private val isFree: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    private var savedPreferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetFreeModeEdit(repository, isFree, completion as Continuation<Any?>).apply {
            savedPreferences = value
        }
    }

    /**
     * The body has no suspension point, so it completes inside this call.
     */
    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        (create(p1, p2) as SetFreeModeEdit).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        val preferences = savedPreferences as MutablePreferences
        // A failed Result is rethrown here, leaving freeModeKey unchanged.
        result.getOrThrow()
        preferences[repository.freeModeKey] = isFree
        return Unit
    }
}
