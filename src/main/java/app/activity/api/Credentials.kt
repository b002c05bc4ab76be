package app.activity.api

import android.content.Context

/** An email with an API key, or an API token alone (email empty), as the API takes them. */
class Credentials(val email: String, val keyOrToken: String) {

    fun headers(): Map<String, String> =
        if (email.isEmpty()) mapOf("Authorization" to "Bearer $keyOrToken")
        else mapOf("X-Auth-Email" to email, "X-Auth-Key" to keyOrToken)

    fun store(context: Context) {
        preferences(context).edit().putString(EMAIL, email).putString(KEY_OR_TOKEN, keyOrToken).apply()
    }

    companion object {
        private const val EMAIL = "email"
        private const val KEY_OR_TOKEN = "key_or_token"

        private fun preferences(context: Context) =
            context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

        /** The stored credentials, or null before the user has given any. */
        fun stored(context: Context): Credentials? {
            val preferences = preferences(context)
            val keyOrToken = preferences.getString(KEY_OR_TOKEN, null) ?: return null
            return Credentials(preferences.getString(EMAIL, "")!!, keyOrToken)
        }
    }
}
