package app.viewmodel

import androidx.databinding.BaseObservable
import app.activity.Messages
import app.activity.api.zonesettings.ZoneSettingRepository
import dev.renravex.cloudmare.SslActivity
import dev.renravex.cloudmare.api.model.Zone

/**
 * The SSL mode and the four HTTPS switches of the SSL/TLS screen. A change reaches the server only
 * once the screen has loaded (ready); a refused change is shown and undone.
 */
class SslModesViewModel(private val activity: SslActivity, private val zone: Zone) : BaseObservable() {
    var ready = false

    @JvmField
    var sslMode = ""

    /** Always Use HTTPS. */
    @JvmField
    var firstChecked = false

    /** Automatic HTTPS Rewrites. */
    @JvmField
    var secondChecked = false

    /** Opportunistic Encryption. */
    @JvmField
    var thirdChecked = false

    /** Opportunistic Onion. */
    @JvmField
    var fourthChecked = false

    fun setFirstChecked(on: Boolean) = check(ALWAYS_USE_HTTPS, "always_use_https", firstChecked, on) { firstChecked = it }

    fun setSecondChecked(on: Boolean) = check(AUTOMATIC_HTTPS_REWRITES, "automatic_https_rewrites", secondChecked, on) { secondChecked = it }

    fun setThirdChecked(on: Boolean) = check(OPPORTUNISTIC_ENCRYPTION, "opportunistic_encryption", thirdChecked, on) { thirdChecked = it }

    fun setFourthChecked(on: Boolean) = check(OPPORTUNISTIC_ONION, "opportunistic_onion", fourthChecked, on) { fourthChecked = it }

    fun setSslMode(mode: String) {
        if (sslMode == mode) return
        val was = sslMode
        sslMode = mode
        if (ready) change("ssl", mode) {
            sslMode = was
            activity.showSslMode(was)
        }
    }

    private fun check(fieldId: Int, name: String, was: Boolean, on: Boolean, set: (Boolean) -> Unit) {
        if (was == on) return
        set(on)
        notifyPropertyChanged(fieldId)
        if (ready) change(name, if (on) "on" else "off") {
            set(!on)
            notifyPropertyChanged(fieldId)
        }
    }

    private fun change(name: String, value: String, undo: () -> Unit) = activity.launch {
        val response = ZoneSettingRepository(activity).change(zone.identifier, name, value)
        if (!response.success) {
            undo()
            Messages(activity).error(response.errorMessage())
        }
    }

    companion object {
        const val ALWAYS_USE_HTTPS = 1
        const val AUTOMATIC_HTTPS_REWRITES = 2
        const val OPPORTUNISTIC_ENCRYPTION = 8
        const val OPPORTUNISTIC_ONION = 9
    }
}
