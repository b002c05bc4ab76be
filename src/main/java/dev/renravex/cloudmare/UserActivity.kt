/*
 * Checks credentials the user types against the user endpoint before keeping them. Both inputs are
 * trimmed. The new credentials are passed to apiCall directly, in place of any stored ones. They
 * are stored only on success, and then the screen closes.
 */
package dev.renravex.cloudmare

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.activity.Messages
import app.activity.api.Credentials
import app.activity.api.apiCall
import com.android.volley.Request
import dev.renravex.cloudmare.api.user.UserDetailsResponse

/**
 * Takes an email with an API key, or an API token alone, and stores them once the API accepts
 * them for the user's details.
 */
class UserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
        setupToolbar(getString(R.string.account))
        val email = findViewById<EditText>(R.id.email_input)
        val keyOrToken = findViewById<EditText>(R.id.api_key_or_token_input)
        findViewById<Button>(R.id.save_button).setOnClickListener {
            val credentials = Credentials(email.text.toString().trim(), keyOrToken.text.toString().trim())
            launch {
                val response = apiCall<UserDetailsResponse>(Request.Method.GET, "user", credentials = credentials)
                if (response.success) {
                    credentials.store(this)
                    // When the zone list opened this screen, closing it returns there, and its
                    // onStart finds the stored credentials and loads.
                    finish()
                } else {
                    Messages(this).error(response.errorMessage())
                }
            }
        }
    }
}
