package app.activity.api

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import org.apache.http.HttpResponse

/**
 * The app's one request queue. It sends the stored credentials with every request that brings
 * none of its own, and when the system property `api.base.url` is set it sends the requests there
 * instead of to the API's base URL.
 */
object RequestQueueSingleton {
    private var queue: RequestQueue? = null
    private var application: Context? = null

    private val rewriter = HurlStack.UrlRewriter { url ->
        System.getProperty("api.base.url")?.let { url.replace(ApiRequest.BASE_URL, it) } ?: url
    }

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): RequestQueue {
        val application = context.applicationContext
        if (queue == null || application !== this.application) {
            queue?.stop()
            val stack = object : HurlStack(rewriter) {
                override fun performRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
                    val stored = if (request.headers.isEmpty()) Credentials.stored(application)?.headers() else null
                    return super.performRequest(request, additionalHeaders + stored.orEmpty())
                }
            }
            queue = Volley.newRequestQueue(application, stack)
            this.application = application
        }
        return queue!!
    }
}
