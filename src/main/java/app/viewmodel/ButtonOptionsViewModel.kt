package app.viewmodel

import androidx.databinding.BaseObservable
import app.activity.api.zonesettings.changeSetting
import dev.renravex.cloudmare.ZoneDashActivity
import dev.renravex.cloudmare.api.model.Zone

/**
 * Under Attack mode and Development mode of the dashboard. A change reaches the server only once
 * its setting has been read (the expand flags); a refused change is shown and undone.
 */
class ButtonOptionsViewModel(private val activity: ZoneDashActivity, private val zone: Zone) : BaseObservable() {
    var expandSecurityLevel = false
    var expandDevMode = false

    @JvmField
    var underAttackMode = false

    @JvmField
    var devModeOn = false

    fun setUnderAttackMode(on: Boolean) {
        if (underAttackMode == on) return
        underAttackMode = on
        notifyPropertyChanged(UNDER_ATTACK_MODE)
        if (expandSecurityLevel) activity.changeSetting(zone.identifier, "security_level", if (on) "under_attack" else "medium") {
            underAttackMode = !on
            notifyPropertyChanged(UNDER_ATTACK_MODE)
        }
    }

    fun setDevModeOn(on: Boolean) {
        if (devModeOn == on) return
        devModeOn = on
        notifyPropertyChanged(DEV_MODE_ON)
        if (expandDevMode) activity.changeSetting(zone.identifier, "development_mode", if (on) "on" else "off") {
            devModeOn = !on
            notifyPropertyChanged(DEV_MODE_ON)
        }
    }

    companion object {
        const val DEV_MODE_ON = 4
        const val UNDER_ATTACK_MODE = 12
    }
}
