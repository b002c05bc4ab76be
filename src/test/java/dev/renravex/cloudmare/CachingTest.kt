/*
 * Checks the caching screen's two spinners, cache level and browser cache TTL, and its purge item
 * against the local API server. Each spinner shows the server's setting on load and sends a change
 * when the user picks a new position. A refused change leaves the server as it was and puts the
 * spinner back. A failed load or a failed purge opens an error dialog.
 */
package dev.renravex.cloudmare

import android.widget.Spinner
import apiserver.ApiServer.EXAMPLE_COM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CachingTest : ServerTest() {
    private fun CachingActivity.spinner(id: Int) = findViewById<Spinner>(id)
    private fun CachingActivity.shown(id: Int) = spinner(id).selectedItem.toString()
    /**
     * The server value comes back untyped, so it goes through Number. The TTL is in seconds, for
     * example 14400 for 4 hours.
     */
    private fun ttl() = (server.settingValue(EXAMPLE_COM, "browser_cache_ttl") as Number).toInt()

    /** The screen once it shows the seed's values: Aggressive, 4 hours. */
    private fun opened() = open<CachingActivity>(zone()).also { caching ->
        waitFor { caching.shown(R.id.cache_level_spinner) == "Aggressive" && caching.shown(R.id.browser_cache_ttl_spinner) == "4 hours" }
    }

    @Test
    fun openingShowsBothSettingsAsTheServerHoldsThem() {
        // Setting the values before opening checks how server values map to labels, for example 0
        // to "Respect existing headers". The absence of any PATCH shows that displaying loaded
        // values does not write them back.
        server.setSettingValue(EXAMPLE_COM, "cache_level", "simplified")
        server.setSettingValue(EXAMPLE_COM, "browser_cache_ttl", 0)
        val caching = open<CachingActivity>(zone())
        waitFor { caching.shown(R.id.cache_level_spinner) == "Simplified" }
        waitFor { caching.shown(R.id.browser_cache_ttl_spinner) == "Respect existing headers" }
        assertTrue(server.requests().none { it.startsWith("PATCH") })
    }

    @Test
    fun changingEitherSpinnerChangesTheServersValue() {
        val caching = opened()
        // Cache level position 0 maps to "basic", and TTL position 8 maps to 7200 seconds.
        caching.spinner(R.id.cache_level_spinner).setSelection(0)
        caching.spinner(R.id.browser_cache_ttl_spinner).setSelection(8)
        waitFor { server.settingValue(EXAMPLE_COM, "cache_level") == "basic" && ttl() == 7200 }
    }

    @Test
    fun purgeEverythingPurgesTheZoneAndTellsTheUser() {
        val caching = opened()
        caching.findViewById<android.view.View>(R.id.purge_everything_item).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The cache was purged" }
        assertEquals(listOf(true), server.purges(EXAMPLE_COM).map { it["purge_everything"] })
    }

    @Test
    fun refusedChangeIsShownAndTheSpinnerShowsTheServersValue() {
        // With the setting marked not editable, the server refuses the change. The spinner must
        // then return to the seeded "4 hours", and the value stays at 14400.
        server.setEditable(EXAMPLE_COM, "browser_cache_ttl", false)
        val caching = opened()
        caching.spinner(R.id.browser_cache_ttl_spinner).setSelection(8)
        assertTrue(errorDialog().message().contains("not editable"))
        waitFor { caching.shown(R.id.browser_cache_ttl_spinner) == "4 hours" }
        assertEquals(14400, ttl())
    }

    @Test
    fun failedPurgeIsShown() {
        // The purge fails, so no purge is recorded while the error dialog is shown.
        server.failNext("POST", "zones/$EXAMPLE_COM/purge_cache")
        val caching = opened()
        caching.findViewById<android.view.View>(R.id.purge_everything_item).performClick()
        assertTrue(errorDialog().message().contains("Internal server error"))
        assertTrue(server.purges(EXAMPLE_COM).isEmpty())
    }

    @Test
    fun failedLoadIsShownWithRetry() {
        server.failNext("GET", "zones/$EXAMPLE_COM/settings")
        val caching = open<CachingActivity>(zone())
        errorDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { caching.shown(R.id.cache_level_spinner) == "Aggressive" }
    }
}
