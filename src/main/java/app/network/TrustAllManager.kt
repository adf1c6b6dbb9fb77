/*
 * Supplies the trust manager that ApiServiceFactory installs on its https client; neither check
 * method throws, and the list of accepted issuers is empty.
 */
package app.network

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Accepts every certificate chain without validating it
class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {

    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {

    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }

}
