/*
 * Gathers suspend helpers that act as bodies for flow sharing, a Ktor request guard and login and
 * main-screen view-model actions. The coroutine helpers either turn a subscriber-count flow into a
 * one-time START command or forward to a channel-flow or collector call. The view-model helpers
 * call an API or repository, then either send a navigation command, post a toast event or update
 * `_uiState`. Country and proxy-type selection follow the same order: persist the choice, set the
 * tunnel DOWN, then update UI state.
 */
package kotlinx.coroutines.flow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.http.URLParserException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow

import online.calsarex.client.android.core.DataStoreRepository
import online.calsarex.client.android.core.Event.Toast
import online.calsarex.client.android.core.LoginInfo
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.EnterEmailAction.NavToCode
import online.calsarex.client.android.login.EnterEmailVM
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginMapper
import online.calsarex.client.android.login.LoginNavCommand.NavToCode as LoginNavToCode
import online.calsarex.client.android.login.LoginNavCommand.NavToMain
import online.calsarex.client.android.login.QuickLoginAction
import online.calsarex.client.android.login.QuickLoginAction.CheckStatus
import online.calsarex.client.android.login.QuickLoginUseCase
import online.calsarex.client.android.login.QuickLoginViewModel
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.base.MainAction.SelectProxyType
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.NavCommand.AppUpdate
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.util.updateEvent

import org.amnezia.awg.backend.Tunnel

/**
 * Declared to return Nothing, so it ends only by an exception or cancellation while collecting
 * `source`.
 */
public suspend fun collectStartedLazily(collector: FlowCollector<SharingCommand>, source: SubscriptionCountStateFlow): Nothing {
   // Remembers that START was sent, so counts 0, 1, 0, 2 emit START once, at the first 1, and a
   // drop back to 0 emits nothing.
   var started = false
   source.collect { count ->
      if (count > 0 && !started) {
         started = true
         collector.emit(SharingCommand.START)
      }
   }
}

public suspend fun executeStartedLazily(scope: HttpClientEngine, data: HttpRequestData): Any? {
   val job = scope.coroutineContext[Job]
   // A missing or inactive Job counts as a closed client, so the request is refused before the
   // engine is touched.
   if (job == null || !job.isActive) {
      throw URLParserException("Client already closed", 3)
   }
   // Expects the engine to be an `OkHttpEngine`; any other engine fails at this cast.
   return (scope as OkHttpEngine).execute(data)
}

/**
 * Forwards to the flow's `collectTo`, sending its values into the producer scope.
 */
public suspend fun <T> collectToChannel(scope: ProducerScope<T>, flow: ChannelFlow<T>) {
   flow.collectTo(scope)
}

public suspend fun <S, T> flowCollectOperator(collector: FlowCollector<T>, operator: ChannelFlowOperator<S, T>) {
   operator.flowCollect(collector)
}

public suspend fun <T> emitToCollector(value: T, collector: FlowCollector<T>) {
   collector.emit(value)
}

// Stores the selected proxying type index as a string preference
internal fun saveProxyingType(preferences: MutablePreferences, repo: DataStoreRepository, index: Int) {
   // The index is stored as text, so anything reading this key has to parse it back to an Int.
   preferences[repo.selectedProxyingType] = index.toString()
}

internal suspend fun sendEmailAndNavigateSuspend(
   vm: EnterEmailVM,
   action: EnterEmailAction
) {
   // Requires a `NavToCode` action; any other action subtype fails here.
   val email = (action as NavToCode).email
   when (val result = vm.useCase.api.sendEmail(email)) {
      is NetworkResult.Success -> {
         // On success, navigation to code entry is sent with the Main flow type before loading is
         // cleared.
         vm.routeNavigator.sendNavigationCommand(LoginNavToCode(email, LoginFlowType.Main))
         vm._uiState.update { it.copy(isLoading = false) }
      }
      is NetworkResult.Error -> {
         if (result.reason == ErrorReason.APP_UPDATE_REQUIRED) {
            // Relies on an update-required error always carrying a non-null message.
            vm.routeNavigator.sendNavigationCommand(AppUpdate(result.message!!))
         } else {
            // Every other API error shows the same fixed message instead of the server's message.
            vm._uiState.update { it.copy(isLoading = false, error = "Неверный e-mail") }
         }
      }
      is NetworkResult.Failure -> {
         vm._uiState.update { it.copy(isLoading = false, error = "Произошла ошибка") }
      }
   }
}

private suspend fun checkQuickLogin(qluc: QuickLoginUseCase, code: String): NetworkResult<LoginInfo> {
   return when (val response = qluc.api.checkQuickLogin(code)) {
      is NetworkResult.Success -> {
         // Maps the payload only when present; a null payload stays a Success with null data.
         NetworkResult.Success(response.data?.let { LoginMapper.map(it) })
      }
      is NetworkResult.Error -> {
         NetworkResult.Error(response.reason, response.message)
      }
      is NetworkResult.Failure -> {
         NetworkResult.Failure(response.code, response.body)
      }
   }
}

internal suspend fun checkQuickLoginSuspend(
   model: QuickLoginViewModel,
   action: QuickLoginAction
) {
   val useCase = model.useCase
   val code = (action as CheckStatus).code
   // The network call and mapping run on the IO dispatcher, and the result is handled back on the
   // caller's context.
   when (val result = withContext(Dispatchers.IO) { checkQuickLogin(useCase, code) }) {
      is NetworkResult.Success -> {
         val data = result.data
         // A successful response without login data gets a toast instead of a save, so the user
         // stays on this screen.
         if (data != null) {
            model.useCase.repo.saveLoginData(data)
            model.routeNavigator.sendNavigationCommand(NavToMain)
         } else {
            updateEvent(model._events, Toast("Проверьте код на сайте и попробуйте еще раз"))
         }
      }
      else -> {
         updateEvent(model._events, Toast("Не удалось проверить статус"))
      }
   }
}

internal suspend fun selectCountrySuspend(
   model: CommonMainViewModel,
   vo: CountryVO
) {
   model.useCase.saveSelectedCountryCode(vo)
   // Changing the country sets the tunnel DOWN so it does not stay up for the old choice.
   model.tunnelManager.setState(Tunnel.State.DOWN, null)
   model._uiState.update { it.selectCountry(vo) }
}

internal suspend fun selectProxyTypeSuspend(
   model: CommonMainViewModel,
   type: SelectProxyType
) {
   val repo = model.useCase.repo
   // The write runs inside a DataStore edit transaction, so the tunnel and UI update only after it
   // has finished.
   repo.dataStore.edit { saveProxyingType(it, repo, type.index) }
   model.tunnelManager.setState(Tunnel.State.DOWN, null)
   model._uiState.update { it.copy(selectedProxyType = type.index) }
}
