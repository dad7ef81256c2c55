/*
 * Builds three client-API URLs at construction by appending fixed paths to baseUrl. A base URL
 * that ends in a slash would therefore produce a doubled slash before client-api.
 */
package awg.network;

public final class Endpoint {
    public final String baseUrl;
    public final String getGeoIp;
    public final String checkChangeServer;
    public final String changeServer;

    public Endpoint(String baseUrl) {
        this.baseUrl = baseUrl;
        this.getGeoIp = baseUrl.concat("/client-api/v1/get-country");
        this.checkChangeServer = baseUrl.concat("/client-api/v1/check-change-server");
        this.changeServer = baseUrl.concat("/client-api/v1/change-server");
    }
}
