package online.calsarex.client.android.login

import awg.analytics.AnalyticsTracker
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.network.NetworkResult

/**
 * Stand-in for the missing SendCodeUseCase: checks the one-time code sent to an e-mail and stores
 * the account the server answers with. Built by the core module with these six dependencies.
 */
class SendCodeUseCase(
    val api: LoginApi,
    val authFacade: AuthFacadeImpl,
    val authAccountMapper: AuthAccountMapper,
    val mapper: LoginMapper,
    val remoteConfig: RemoteConfigRepository,
    val analyticsTracker: AnalyticsTracker,
) {
    suspend fun sendCode(email: String, code: String): NetworkResult<LoginDTO> = api.sendCode(email, code)

    /**
     * Stores the account (DataStore loginData), after which the app counts as logged in.
     */
    suspend fun saveLoginData(data: LoginDTO) {
        authFacade.saveAccount(AuthAccountMapper.mapToAccount(LoginMapper.map(data)))
    }
}
