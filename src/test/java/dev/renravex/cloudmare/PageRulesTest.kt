/*
 * Checks the page rules list for the first test zone, which is seeded with four rules. Each row
 * shows the first target's URL pattern, the actions as text and a switch for the rule's status.
 * Flipping a switch sends a PATCH, and the row then takes the rule the server returns. A pull
 * reloads the list, and a failed load or change opens an error dialog.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer.EXAMPLE_COM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PageRulesTest : ServerTest() {
    private val rulesPath = "zones/$EXAMPLE_COM/pagerules"

    private fun opened(): RecyclerView {
        val list = open<PageRulesActivity>(zone()).findViewById<RecyclerView>(R.id.page_rules)
        waitFor { list.childCount == 4 }
        return list
    }

    private fun RecyclerView.switch(row: Int) = getChildAt(row).findViewById<Switch>(R.id.status_switch)

    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /**
     * The row's target text is the constraint value of the rule's first target.
     */
    @Suppress("UNCHECKED_CAST")
    private fun target(rule: Map<String, Any>) =
        ((rule["targets"] as List<Map<String, Any>>)[0]["constraint"] as Map<String, Any>)["value"]

    @Test
    fun openingListsTheRulesAsTheServerHoldsThemInPriorityOrder() {
        val list = opened()
        val rules = server.pageRules(EXAMPLE_COM)
        for ((row, rule) in rules.withIndex()) {
            assertEquals(target(rule), list.text(row, R.id.target))
            // The switch is on exactly when the status is "active".
            assertEquals(rule["status"] == "active", list.switch(row).isChecked)
        }
        assertEquals(listOf(4L, 3L, 2L, 1L), rules.map { it["priority"] })
        // Each action becomes one line: the id made readable, followed by the value. A forwarding
        // URL shows its URL with the status code in brackets.
        assertEquals("Cache level: cache_everything\nEdge cache ttl: 86400", list.text(0, R.id.actions))
        assertEquals("Forwarding URL: https://www.example.com/\$1 (301)", list.text(3, R.id.actions))
    }

    @Test
    fun flippingASwitchChangesTheServerAndTheRowShowsTheReturnedRule() {
        val list = opened()
        list.switch(3).isChecked = true
        // Row 3 goes from disabled to active and row 0 from active to disabled, with one PATCH
        // each.
        list.switch(0).isChecked = false
        waitFor { server.pageRules(EXAMPLE_COM).map { it["status"] } == listOf("disabled", "active", "active", "active") }
        waitFor { server.requests().count { it.startsWith("PATCH") } == 2 }
        waitFor { !list.switch(0).isChecked && list.switch(3).isChecked }
    }

    @Test
    fun pullToRefreshReloads() {
        val list = opened()
        val first = server.pageRules(EXAMPLE_COM)[0]["id"] as String
        server.setPageRuleStatus(EXAMPLE_COM, first, "disabled")
        // The pull is made on the list's parent, because that view handles the refresh.
        pull(list.parent as View)
        waitFor { !list.switch(0).isChecked }
    }

    @Test
    fun failedLoadIsShownWithRetry() {
        server.failNext("GET", rulesPath)
        val list = open<PageRulesActivity>(zone()).findViewById<RecyclerView>(R.id.page_rules)
        val dialog = errorDialog()
        assertTrue(dialog.message().contains("Internal server error"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { list.childCount == 4 }
    }

    @Test
    fun refusedChangeIsShownAndTheSwitchGoesBack() {
        val list = opened()
        val rule = server.pageRules(EXAMPLE_COM)[3]["id"]
        // Only the change to row 3's rule fails, so its switch goes back off and the server still
        // holds "disabled".
        server.failNext("PATCH", "$rulesPath/$rule")
        list.switch(3).isChecked = true
        assertTrue(errorDialog().message().contains("Internal server error"))
        waitFor { !list.switch(3).isChecked }
        assertEquals("disabled", server.pageRules(EXAMPLE_COM)[3]["status"])
    }
}
