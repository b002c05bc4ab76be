/*
 * Exercises the DNS record list and the record editing screen against a server seeded with 49
 * records for one zone. The list loads pages of 20 as it is scrolled, and it sorts and searches by
 * asking the server. It starts the record screen for a result; the helpers build that screen from
 * the started intent and feed its result back to the list by hand. Creating, editing and deleting
 * are each checked both in the server's stored records and in the names the list shows.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer.EXAMPLE_COM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DnsRecordsTest : ServerTest() {
    private val path = "zones/$EXAMPLE_COM/dns_records"

    private fun list(screen: DNSRecordListActivity) = screen.findViewById<RecyclerView>(R.id.dns_record_list)

    /** The names the list shows, top to bottom. */
    private fun shown(screen: DNSRecordListActivity) = list(screen).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    /**
     * Returns the stored records in the server's order, as maps of their JSON fields. The list's
     * unsorted view follows this same order.
     */
    private fun stored() = server.records(EXAMPLE_COM)

    /**
     * Counts list page requests whatever their query string, so each page loaded adds one.
     */
    private fun pages() = server.requests().filter { it.startsWith("GET /client/v4/$path") }.size

    /**
     * Scrolling to the last loaded row is what makes the list ask for the next page.
     */
    private fun scrollToEnd(screen: DNSRecordListActivity) = list(screen).scrollToPosition(screen.records.size - 1)

    /** Opens the record screen the list just started. */
    private fun opened(screen: DNSRecordListActivity): Pair<Intent, DNSRecordActivity> {
        // Robolectric records a started activity instead of running it, so the record screen is
        // built here from the intent the list asked to start. The intent is kept for the reply.
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(DNSRecordActivity::class.java, intent).setup().get()
    }

    /** Runs a menu action on the record screen and hands its result to the list. */
    private fun finish(screen: DNSRecordListActivity, record: Pair<Intent, DNSRecordActivity>, action: Int) {
        shadowOf(record.second).clickMenuItem(action)
        waitFor { record.second.isFinishing }
        // Hands the list the finished screen's result code and intent, as the system would when
        // the record screen closes.
        shadowOf(screen).receiveResult(record.first, shadowOf(record.second).resultCode, shadowOf(record.second).resultIntent)
    }

    private fun DNSRecordActivity.input(id: Int) = findViewById<EditText>(id)

    @Test
    fun browsesAllPagesAndStopsAtTheEmptyOne() {
        val screen = open<DNSRecordListActivity>(zone())
        waitFor { shown(screen).size == 20 }
        scrollToEnd(screen)
        waitFor { shown(screen).size == 40 }
        scrollToEnd(screen)
        // The count goes 20, then 40, then 49, because the third page holds only the last 9 of the
        // 49 records.
        waitFor { shown(screen).size == 49 }
        scrollToEnd(screen)
        // A fourth request is still made after the short third page, and that request comes back
        // empty.
        waitFor { pages() == 4 && !screen.swipeRefreshLayout.isRefreshing }
        list(screen).scrollToPosition(0)
        scrollToEnd(screen)
        waitFor { true }
        // Gives any further page request time to arrive. The count of 4 then shows that scrolling
        // again after the empty page loads nothing more.
        Thread.sleep(300)
        assertEquals(4, pages())
        assertEquals(stored().map { it["name"] }, shown(screen))
    }

    @Test
    fun sortsAndFiltersOnTheServer() {
        val screen = open<DNSRecordListActivity>(zone())
        waitFor { shown(screen).size == 20 }
        shadowOf(screen).clickMenuItem(R.id.action_sort_by)
        // Item 1 of the sort dialog orders by name. The check compares the first 20 names with a
        // case-insensitive sort of the stored names.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val byName = stored().map { it["name"] as String }.sortedWith(String.CASE_INSENSITIVE_ORDER)
        waitFor { shown(screen) == byName.take(20) }

        shadowOf(screen).clickMenuItem(R.id.action_search)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("mail")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The search matches "mail" in a record's name or content. The result stays sorted by name
        // because the last request still carries order=name.
        val found = stored().filter { "mail" in it["name"] as String || "mail" in it["content"] as String }
        waitFor { shown(screen) == found.map { it["name"] as String }.sortedWith(String.CASE_INSENSITIVE_ORDER) }
        assertTrue(server.requests().last().contains("order=name"))
    }

    @Test
    fun createsARecord() {
        val screen = open<DNSRecordListActivity>(zone())
        waitFor { shown(screen).size == 20 }
        shadowOf(screen).clickMenuItem(R.id.action_add)
        val record = opened(screen)
        // Type position 3 is MX, which uses the priority field. The name "@" is stored as the
        // zone's own name, example.com, and priority 30 comes back as the Long 30.
        record.second.findViewById<Spinner>(R.id.type_spinner).setSelection(3)
        record.second.input(R.id.name_edit_text).setText("@")
        record.second.input(R.id.content_edit_text).setText("mx3.example.net")
        record.second.input(R.id.priority_edit_text).setText("30")
        finish(screen, record, R.id.action_save)
        val created = stored().last()
        assertEquals(listOf("MX", "example.com", "mx3.example.net", 30L),
            listOf(created["type"], created["name"], created["content"], created["priority"]))
        assertEquals("example.com", shown(screen).first())
    }

    @Test
    fun editsARecordLeavingWhatWasNotChanged() {
        val screen = open<DNSRecordListActivity>(zone())
        waitFor { shown(screen).size == 20 }
        // Row 8 holds vpn.example.com, but the name field shows only "vpn". The zone suffix is
        // added back on save, so "vpn2" becomes vpn2.example.com while the content stays as
        // loaded.
        list(screen).getChildAt(8).performClick()
        val record = opened(screen)
        val name = record.second.input(R.id.name_edit_text)
        waitFor { name.text.toString() == "vpn" }
        assertEquals("198.51.100.30", record.second.input(R.id.content_edit_text).text.toString())
        name.setText("vpn2")
        finish(screen, record, R.id.action_save)
        assertEquals(listOf("vpn2.example.com", "198.51.100.30"), listOf(stored()[8]["name"], stored()[8]["content"]))
        assertEquals("vpn2.example.com", shown(screen)[8])
    }

    @Test
    fun deletesARecord() {
        val screen = open<DNSRecordListActivity>(zone())
        waitFor { shown(screen).size == 20 }
        val first = stored().first()
        list(screen).getChildAt(0).performClick()
        finish(screen, opened(screen), R.id.action_delete)
        assertFalse(stored().any { it["id"] == first["id"] })
        // After the delete, the list's names equal the first 19 of the remaining records.
        assertEquals(stored().take(19).map { it["name"] }, shown(screen))
    }

    @Test
    fun recordWithoutContentIsRefusedAndStaysOpen() {
        val screen = open<DNSRecordListActivity>(zone())
        shadowOf(screen).clickMenuItem(R.id.action_add)
        val record = opened(screen).second
        record.input(R.id.name_edit_text).setText("empty")
        // Saving without content is refused, so the record screen stays open and the store keeps
        // its 49 records.
        shadowOf(record).clickMenuItem(R.id.action_save)
        assertTrue(errorDialog().message().contains("content is required"))
        assertFalse(record.isFinishing)
        assertEquals(49, stored().size)
    }

    @Test
    fun failedPageLoadIsShownAndAPullLoadsAgain() {
        // The first page load fails. Pulling to refresh then loads the first page of 20.
        server.failNext("GET", path)
        val screen = open<DNSRecordListActivity>(zone())
        assertTrue(errorDialog().message().contains("Internal server error"))
        pull(screen.swipeRefreshLayout)
        waitFor { shown(screen).size == 20 }
    }
}
