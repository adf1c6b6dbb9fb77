/*
 * Builds an ApiService bound to a caller-chosen base URL. For plain HTTP it reuses the injected
 * OkHttpClient. For an https URL it builds a fresh client with two-minute timeouts, both injected
 * interceptors and the TrustAllManager socket factory, and falls back to the injected client if
 * SSL setup throws. A new Retrofit instance is created on every call.
 */
package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class ApiServiceFactory(
    private val client: OkHttpClient,
    private val interceptor: CopyRequestInterceptor,
    private val loggingInterceptor: HttpLoggingInterceptor
) {
    fun createApiService(baseUrl: String?): ApiService {
        // A null or empty base URL is replaced by a fixed default, since Retrofit.Builder.baseUrl
        // rejects an empty string.
        val url = if (baseUrl.isNullOrEmpty()) "http://google.com" else baseUrl

        val isHttps = url.startsWith("https")

        // takeUnless yields the injected client for http. For https it yields null, so the run
        // block builds a client, and the trailing elvis restores the injected client if that block
        // returned null after an exception.
        val client = client.takeUnless { isHttps } ?: run {
            try {
                val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())
                val sslContext = SSLContext.getInstance("SSL").apply {
                    init(null, trustAllCerts, SecureRandom())
                }
                val sslSocketFactory = sslContext.socketFactory

                OkHttpClient.Builder()
                    .apply {
                        connectTimeout(2, TimeUnit.MINUTES)
                        readTimeout(2, TimeUnit.MINUTES)
                        addInterceptor(interceptor)
                        addInterceptor(loggingInterceptor)
                        sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                        hostnameVerifier { _, _ -> true }
                    }.build()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: this.client

        val jsonConverterFactory = GsonConverterFactory.create(Gson())

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .apply {
                addConverterFactory(jsonConverterFactory)
            }
            .build()

        return retrofit.create(ApiService::class.java)
    }
}
