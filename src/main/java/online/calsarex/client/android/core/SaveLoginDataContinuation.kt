package online.calsarex.client.android.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SaveLoginDataContinuation(
    private val repository: DataStoreRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var info: LoginInfo? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-entry passes null data, so saveLoginData gets no LoginInfo through the argument here.
        return repository.saveLoginData(null, this)
    }
}
