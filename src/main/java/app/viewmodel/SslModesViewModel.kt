package app.viewmodel

import app.activity.api.zonesettings.changeSetting
import dev.renravex.cloudmare.SslActivity
import dev.renravex.cloudmare.api.model.Zone

/** The SSL mode and the four HTTPS switches of the SSL/TLS screen. */
class SslModesViewModel(private val screen: SslActivity, zone: Zone) : ZoneSettingsViewModel(screen, zone) {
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
        if (ready) activity.changeSetting(zone.identifier, "ssl", mode) {
            sslMode = was
            screen.showSslMode(was)
        }
    }

    companion object {
        const val ALWAYS_USE_HTTPS = 1
        const val AUTOMATIC_HTTPS_REWRITES = 2
        const val OPPORTUNISTIC_ENCRYPTION = 8
        const val OPPORTUNISTIC_ONION = 9
    }
}
