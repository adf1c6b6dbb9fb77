package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class CopyRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        // Passes a rebuilt copy of the current request down the chain
        val request = realChain.request().newBuilder().build()
        return realChain.proceed(request)
    }

}
