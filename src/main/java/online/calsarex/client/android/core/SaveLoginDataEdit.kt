/*
 * Supplies a hand-written suspend lambda for a DataStore preferences edit: create makes a copy
 * bound to the MutablePreferences, invoke runs that copy's body at once, and invokeSuspend writes
 * the one value that classId selects into a repository key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import androidx.datastore.preferences.core.MutablePreferences

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Вспомогательные классы
internal class SaveLoginDataEdit(private val classId: Int,
                                completion: Continuation<Any?>?, private val repository: DataStoreRepository
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences, so running the body on an
     * instance not made by create would fail.
     */
    private var savedPreferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveLoginDataEdit(classId, completion as Continuation<Any?>, repository).apply {
            savedPreferences = value
        }
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? {
        (create(p1, p2) as SaveLoginDataEdit).invokeSuspend(Result.success(
            Unit
        ))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        val preferences = savedPreferences as MutablePreferences
        // A failed Result is rethrown before any key is written.
        result.getOrThrow()

        // classId выбирает, какую запись изменить
        when (classId) {
            // For example, classId 5 resets premiumAdShowTimeKey to 0, while any id outside 0 to 8
            // stamps it with the current time.
            0 -> preferences[repository.guestModeKey] = false
            1 -> preferences[repository.loginDataKey] = ""
            2 -> preferences[repository.requestIdKey] = ""
            3 -> preferences[repository.freeModeKey] = false
            4 -> preferences[repository.guestModeKey] = false
            5 -> preferences[repository.premiumAdShowTimeKey] = 0L
            6 -> preferences[repository.isUserFirstSessionKey] = true
            7 -> preferences[repository.isUserFirstSessionKey] = false
            8 -> preferences[repository.firstStartKey] = "true"
            else -> preferences[repository.premiumAdShowTimeKey] = System.currentTimeMillis()
        }

        return Unit
    }
}
