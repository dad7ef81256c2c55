/*
 * Holds the single activity's UI state in a StateFlow and changes it in response to app startup
 * and to actions. On construction it runs the startup use case in the background. It then copies
 * the returned app config and start destination into the state. Until that finishes, the state has
 * no config and MainGraph as its destination. onAction handles four actions: the update check,
 * dismissing the update prompt, opening the update link and acknowledging a purchase. Only the
 * first two change the state.
 */
package online.calsarex.client.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.update.domain.StartUpdateUseCase
import online.calsarex.client.android.update.domain.UpdateData
import online.calsarex.client.android.util.ContextUtils

@Suppress("LongParameterList")
internal class SingleActivityVM(
    private val appStartupUseCase: AppStartupUseCase,
    val dataStoreRepository: DataStoreRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    private val startUpdateUseCase: StartUpdateUseCase,
    private val contextUtils: ContextUtils,
    val payDelegate: PayFeatureDelegate,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The initial state is what observers see before startup completes.
     */
    private val _uiState = MutableStateFlow(
        SingleActivityState(
            isLoading = false,
            appConfig = null,
            startDestination = MainGraph,
            updateData = UpdateData.None,
        ),
    )
    val uiState: StateFlow<SingleActivityState> =
        _uiState.asStateFlow()

    /**
     * Runs once per ViewModel instance. The startup call lives in viewModelScope, so it is
     * cancelled if the ViewModel is cleared first.
     */
    init {
        viewModelScope.launch {
            val appStartupResult = appStartupUseCase.startup()
            _uiState.update {
                it.copy(
                    appConfig = appStartupResult.appConfig,
                    startDestination = appStartupResult.startDestination,
                )
            }
        }
    }

    /**
     * Callers get an empty string instead of null when no id is stored.
     */
    suspend fun getDeviceId(): String = dataStoreRepository.getDeviceId().orEmpty()

    /**
     * The when is a statement, so any action subtype not listed here is silently ignored.
     */
    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    fun onAction(action: SingleActivityAction) {
        when (action) {
            is SingleActivityAction.RemoteConfigLoaded -> {
                viewModelScope.launch {
                    // The update check starts on the RemoteConfigLoaded action rather than in
                    // init. Its result replaces whatever updateData the state held.
                    val updateData = startUpdateUseCase.getUpdateData("1.9.3.114")

                    _uiState.update {
                        it.copy(updateData = updateData)
                    }
                }
            }

            is SingleActivityAction.DismissStartUpdate -> {
                // Resets updateData to the same value the state starts with.
                _uiState.update {
                    it.copy(updateData = UpdateData.None)
                }
            }

            is SingleActivityAction.OpenUpdateLink -> {
                // The context from ContextUtils is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                contextUtils.ctx.run {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.updateLink))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this, R.string.error_missing_browser, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            is SingleActivityAction.AcknowledgePurchase -> {
                // The acknowledgement suspends, so it runs in viewModelScope and is cancelled if
                // the ViewModel is cleared.
                viewModelScope.launch {
                    payDelegate.acknowledgePurchase(action.purchaseToken, action.billingClient)
                }
            }
        }
    }
}
