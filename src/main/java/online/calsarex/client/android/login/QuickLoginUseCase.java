/*
 * Groups what the quick-login step depends on: the login API, the remote config repository, the
 * LoginMapper that turns responses into LoginInfo, and the auth facade. All four are set once in
 * the constructor and kept in final fields.
 */
package online.calsarex.client.android.login;

import online.calsarex.client.android.core.RemoteConfigRepository;
import online.calsarex.client.android.core.auth.AuthAccountMapper;
import online.calsarex.client.android.core.auth.AuthFacadeImpl;

public final class QuickLoginUseCase {
    public final LoginApi api;
    public final AuthFacadeImpl authFacade;
    public final RemoteConfigRepository remoteConfig;
    public final LoginMapper mapper;

    public QuickLoginUseCase(LoginApi api, RemoteConfigRepository remoteConfig, LoginMapper mapper, AuthFacadeImpl authFacade, AuthAccountMapper accountMapper) {
        this.api = api;
        this.remoteConfig = remoteConfig;
        this.mapper = mapper;
        this.authFacade = authFacade;
    }
}
