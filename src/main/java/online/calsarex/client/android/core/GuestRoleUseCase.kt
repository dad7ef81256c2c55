/*
 * Reads guest mode from the auth facade's current state and switches it there, first storing proxy
 * type 0 in the data store.
 */
package online.calsarex.client.android.core

import awg.share.data_store.DataStoreRepository

import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState

class GuestRoleUseCase(
    val repo: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    val remoteConfig: RemoteConfigRepository
) {
    suspend fun isGuestMode(): Boolean {
        // Nothing is cached here, so any auth state other than Guest gives false.
        return authFacade.getState() is AuthState.Guest
    }

    suspend fun setGuestMode(enabled: Boolean) {
        // Reset the selected proxy type before switching the guest mode
        repo.saveSelectedProxyType(0)

        return authFacade.setGuestMode(enabled)
    }
}
