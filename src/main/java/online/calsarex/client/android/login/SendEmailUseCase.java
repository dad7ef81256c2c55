/*
 * Holds the login API and remote config repository for the email-sending step, both set once in
 * the constructor.
 */
package online.calsarex.client.android.login;

import online.calsarex.client.android.core.RemoteConfigRepository;

public final class SendEmailUseCase {
    public final LoginApi api;
    public final RemoteConfigRepository remoteConfig;

    public SendEmailUseCase(LoginApi api, RemoteConfigRepository remoteConfig) {
        this.api = api;
        this.remoteConfig = remoteConfig;
    }
}
