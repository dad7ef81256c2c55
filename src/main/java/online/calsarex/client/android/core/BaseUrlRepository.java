/*
 * Keeps the RemoteConfigRepository passed to its constructor in a public final field.
 */
package online.calsarex.client.android.core;

public final class BaseUrlRepository {
    public final RemoteConfigRepository configRepository;

    public BaseUrlRepository(RemoteConfigRepository remoteConfigRepository) {
        this.configRepository = remoteConfigRepository;
    }
}
