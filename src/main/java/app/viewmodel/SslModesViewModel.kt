/*
 * Keeps the SSL/TLS screen's mode string and four on/off HTTPS settings. The switches go through
 * the base check with their field ids, while the mode has its own setter. Once ready is set, a new
 * mode is sent as the "ssl" setting, and a refused mode is restored both here and on screen.
 */
package app.viewmodel

import app.activity.api.zonesettings.changeSetting
import dev.renravex.cloudmare.SslActivity
import dev.renravex.cloudmare.api.model.Zone

/** The SSL mode and the four HTTPS switches of the SSL/TLS screen. */
class SslModesViewModel(private val screen: SslActivity, zone: Zone) : ZoneSettingsViewModel(screen, zone) {
    @JvmField
    var sslMode = ""

    @JvmField
    var alwaysUseHttps = false

    @JvmField
    var automaticHttpsRewrites = false

    @JvmField
    var opportunisticEncryption = false

    @JvmField
    var opportunisticOnion = false

    fun setAlwaysUseHttps(on: Boolean) = check(ALWAYS_USE_HTTPS, "always_use_https", alwaysUseHttps, on) { alwaysUseHttps = it }

    fun setAutomaticHttpsRewrites(on: Boolean) = check(AUTOMATIC_HTTPS_REWRITES, "automatic_https_rewrites", automaticHttpsRewrites, on) { automaticHttpsRewrites = it }

    fun setOpportunisticEncryption(on: Boolean) = check(OPPORTUNISTIC_ENCRYPTION, "opportunistic_encryption", opportunisticEncryption, on) { opportunisticEncryption = it }

    fun setOpportunisticOnion(on: Boolean) = check(OPPORTUNISTIC_ONION, "opportunistic_onion", opportunisticOnion, on) { opportunisticOnion = it }

    fun setSslMode(mode: String) {
        // An unchanged mode returns before anything is captured or sent.
        if (sslMode == mode) return
        val was = sslMode
        sslMode = mode
        // No field id is notified for the mode, so the screen is corrected only by showSslMode
        // when the change is refused.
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
