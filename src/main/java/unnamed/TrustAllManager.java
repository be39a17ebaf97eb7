/*
 * Implements X509TrustManager with empty check methods and an accepted-issuer list returned as
 * null. It holds the TrustAllSocketFactory passed to it.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    private final TrustAllSocketFactory  owner;

    TrustAllManager(TrustAllSocketFactory this_) {
        owner = this_;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
