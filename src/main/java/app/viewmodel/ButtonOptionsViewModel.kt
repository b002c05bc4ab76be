package app.viewmodel

import dev.renravex.cloudmare.ZoneDashActivity
import dev.renravex.cloudmare.api.model.Zone

/**
 * Under Attack mode and Development mode of the dashboard. A change reaches the server only once
 * its setting has been read (the expand flags); a refused change is shown and undone.
 */
class ButtonOptionsViewModel(activity: ZoneDashActivity, zone: Zone) : ZoneSettingsViewModel(activity, zone) {
    var expandSecurityLevel = false
    var expandDevMode = false

    @JvmField
    var underAttackMode = false

    @JvmField
    var devModeOn = false

    fun setUnderAttackMode(on: Boolean) = check(
        UNDER_ATTACK_MODE, "security_level", underAttackMode, on, expandSecurityLevel, if (on) "under_attack" else "medium"
    ) { underAttackMode = it }

    fun setDevModeOn(on: Boolean) = check(DEV_MODE_ON, "development_mode", devModeOn, on, expandDevMode) { devModeOn = it }

    companion object {
        const val DEV_MODE_ON = 4
        const val UNDER_ATTACK_MODE = 12
    }
}
