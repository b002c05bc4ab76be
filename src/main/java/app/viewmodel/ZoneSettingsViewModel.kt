package app.viewmodel

import androidx.databinding.BaseObservable
import app.activity.api.zonesettings.changeSetting
import dev.renravex.cloudmare.BaseActivity
import dev.renravex.cloudmare.api.model.Zone

/**
 * Zone settings a screen shows. A change reaches the server only once the screen has loaded them
 * (ready, or the flag a setter passes); a refused change is shown and undone.
 */
abstract class ZoneSettingsViewModel(protected val activity: BaseActivity, protected val zone: Zone) : BaseObservable() {
    var ready = false

    /**
     * Sets an on/off setting's field and notifies the binding of it, then sends the change as value
     * when send holds.
     */
    protected fun check(
        fieldId: Int, name: String, was: Boolean, on: Boolean,
        send: Boolean = ready, value: String = if (on) "on" else "off", set: (Boolean) -> Unit
    ) {
        if (was == on) return
        set(on)
        notifyPropertyChanged(fieldId)
        if (send) activity.changeSetting(zone.identifier, name, value) {
            set(!on)
            notifyPropertyChanged(fieldId)
        }
    }
}
