/*
 * Loads the account from the server and caches it through the auth facade, then answers UI
 * questions such as which banners, dialogs and VPN segments to show. Those answers come from the
 * cached account status, stored timestamps and flags, and remote config values. Each shouldShow
 * method writes its show time or flag when it returns true, so a call counts as showing the item.
 * Call each of these methods only once per real display, or later calls will be suppressed too
 * early. Logout clears the login data and the pending subscription-expiry notifications together.
 */
package online.calsarex.client.android.main.domain

import androidx.datastore.preferences.core.edit
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.data.CountryRepository
import online.calsarex.client.android.main.data.model.PoliciesConfigModel
import online.calsarex.client.android.login.LoginDTO
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.uikit.view.Segment
import online.calsarex.client.android.util.ContextUtils

class MainUseCase(
    val api: MainApi,
    val repo: DataStoreRepository,
    val authFacade: AuthFacadeImpl,
    private val authAccountMapper: AuthAccountMapper,
    val mapper: MainMapper,
    accountDomainMapper: AccountToDomainMapper,
    val remoteConfig: RemoteConfigRepository,
    val countryRepo: CountryRepository,
    val languageStore: LanguageStore,
    val contextUtils: ContextUtils,
    val subscriptionNotificationsManager: SubscriptionExpirationNotificationsManagerImpl,
) {

    suspend fun getAccountInfo(): NetworkResult<AccountInfoModel?> {
        // With no session it returns a failure at once and makes no API call.
        val session = authFacade.getSession() ?: return NetworkResult.Failure(999, "missing auth session")
        val result: NetworkResult<LoginDTO> = api.getAccountInfo(requestId = session.publicRequestId)
        return when (result) {
            is NetworkResult.Error -> NetworkResult.Error(result.reason, result.message)
            is NetworkResult.Failure -> NetworkResult.Failure(result.code, result.body)
            is NetworkResult.Success -> {
                val body = result.data
                // The account is saved before the model is built, so getSavedStatus and the trial
                // and blocked checks later read the status from this response.
                authFacade.saveAccount(AuthAccountMapper.mapToAccount(MainMapper.map(body)))
                NetworkResult.Success(
                    AccountInfoModel(
                        paidUntil = body.paidUntil?.let {
                            // A paidUntil with an offset is turned into epoch seconds, and a
                            // missing one gives -1. A string that does not parse throws
                            // DateTimeParseException out of this method instead of returning an
                            // error result.
                            ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toEpochSecond()
                        } ?: -1L,
                        paidUntilDate = body.paidUntil,
                        status = Status.fromApiValue(body.simplifiedStatus),
                        email = body.user?.email.orEmpty(),
                    )
                )
            }
        }
    }

    suspend fun getPoliciesDialogInfo(): PoliciesDomainModel? {
        // Once the user has accepted, remote config is not read and no dialog is shown.
        if (repo.isUserAcceptedPolicies()) return null

        val rawJsonString = remoteConfig.remoteConfig.getString("eula_config")
        // Any decode failure, such as malformed or empty JSON, becomes null, so the dialog is
        // skipped rather than the error being raised.
        return try {
            remoteConfig.json.decodeFromString(PoliciesConfigModel.serializer(), rawJsonString)
        } catch (_: Exception) {
            null
        }?.let { policiesConfigModel ->
            PoliciesDomainModel(
                message = policiesConfigModel.message,
                termsLink = policiesConfigModel.termsLink,
                privacyPolicyLink = policiesConfigModel.privacyPolicyLink
            )
        }
    }

    /** Records that the user accepted the policies, so the dialog is not shown again. */
    suspend fun acceptPolicies() = repo.setUserAcceptedPolicies()

    suspend fun isTrialUser(): Boolean {
        // The status comes from the cached account, not the network, so it is only as current as
        // the last getAccountInfo call.
        val status = getSavedStatus()
        return status == Status.TRIAL
    }

    suspend fun isBlockedUser(): Boolean {
        val status = getSavedStatus()
        return status == Status.BLOCKED
    }

    suspend fun isGuestMode(): Boolean = authFacade.getState() is AuthState.Guest

    suspend fun shouldShowPremiumAd(): Boolean {
        val lastShowTime = repo.getLastPremiumAdShowTime()
        val oneDayInMillis = 24 * 60 * 60 * 1000L // 24 hours in milliseconds
        val currentTime = System.currentTimeMillis()
        
        // The window is two days even though the variable holds one day. If the ad was last shown
        // at time t, it can show again only after t + 172,800,000 ms.
        val canShowByTime = (lastShowTime + 2 * oneDayInMillis) < currentTime
        
        val shouldShow = (isTrialUser() || isGuestMode()) && canShowByTime
        
        // The new time is saved before returning true, so a second call inside the window returns
        // false.
        if (shouldShow) {
            // Update last show time when premium ad is shown
            repo.dataStore.edit { store ->
                store[repo.premiumAdShowTimeKey] = System.currentTimeMillis()
            }
        }
        
        return shouldShow
    }

    suspend fun shouldShowPremiumExpiredNotification(): Boolean {
        val lastShowTime = repo.getLastPremiumExpiredBannerShowTime()
        val oneDayInMillis = 24 * 60 * 60 * 1000L // 24 hours in milliseconds
        val currentTime = System.currentTimeMillis()
        
        // This banner uses a one-day window of 86,400,000 ms.
        val canShowByTime = (lastShowTime + oneDayInMillis) < currentTime
        
        val shouldShow = isBlockedUser() && canShowByTime
        
        if (shouldShow) {
            // Update last show time when premium expired notification is shown
            repo.dataStore.edit { store ->
                store[repo.premiumExpiredBannerShowTimeKey] = System.currentTimeMillis()
            }
        }
        
        return shouldShow
    }

    /**
     * Returns true at most once. Marking the first session makes later calls fail the check below.
     * Resetting the ad time also holds back shouldShowPremiumAd for another two days.
     */
    suspend fun shouldShowPremiumAppliedNotification(): Boolean {
        // Check if user is on trial status
        if (!isTrialUser()) {
            return false
        }
        
        // Check if this is user's first session
        if (!repo.isUserFirstSession()) {
            return false
        }
        
        // Mark that user has had the first session
        repo.setUserHadFirstSession()
        
        // Update last premium ad show time
        repo.dataStore.edit { store ->
            store[repo.premiumAdShowTimeKey] = System.currentTimeMillis()
        }
        
        return true
    }

    suspend fun shouldShowDailyLimitNotification(): Boolean {
        if (!isGuestMode()) return false
        // Days are compared as epoch days in the device time zone, so the daily reset follows
        // local midnight.
        val today = LocalDate.now(ZoneId.systemDefault()).toEpochDay()
        val savedDay = repo.getGuestFreeEpochDay()

        if (savedDay == today) {
            // Remote config gives minutes, so 30 becomes 1,800,000 ms.
            val limitMillis = remoteConfig.remoteConfig.getLong("free_time_minutes") * 60_000L
            val remaining = repo.getGuestFreeMillis(limitMillis)
            if (remaining > 0L) {
                return false
            }
            // The shown flag limits the banner to once per saved day after the free time runs out.
            if (repo.isDailyLimitBannerShown()) {
                return false
            }
            repo.setDailyLimitBannerShown(true)
            return true
        } else {
            // On a day other than the saved one, the flag is cleared so the banner can show again.
            // The limit itself is not checked on that day.
            if (repo.isDailyLimitBannerShown()) {
                repo.setDailyLimitBannerShown(false)
            }
            return false
        }
    }

    suspend fun getSavedStatus(): Status = Status.fromApiValue(authFacade.getAccount()?.simplifiedStatus)

    fun getVpnList(): ArrayList<Segment> {
        val baseList = remoteConfig.getVpnList()
        val language = languageStore.getLanguage()
        // Uses the Russian title only when the language is "ru" and otherwise the English one. A
        // segment with no localized title, or with a null title for the chosen language, keeps its
        // original title.
        val filtered = baseList.map { segment ->
            val title = segment.titleLocalized?.let { localized ->
                if (language == "ru") localized.ru else localized.en
            }
            if (title != null) {
                segment.copy(title = title)
            } else {
                segment
            }
        } as ArrayList<Segment>
        return filtered
    }

    suspend fun logout() {
        // Scheduled expiry notifications and stored expiration times are cleared with the login
        // data, so a later account does not get alerts meant for the previous one.
        repo.clearLoginData()
        subscriptionNotificationsManager.scheduler.cancelAll()
        subscriptionNotificationsManager.storeRepository.clearExpirationMillis()
    }
}
