package online.calsarex.client.android.login

import awg.share.data_store.models.LoginInfo
import java.time.OffsetDateTime
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthAccount
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.network.NetworkResult

/*
 * Kotlin form of QuickLoginUseCase.java (a holder of its dependencies only), which stays out of the
 * build; this one adds the operations QuickLoginViewModel calls.
 */

/**
 * TV quick login: gets a code from the server, which the user confirms on the website, and checks
 * whether that happened.
 */
class QuickLoginUseCase(
    val api: LoginApi,
    val remoteConfig: RemoteConfigRepository,
    val mapper: LoginMapper,
    val authFacade: AuthFacadeImpl,
    val accountMapper: AuthAccountMapper,
) {
    /**
     * The website address the code is entered at, without its scheme: the host of the API base
     * URL.
     */
    fun getQuickLoginUrl(): String = api.endpoints.baseUrl.substringAfter("://").trimEnd('/')

    /**
     * A new code and the milliseconds it stays valid, or null when the server gave none.
     */
    suspend fun createQuickLogin(): QuickLoginVO? {
        val result = api.createQuickLogin() as? NetworkResult.Success ?: return null
        val data = result.data
        val expiresAtMs = OffsetDateTime.parse(data.expiresAt).toInstant().toEpochMilli()
        return QuickLoginVO(data.code, expiresAtMs - System.currentTimeMillis())
    }

    /**
     * Success with null data means the code is not confirmed yet.
     */
    suspend fun checkQuickLogin(code: String): NetworkResult<LoginInfo?> =
        when (val response = api.checkQuickLogin(code)) {
            is NetworkResult.Success -> NetworkResult.Success(response.data?.let { LoginMapper.map(it) })
            is NetworkResult.Error -> NetworkResult.Error(response.reason, response.message)
            is NetworkResult.Failure -> NetworkResult.Failure(response.code, response.body)
        }

    suspend fun saveAccount(account: AuthAccount) {
        authFacade.saveAccount(account)
    }
}
