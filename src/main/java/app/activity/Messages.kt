package app.activity

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast

/** Tells the user what the screen is doing, and shows errors with an optional action. */
class Messages(private val activity: Activity) {

    fun show(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun error(message: String, action: (() -> Unit)? = null, buttonText: String = if (action != null) "Retry" else "OK") {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> action?.invoke() }
            .show()
    }
}
