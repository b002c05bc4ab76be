package app.activity.api

import android.content.Context
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/** Sends one request to the API path and suspends until its answer, good or failed, is read. */
suspend inline fun <reified T> Context.apiCall(
    method: Int,
    path: String,
    body: JSONObject? = null,
    credentials: Credentials? = null
): T = suspendCoroutine { continuation ->
    val callback = ResponseCallback(continuation)
    RequestQueueSingleton.getInstance(this).add(
        ApiRequest(
            method,
            ApiRequest.BASE_URL + path,
            body,
            SuccessListener(callback),
            ErrorResponseListener(callback, this, path, body, method)
        ).also {
            it.credentials = credentials
            it.tag = this
        }
    )
}
