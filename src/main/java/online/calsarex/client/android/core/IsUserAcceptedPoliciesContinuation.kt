/*
 * Resumes repository.isUserAcceptedPolicies: invokeSuspend keeps the incoming Result in result,
 * sets label's top bit (0 becomes Int.MIN_VALUE), then calls isUserAcceptedPolicies again with
 * this frame as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package online.calsarex.client.android.core

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IsUserAcceptedPoliciesContinuation(
    private val repository: DataStoreRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (repository::isUserAcceptedPolicies).startCoroutineUninterceptedOrReturn(this)
    }
}
