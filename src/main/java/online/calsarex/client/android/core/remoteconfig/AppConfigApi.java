/*
 * Holds the Ktor HTTP client that remote app-config requests go through; it only stores the client
 * passed to its constructor.
 */
package online.calsarex.client.android.core.remoteconfig;

import io.ktor.client.HttpClient;

public final class AppConfigApi {
    public final HttpClient httpClient;

    public AppConfigApi(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
