package dev.renravex.cloudmare

import app.activity.Messages

/** An error the user acknowledges, which runs the given action (a reload). */
class ErrorDialog(private val activity: BaseActivity) {
    fun show(message: String, onAcknowledge: () -> Unit) = Messages(activity).error(message, onAcknowledge)
}
