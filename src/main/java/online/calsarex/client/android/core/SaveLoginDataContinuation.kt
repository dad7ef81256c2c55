/*
 * Resumes repository.saveLoginData: each resume stores the Result, sets label's top bit, then
 * calls saveLoginData again with the kept LoginInfo and this frame as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SaveLoginDataContinuation(
    private val repository: DataStoreRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * Must be set before the frame is resumed; a null here fails the cast on re-entry.
     */
    var info: LoginInfo? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-entry passes the LoginInfo this frame holds.
        return (repository::saveLoginData).startCoroutineUninterceptedOrReturn(info as LoginInfo, this)
    }
}
