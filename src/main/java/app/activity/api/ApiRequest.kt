package app.activity.api

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonRequest
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * A request to the v4 API whose answer, good or failed, is read into [type] with Moshi. The stored
 * credentials are sent by the queue (RequestQueueSingleton); [credentials] replaces them for one
 * request, as when new ones are checked.
 */
class ApiRequest<T> @PublishedApi internal constructor(
    private val type: Class<T>,
    method: Int,
    url: String,
    body: JSONObject?,
    listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : JsonRequest<T>(method, url, body?.toString(), listener, errorListener) {

    var credentials: Credentials? = null

    init {
        // Sent once, with time to answer: a change that timed out may have been made already.
        retryPolicy = DefaultRetryPolicy(15_000, 0, 1f)
    }

    override fun getHeaders(): Map<String, String> = credentials?.headers() ?: emptyMap()

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        Response.success(read(String(response.data, Charsets.UTF_8)), null)
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError = Failure(volleyError, ::read)

    private fun read(json: String): T = moshi.adapter(type).fromJson(json)!!

    /** A failed request, with the reader of the answer's type, for the error listener. */
    class Failure(val error: VolleyError, val read: (String) -> Any?) : VolleyError(error)

    companion object {
        const val BASE_URL = "https://api.cloudflare.com/client/v4/"

        private val moshi = Moshi.Builder().build()

        inline operator fun <reified T> invoke(
            method: Int,
            url: String,
            body: JSONObject?,
            listener: Response.Listener<T>,
            errorListener: Response.ErrorListener
        ) = ApiRequest(T::class.java, method, url, body, listener, errorListener)
    }
}
