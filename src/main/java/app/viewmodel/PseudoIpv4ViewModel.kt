package app.viewmodel

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.BaseObservable
import app.activity.Messages
import app.activity.api.zonesettings.ZoneSettingRepository
import dev.renravex.cloudmare.NetworkActivity
import dev.renravex.cloudmare.R
import dev.renravex.cloudmare.api.model.Zone

/**
 * The network screen's Pseudo IPv4 mode and its three switches. A change reaches the server only
 * once the screen has loaded (`ready`); a refused change is shown and undone.
 */
class PseudoIpv4ViewModel(private val activity: NetworkActivity, private val zone: Zone) :
    BaseObservable(), AdapterView.OnItemSelectedListener {
    var ready = false

    var pseudoIpv4 = ""

    val value get() = pseudoIpv4

    val options = Options(
        activity.resources.getStringArray(R.array.pseudo_ipv4_values),
        activity.resources.getStringArray(R.array.pseudo_ipv4_labels)
    )

    val pseudoIpv4Adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, options.labels)

    @JvmField
    var ipv6 = false

    @JvmField
    var websockets = false

    @JvmField
    var ipGeolocation = false

    fun setIpv6(on: Boolean) {
        if (ipv6 == on) return
        ipv6 = on
        notifyPropertyChanged(IPV6)
        if (ready) change("ipv6", if (on) "on" else "off") {
            ipv6 = !on
            notifyPropertyChanged(IPV6)
        }
    }

    fun setWebsockets(on: Boolean) {
        if (websockets == on) return
        websockets = on
        notifyPropertyChanged(WEBSOCKETS)
        if (ready) change("websockets", if (on) "on" else "off") {
            websockets = !on
            notifyPropertyChanged(WEBSOCKETS)
        }
    }

    fun setIpGeolocation(on: Boolean) {
        if (ipGeolocation == on) return
        ipGeolocation = on
        notifyPropertyChanged(IP_GEOLOCATION)
        if (ready) change("ip_geolocation", if (on) "on" else "off") {
            ipGeolocation = !on
            notifyPropertyChanged(IP_GEOLOCATION)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = options.valueAt(position)
        if (selected == pseudoIpv4) return
        val previous = pseudoIpv4
        pseudoIpv4 = selected
        if (ready) change("pseudo_ipv4", selected) {
            pseudoIpv4 = previous
            parent.setSelection(pseudoIpv4Adapter.getPosition(options.labelFor(previous)))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}

    private fun change(name: String, value: String, undo: () -> Unit) = activity.launch {
        val response = ZoneSettingRepository(activity).change(zone.identifier, name, value)
        if (!response.success) {
            undo()
            Messages(activity).error(response.errorMessage())
        }
    }

    /** The setting's values and the spinner's labels for them, in the same order. */
    class Options(private val values: Array<String>, val labels: Array<String>) {
        fun labelFor(value: String) = labels[values.indexOf(value)]

        fun valueAt(position: Int) = values[position]
    }

    companion object {
        const val IP_GEOLOCATION = 5
        const val IPV6 = 6
        const val WEBSOCKETS = 14
    }
}
