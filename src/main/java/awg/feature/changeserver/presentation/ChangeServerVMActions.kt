package awg.feature.changeserver.presentation

import androidx.lifecycle.viewModelScope
import awg.feature.changeserver.navigation.ChangeServerNavCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * The body of ChangeServerVM (its Java file holds only the fields and the constructor): the
 * actions of the change-server dialog, worked out from ChangeServerAction, ChangeServerNavCommand,
 * ChangeServerScreenState and ChangeServerUseCaseImpl.
 */

/**
 * ChangeServer asks the backend for another server; on success the stored server IP is cleared
 * and the dialog goes back to Main, otherwise the error content is shown. Close goes back to Main;
 * Support opens support (TV or not).
 */
fun ChangeServerVM.onAction(action: ChangeServerAction) {
    when (action) {
        ChangeServerAction.ChangeServer -> viewModelScope.launch {
            uiState.update { it.copy(changeServerButtonEnabled = false, isLoading = true) }
            useCase.changeServer()
                .onSuccess {
                    useCase.clearServerIp()
                    uiState.update { it.copy(changeServerButtonEnabled = true, isLoading = false) }
                    sendNavigationCommand(ChangeServerNavCommand.NavigateToMain)
                }
                .onFailure {
                    uiState.update { it.copy(changeServerButtonEnabled = true, isError = true, isLoading = false) }
                }
        }

        ChangeServerAction.Close -> sendNavigationCommand(ChangeServerNavCommand.NavigateToMain)

        ChangeServerAction.Support ->
            sendNavigationCommand(ChangeServerNavCommand.NavigateToSupport(contextUtils.isTv()))
    }
}
