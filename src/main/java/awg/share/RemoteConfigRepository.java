/*
 * Holds the remote config source so callers reach it through one injected object.
 */
package awg.share;

import awg.share.remoteconfig.RemoteConfigInterface;

public final class RemoteConfigRepository {
    public final RemoteConfigInterface remoteConfig;

    public RemoteConfigRepository(RemoteConfigInterface remoteConfigInterface) {
        this.remoteConfig = remoteConfigInterface;
    }
}
