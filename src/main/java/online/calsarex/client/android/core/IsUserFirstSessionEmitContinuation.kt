/*
 * Resumes the owning IsFreeModeCollector's emit: each resume stores the incoming Result, sets
 * label's top bit, and re-enters emit passing null and this frame as its continuation.
 */
package online.calsarex.client.android.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsUserFirstSessionEmitContinuation(
    private val owner: IsFreeModeCollector,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
