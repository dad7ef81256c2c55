/*
 * Loads support data once on creation and exposes it to the support screen as a state flow. Screen
 * events and support actions become back navigation, QR dialog toggles, an email intent or browser
 * links. The init block stores the report code and debug details first. mutateSupportState then
 * reads support info and remote config and builds the Chatwoot query from the code already in
 * state. Both onAction overloads read the latest state value, so links use whatever has loaded by
 * the time they are tapped.
 */
package online.calsarex.client.android.support.presentation.support

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.RemoteConfigRepository
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import online.calsarex.client.android.R
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import vpn.core.ContextUtils

internal class CommonSupportVM(
    val routeNavigator: SupportNavigator,
    private val useCase: SupportUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val contextUtils: ContextUtils,
) : ViewModel() {

    /**
     * Starts in the loading state with empty strings. Until loading finishes, the email link is
     * just "mailto:" and the chat link is just "?".
     */
    private val _uiState =
        MutableStateFlow(
            CommonSupportScreenState(
                code = null,
                debugData = null,
                isLoading = true,
                isSupportDialogVisible = false,
                bot = "",
                deviceId = "",
                supportEmail = "",
                chatwoot = "",
                chatwootPayload = "",
            )
        )
    val uiState: StateFlow<CommonSupportScreenState> = _uiState.asStateFlow()

    private suspend fun mutateSupportState() {
        val supportInfo = useCase.getSupportInfo()
        // update is inline, so the suspending payload build runs inside it. The build may run
        // again if the state is changed concurrently. it.code is the value init stored just before
        // this call.
        _uiState.update {
            it.copy(
                isLoading = false,
                bot = supportInfo.bot,
                deviceId = supportInfo.deviceId,
                // The support address and the Chatwoot link come from Remote Config (or the
                // static app config that overlays it).
                supportEmail = remoteConfigRepository.remoteConfig.getString("support_email"),
                chatwoot = remoteConfigRepository.remoteConfig.getString("chatwoot_url"),
                chatwootPayload = buildChatwootPayload(
                    code = it.code
                ),
            )
        }
    }

    private suspend fun buildChatwootPayload(
        code: String?,
    ): String {
        val email = useCase.getUserEmail()
        val supportInfo = useCase.getSupportInfo()

        return buildString {
            append("deviceId=${supportInfo.deviceId}")
            // Only the email is URL-encoded, with @ left unescaped; the IPs and code are appended
            // raw.
            if (email != null) append("&email=${Uri.encode(email, "@")}")
            if (supportInfo.clientIP != null) append("&clientIP=${supportInfo.clientIP}")
            if (supportInfo.serverIP != null) append("&serverIP=${supportInfo.serverIP}")
            if (code != null) append("&appReportId=${code}")
        }
    }

    /** Events of CommonSupportScreen, passed on as the matching SupportAction. */
    fun onAction(event: CommonSupportScreenEvent) {
        when (event) {
            CommonSupportScreenEvent.Back -> onAction(SupportAction.BackAction)
            CommonSupportScreenEvent.OpenEmail -> onAction(SupportAction.OpenEmailClient(_uiState.value.supportEmailUri))
            CommonSupportScreenEvent.OpenChat -> onAction(SupportAction.OpenChatwoot)
            // Telegram bypasses SupportAction and opens the bot name appended to the t.me base.
            // While bot is still empty, this opens the bare base link.
            CommonSupportScreenEvent.OpenTelegram -> contextUtils.openLinkInBrowser("https://t.me/" + _uiState.value.bot)
        }
    }

    fun onAction(action: SupportAction) {
        when (action) {
            SupportAction.BackAction -> {
                // Back closes an open QR dialog first and only navigates back once it is closed.
                if (_uiState.value.isSupportDialogVisible.not()) {
                    // Sending the navigation command is a suspend call, so it is launched in
                    // viewModelScope.
                    viewModelScope.launch {
                        routeNavigator.sendNavigationCommand(NavCommand.Back)
                    }
                } else {
                    _uiState.update { it.copy(isSupportDialogVisible = false) }
                }

            }

            SupportAction.OpenQRCode -> {
                _uiState.update { it.copy(isSupportDialogVisible = true) }
            }

            is SupportAction.OpenEmailClient -> {

                val context = contextUtils.context

                // Parses the mailto link into a SENDTO intent. The new-task flag lets it start
                // from a context that may not be an activity.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(action.emailUri))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Any failure to start the intent, such as no app handling SENDTO, shows a short
                // toast instead of propagating.
                try {
                    context.startActivity(emailIntent)
                } catch (e: Exception) {
                    Toast.makeText(
                        context, R.string.error_missing_email_client,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            SupportAction.OpenChatwoot -> {
                val state = _uiState.value
                // Joins the base URL and payload with "?". For example, base u with payload
                // deviceId=d1 gives u?deviceId=d1.
                val chatwootUri = state.chatwoot + "?" + state.chatwootPayload
                contextUtils.openLinkInBrowser(chatwootUri)
            }

            else -> Unit
        }
    }

    init {
        // Runs on the IO dispatcher. Each update to the state flow is applied atomically from this
        // background thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The app-report code (POST app-report) and the debug details are put in the state
            // first, so the Chatwoot payload built below carries the code.
            val code = useCase.getSupportRequestCode()
            val debugData = useCase.getFormattedSupportInfo()
            // The code must be stored before mutateSupportState, because the payload reads it from
            // state rather than taking it as an argument.
            _uiState.update { it.copy(code = code, debugData = debugData) }
            mutateSupportState()
        }
    }
}
