/*
 * Builds the full client API request URLs once, by appending fixed paths to the base URL read from
 * the repository at construction. Every field is final, so a later change of the base URL only
 * shows up in a new Endpoints instance.
 */
package online.calsarex.client.android.network;

import online.calsarex.client.android.core.BaseUrlRepositoryImpl;

public final class Endpoints {
    public final String baseUrl;
    public final String requestEmailVerificationUrl;
    public final String mobileRequestUrl;
    public final String checkEmailOtpUrl;
    public final String rebindKey;
    public final String clientGetAccountData;
    public final String getCountriesList;
    public final String createQuickLogin;
    public final String checkQuickLogin;
    public final String appReport;
    public final String changeServer;
    public final String checkChangeServer;

    public Endpoints(BaseUrlRepositoryImpl baseUrlRepository) {
        // A null base URL makes the first concat below throw NullPointerException. Paths are
        // joined as they stand, so a base ending in a slash gives a doubled slash before
        // client-api.
        baseUrl = baseUrlRepository.getBaseUrl();
        requestEmailVerificationUrl = baseUrl.concat("/client-api/v1/request-email-verification");
        mobileRequestUrl = baseUrl.concat("/client-api/v1/get-request");
        checkEmailOtpUrl = baseUrl.concat("/client-api/v1/check-email-otp");
        // This URL already carries a query string, so any further parameter must be appended with
        // an ampersand, not a question mark.
        rebindKey = baseUrl.concat("/client-api/v1/download-awg-key?force_update_device=true");
        // Resolves to the same address as mobileRequestUrl.
        clientGetAccountData = baseUrl.concat("/client-api/v1/get-request");
        getCountriesList = baseUrl.concat("/client-api/v1/countries");
        createQuickLogin = baseUrl.concat("/client-api/v1/create-quick-login");
        checkQuickLogin = baseUrl.concat("/client-api/v1/check-quick-login");
        appReport = baseUrl.concat("/client-api/v1/app-report");
        // Used by the legacy change-server API (changeserver/data/ChangeServerApi.kt); same paths as
        // awg.network.Endpoint.
        changeServer = baseUrl.concat("/client-api/v1/change-server");
        checkChangeServer = baseUrl.concat("/client-api/v1/check-change-server");
    }
}
