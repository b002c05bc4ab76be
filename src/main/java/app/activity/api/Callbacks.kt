package app.activity.api

import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the coroutine that waits for a request with the request's answer. */
class ResponseCallback<T>(private val continuation: Continuation<T>) : (T) -> Unit {
    override fun invoke(response: T) = continuation.resume(response)
}

class SuccessListener<T>(private val callback: (T) -> Unit) : Response.Listener<T> {
    override fun onResponse(response: T) = callback(response)
}

/**
 * Hands a failed request to the same callback as a good one: the server's error answer when it
 * sent one, else an error in the API's shape that names the method and path.
 */
class ErrorResponseListener<T>(
    private val callback: (T) -> Unit,
    @Suppress("unused") private val api: Any,
    private val path: String,
    @Suppress("unused") private val body: JSONObject?,
    private val method: Int
) : Response.ErrorListener {

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(error: VolleyError) {
        val failure = error as ApiRequest.Failure
        val answer = failure.error.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
        val response = answer?.let { runCatching { failure.read(it) }.getOrNull() }
        callback((response ?: failure.read(errorJson(failure.error))) as T)
    }

    private fun errorJson(error: VolleyError): String {
        val name = listOf("GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH")[method]
        val reason = error.cause?.message ?: error.networkResponse?.let { "HTTP ${it.statusCode}" }
        val message = "$name $path failed" + (reason?.let { ": $it" } ?: "")
        val errors = JSONArray().put(JSONObject().put("code", 0).put("message", message))
        return JSONObject().put("success", false).put("errors", errors).put("messages", JSONArray()).toString()
    }
}
