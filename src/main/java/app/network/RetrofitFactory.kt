/*
 * Builds a new Retrofit for each base URL, as EpgRepository.fetchShortEpg needs. An https URL gets
 * two-minute timeouts and the AcceptAllTrustManager socket factory. Plain http, or an https setup
 * that throws, gets one-minute timeouts and a logging interceptor set to NONE. Unlike
 * ApiServiceFactory, it shares no client between calls.
 */
package app.network

import app.ui.AcceptAllTrustManager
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

object RetrofitFactory {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    fun createRetrofit(baseUrl: String?): Retrofit {
        // A null URL is treated as empty and so takes the plain-HTTP branch.
        val isHttps = (baseUrl ?: "").startsWith("https")
        val httpClient = if (isHttps) {
            try {
                val trustManagers = arrayOf<TrustManager>(AcceptAllTrustManager())
                val sslContext = SSLContext.getInstance("SSL").apply {
                    init(null, trustManagers, SecureRandom())
                }
                val sslSocketFactory = sslContext.socketFactory

                OkHttpClient.Builder()
                    .apply {
                        connectTimeout(2L, TimeUnit.MINUTES)
                        readTimeout(2L, TimeUnit.MINUTES)
                        sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                    }.build()
            } catch (e: Exception) {
                e.printStackTrace()
                OkHttpClient.Builder()
                    .apply {
                        connectTimeout(1L, TimeUnit.MINUTES)
                        readTimeout(1L, TimeUnit.MINUTES)
                        addInterceptor(loggingInterceptor)
                    }.build()
            }
        } else {
            OkHttpClient.Builder()
                .apply {
                    connectTimeout(1L, TimeUnit.MINUTES)
                    readTimeout(1L, TimeUnit.MINUTES)
                    addInterceptor(loggingInterceptor)
                }.build()
        }

        val gson = Gson()
        val jsonConverterFactory = GsonConverterFactory.create(gson)
        return Retrofit.Builder().apply {
            // A null baseUrl becomes an empty string here, which Retrofit.Builder rejects with an
            // IllegalArgumentException; fetchShortEpg catches that and reports onError.
            baseUrl(baseUrl ?: "")
            client(httpClient)
            addConverterFactory(jsonConverterFactory)
        }.build()
    }
}
