/*
 * Resumes repository.isFreeMode: invokeSuspend keeps the incoming Result in result, sets label's
 * top bit (0 becomes Int.MIN_VALUE, 2 becomes -2147483646), then re-calls isFreeMode with this
 * frame as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IsFreeModeContinuation(
    private val repository: DataStoreRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (repository::isFreeMode).startCoroutineUninterceptedOrReturn(this)
    }
}
