/*
 * Holds the network screen's Pseudo IPv4 choice as the API value and maps spinner positions to
 * values through Options. A changed choice is sent with changeSetting once ready is set. The three
 * on/off settings go through the base check with their field ids, so each change is notified and,
 * if the server refuses it, undone.
 */
package app.viewmodel

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.activity.api.zonesettings.changeSetting
import dev.renravex.cloudmare.NetworkActivity
import dev.renravex.cloudmare.R
import dev.renravex.cloudmare.api.model.Zone

/** The network screen's Pseudo IPv4 mode and its three switches. */
class PseudoIpv4ViewModel(activity: NetworkActivity, zone: Zone) :
    ZoneSettingsViewModel(activity, zone), AdapterView.OnItemSelectedListener {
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

    fun setIpv6(on: Boolean) = check(IPV6, "ipv6", ipv6, on) { ipv6 = it }

    fun setWebsockets(on: Boolean) = check(WEBSOCKETS, "websockets", websockets, on) { websockets = it }

    fun setIpGeolocation(on: Boolean) = check(IP_GEOLOCATION, "ip_geolocation", ipGeolocation, on) { ipGeolocation = it }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = options.valueAt(position)
        // An unchanged value returns at once. The undo's setSelection reports the restored
        // position again, and this check keeps it from sending a second change.
        if (selected == pseudoIpv4) return
        val previous = pseudoIpv4
        pseudoIpv4 = selected
        if (ready) activity.changeSetting(zone.identifier, "pseudo_ipv4", selected) {
            pseudoIpv4 = previous
            // Maps the old value to its label and then to the adapter position, so previous must
            // be one of the setting's values for labelFor to find it.
            parent.setSelection(pseudoIpv4Adapter.getPosition(options.labelFor(previous)))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}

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
