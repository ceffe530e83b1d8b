package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The app's HTTP client. The hosts stay in the code; when the system property [BACKEND_PROPERTY]
 * holds a base URL, every request goes to that base instead, keeping its path and query.
 */
class HttpClient(val sessionStore: DelegateHolder) {

    val service: Any = Retrofit.Builder()
        .baseUrl("https://api.app.example/")
        .client(okHttp)
        .build()
        .create(ApiService::class.java)

    companion object {
        const val BACKEND_PROPERTY = "app.backend.url"

        /** One client for the app, so its connection pool and threads are shared. */
        val okHttp: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                val base = System.getProperty(BACKEND_PROPERTY)?.toHttpUrl()
                    ?: return@addInterceptor chain.proceed(request)
                val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port)
                    .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath).build()
                chain.proceed(request.newBuilder().url(url).build())
            }.build()
        }
    }
}
