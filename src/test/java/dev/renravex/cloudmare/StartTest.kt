/*
 * Tests the credentials screen, the zone list and the zone dashboard against the test server.
 * ServerTest stores the seed user's key before each test, so tests of the first start clear it
 * again before building any activity. Navigation is checked by reading the intent each activity
 * started from its shadow, not by following it. The dashboard tests seed setting values on the
 * server, then poll the switches or the server until the two agree.
 */
package dev.renravex.cloudmare

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.activity.api.Credentials
import dev.renravex.cloudmare.api.model.Zone
import dev.renravex.cloudmare.view.SwitchOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : ServerTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Mode 0 is private, and commit writes synchronously, so the activity built next already finds
     * no stored credentials.
     */
    private fun clearCredentials() =
        context.getSharedPreferences("credentials", 0).edit().clear().commit()

    private fun enter(activity: UserActivity, email: String, keyOrToken: String) {
        activity.findViewById<EditText>(R.id.email_input).setText(email)
        activity.findViewById<EditText>(R.id.api_key_or_token_input).setText(keyOrToken)
        activity.findViewById<Button>(R.id.save_button).performClick()
    }

    @Test
    fun firstStartAsksForCredentials() {
        clearCredentials()
        // With nothing stored, the zone list's setup starts the credentials screen straight away.
        val list = Robolectric.buildActivity(ZoneListActivity::class.java).setup().get()
        assertEquals(UserActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun goodCredentialsLeadToTheZonesWhichOpenTheirDashboard() {
        clearCredentials()
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        // An empty email with the server's token is expected to be accepted, so a token alone is
        // enough to sign in.
        enter(user, "", server.token())
        // Finishing is the sign that the credentials were accepted; the stored value is checked
        // next.
        waitFor { user.isFinishing }
        assertEquals(server.token(), Credentials.stored(context)!!.keyOrToken)

        val list = Robolectric.buildActivity(ZoneListActivity::class.java).setup().get()
        val zones = list.findViewById<RecyclerView>(R.id.zone_list)
        // Polls until two rows are bound, since the rows arrive only after the zone request
        // returns; the first row must carry the EXAMPLE_COM zone's name.
        waitFor { zones.childCount == 2 }
        assertEquals(server.zone(ApiServer.EXAMPLE_COM)["name"], (zones.getChildAt(0) as TextView).text.toString())
        zones.getChildAt(0).performClick()
        // The click does not open the dashboard here; its intent is read back from the list's
        // shadow, together with the zone it carries.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ZoneDashActivity::class.java.name, opened.component!!.className)
        assertEquals(ApiServer.EXAMPLE_COM, opened.getParcelableExtra<Zone>("zone")!!.identifier)
    }

    @Test
    fun wrongCredentialsShowTheServersErrorAndStay() {
        clearCredentials()
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        // The right email with a wrong key: the server's authentication error must reach the
        // dialog, the screen must stay open and nothing may be stored.
        enter(user, server.email(), "wrong")
        assertTrue(errorDialog().message().contains("Authentication error"))
        assertFalse(user.isFinishing)
        assertNull(Credentials.stored(context))
    }

    @Test
    fun credentialsScreenOpensFromTheZoneList() {
        // Relies on the credentials stored by ServerTest, so the list stays open and its menu can
        // be clicked.
        val list = Robolectric.buildActivity(ZoneListActivity::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.action_user_activity)
        assertEquals(UserActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    /**
     * The under-attack switch comes first and development mode second, matching the expected lists
     * below.
     */
    private fun switches(dash: ZoneDashActivity) = listOf(R.id.under_attack_mode_item, R.id.development_mode_item)
        .map { dash.findViewById<SwitchOptionView>(it).switchIsChecked }

    @Test
    fun dashboardShowsBothSettingsAsTheServerHoldsThemAndReloadsOnPull() {
        // A security level of under_attack is what the first switch must show as checked.
        server.setSettingValue(ApiServer.EXAMPLE_COM, "security_level", "under_attack")
        server.setSettingValue(ApiServer.EXAMPLE_COM, "development_mode", "off")
        val dash = open<ZoneDashActivity>(zone())
        waitFor { switches(dash) == listOf(true, false) }

        server.setSettingValue(ApiServer.EXAMPLE_COM, "development_mode", "on")
        // The server changed after the first load, so only the pull can turn the second switch on.
        pull(dash.swipeRefreshLayout)
        waitFor { switches(dash) == listOf(true, true) }
    }

    @Test
    fun flippingEitherSwitchChangesTheServersValue() {
        server.setSettingValue(ApiServer.EXAMPLE_COM, "security_level", "under_attack")
        server.setSettingValue(ApiServer.EXAMPLE_COM, "development_mode", "off")
        val dash = open<ZoneDashActivity>(zone())
        waitFor { switches(dash) == listOf(true, false) }
        dash.findViewById<SwitchOptionView>(R.id.under_attack_mode_item).switchIsChecked = false
        dash.findViewById<SwitchOptionView>(R.id.development_mode_item).switchIsChecked = true
        // Unchecking under-attack mode stores medium as the security level; the two waits run one
        // after the other, so either change may land first.
        waitFor { server.settingValue(ApiServer.EXAMPLE_COM, "security_level") == "medium" }
        waitFor { server.settingValue(ApiServer.EXAMPLE_COM, "development_mode") == "on" }
    }

    @Test
    fun refusedChangeIsShownAndTheSwitchShowsTheServersValue() {
        server.setSettingValue(ApiServer.EXAMPLE_COM, "development_mode", "off")
        server.setEditable(ApiServer.EXAMPLE_COM, "development_mode", false)
        val dash = open<ZoneDashActivity>(zone())
        val devMode = dash.findViewById<SwitchOptionView>(R.id.development_mode_item)
        // The flip is made only once the view model's expandDevMode holds, so it acts on loaded
        // state instead of racing the load.
        waitFor { dash.viewModel.expandDevMode }
        devMode.switchIsChecked = true
        errorDialog()
        waitFor { !devMode.switchIsChecked }
        assertEquals("off", server.settingValue(ApiServer.EXAMPLE_COM, "development_mode"))
    }

    @Test
    fun failedSettingsReadIsShownWithRetry() {
        // A zone identifier the server does not know, so the settings read fails with the server's
        // routing error.
        open<ZoneDashActivity>(Zone().apply { identifier = "0".repeat(32); name = "unknown.example" })
        val dialog = errorDialog()
        assertTrue(dialog.message().contains("Could not route"))
        // The request log counts two after the failed attempt and four once the retry has run, so
        // the retry repeats both requests.
        waitFor { server.requests().size == 2 }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.requests().size == 4 }
    }

    @Test
    fun dashboardItemsOpenTheZonesScreens() {
        val dash = open<ZoneDashActivity>(zone())
        val screens = mapOf(
            R.id.analytics_item to AnalyticsActivity::class.java, R.id.caching_item to CachingActivity::class.java,
            R.id.dns_item to DNSRecordListActivity::class.java, R.id.network_item to NetworkActivity::class.java,
            R.id.page_rules_item to PageRulesActivity::class.java, R.id.ssl_item to SslActivity::class.java
        )
        // nextStartedActivity takes the intent off the shadow's queue, so each pass reads the
        // intent that its own click started.
        for ((item, screen) in screens) {
            dash.findViewById<android.view.View>(item).performClick()
            val intent: Intent = shadowOf(dash).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertEquals(ApiServer.EXAMPLE_COM, intent.getParcelableExtra<Zone>("zone")!!.identifier)
        }
    }
}
