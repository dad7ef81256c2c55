/*
 * Saves and reads the app's sign-in state through the data store repository, in three forms: a
 * request session (login info, request id, optional magic config), a static config string, and a
 * guest flag. Each save method writes its own data and clears some of the other forms. getState
 * then picks one form in a fixed priority. saveLoginInfo also sends the new expiry to the
 * subscription notification manager.
 */
package online.calsarex.client.android.core.auth

import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.User
import online.calsarex.client.android.core.VpnConfig

class AuthFacadeImpl(
    val dataStoreRepository: DataStoreRepository,
    @Suppress("UNUSED_PARAMETER")
    authAccountMapper: AuthAccountMapper,
    @Suppress("UNUSED_PARAMETER")
    authSessionMapper: AuthSessionMapper,
    private val magicConfigMapper: MagicConfigMapper,
    private val subscriptionNotificationsManager: SubscriptionExpirationNotificationsManagerImpl,
) {

    /**
     * Copies the account fields into a LoginInfo; a null email gives a null user. The rest of the
     * work is done by saveLoginInfo.
     */
    suspend fun saveAccount(account: AuthAccount) {
        return saveLoginInfo(
            awg.share.data_store.models.LoginInfo(
                paidUntil = account.paidUntil,
                paymentLink = account.paymentLink,
                publicRequestId = account.publicRequestId,
                simplifiedStatus = account.simplifiedStatus,
                user = account.userEmail?.let(::User),
                autoRenewal = account.autoRenewal,
            )
        )
    }

    suspend fun getAccount(): AuthAccount? {
        return dataStoreRepository.getLoginData()?.let(AuthAccountMapper::mapToAccount)
    }

    suspend fun getSession(): AuthSession? {
        val loginInfo = dataStoreRepository.getLoginData()
        val storedRequestId = dataStoreRepository.getRequestId()
        // If the stored config cannot be decoded, runCatching turns the error into a null config
        // instead of failing the whole session read.
        val magicConfig = dataStoreRepository.getMagicConfigRaw()?.let { raw ->
            runCatching {
                magicConfigMapper.json.decodeFromString(VpnConfig.serializer(), raw)
            }.getOrNull()
        }
        val account = loginInfo?.let(AuthAccountMapper::mapToAccount)
        // The request id from login info wins over the separately stored one. If neither exists
        // there is no session, even when login info gave an account.
        val requestId = loginInfo?.publicRequestId ?: storedRequestId ?: return null
        return AuthSession(
            publicRequestId = requestId,
            account = account,
            magicConfig = magicConfig,
        )
    }

    suspend fun getState(): AuthState {
        val session = getSession()
        val staticConfig = dataStoreRepository.getStaticAuthConfig()
        val isGuest = dataStoreRepository.isGuestMode()

        // Priority order matters: a request session hides any static config, and either one hides
        // the guest flag.
        return when {
            session != null -> AuthState.AuthorizedRequest(session)
            staticConfig != null -> AuthState.AuthorizedStaticConfig(staticConfig)
            isGuest -> AuthState.Guest
            else -> AuthState.Empty
        }
    }

    suspend fun saveLoginInfo(loginInfo: awg.share.data_store.models.LoginInfo) {
        val existingRequestId = dataStoreRepository.getRequestId()
        val magicConfig: VpnConfig? = null
        val existingMagicConfigRaw = dataStoreRepository.getMagicConfigRaw()
        // The stored magic config is kept only while it belongs to the same request.
        val magicConfigRaw = magicConfig
            ?.let { magicConfigMapper.json.encodeToString(VpnConfig.serializer(), it) }
            ?.ifEmpty { null }
            ?: if (existingRequestId == loginInfo.publicRequestId) {
                existingMagicConfigRaw
            } else {
                null
            }

        // Login data is written before the kept or dropped magic config, and the static config is
        // cleared afterwards. Login data and static auth therefore do not both remain.
        dataStoreRepository.saveLoginData(loginInfo)
        dataStoreRepository.saveMagicConfigRaw(magicConfigRaw.orEmpty())
        dataStoreRepository.clearStaticAuthConfig()
        // An expiry is passed only when paidUntil is positive and auto renewal is off, scaled by
        // 1000 (1700 becomes 1700000); otherwise null is passed.
        return subscriptionNotificationsManager.onExpirationUpdated(
            loginInfo.paidUntil.takeIf { it > 0 && !loginInfo.autoRenewal }?.times(1000L)
        )
    }

    suspend fun saveRequestAuth(requestId: String, magicConfig: VpnConfig?) {
        val magicConfigRaw = magicConfig
            ?.let { magicConfigMapper.json.encodeToString(VpnConfig.serializer(), it) }
            .orEmpty()

        // A null magic config is written as an empty string through orEmpty.
        dataStoreRepository.saveRequestId(requestId)
        dataStoreRepository.saveMagicConfigRaw(magicConfigRaw)
        dataStoreRepository.clearStaticAuthConfig()
        // Request auth always leaves guest mode.
        return dataStoreRepository.setGuestMode(false)
    }

    suspend fun saveStaticConfigAuth(staticConfig: String) {
        dataStoreRepository.saveStaticAuthConfig(staticConfig)
        // Static config replaces any stored request auth data and turns guest mode off.
        dataStoreRepository.clearRequestAuthData()
        return dataStoreRepository.setGuestMode(false)
    }

    suspend fun setGuestMode(isGuest: Boolean) {
        // Turning guest mode on clears both other auth forms, while turning it off keeps them.
        if (isGuest) {
            dataStoreRepository.clearRequestAuthData()
            dataStoreRepository.clearStaticAuthConfig()
        }
        return dataStoreRepository.setGuestMode(isGuest)
    }
}
