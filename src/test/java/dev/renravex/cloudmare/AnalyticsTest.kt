/*
 * Drives the zone analytics screen against the local API server and checks what it draws. Each
 * test opens the screen for a zone, passes waitFor a check that the chart's first data set equals
 * the numbers the server gives for a since value, and then checks the requests the server logged.
 * Changing the period spinner issues a new request, while changing the category only redraws from
 * the data already loaded.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import apiserver.ApiServer
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsTest : ServerTest() {
    private val path = "/client/v4/zones/${ApiServer.EXAMPLE_COM}/analytics/dashboard"

    private fun chart(screen: AnalyticsActivity) = screen.findViewById<LineChart>(R.id.analytics_chart)

    /** The chart's points, or null before anything is drawn. */
    private fun points(screen: AnalyticsActivity) = chart(screen).data?.getDataSetByIndex(0)?.let { set ->
        (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    /** One category's number per slice, as the server answers `since`. */
    @Suppress("UNCHECKED_CAST")
    private fun expected(since: String, category: String) =
        (server.dashboard(ApiServer.EXAMPLE_COM, since, null)["timeseries"] as List<Map<String, Any>>)
            .map { ((it[category] as Map<String, Any>)["all"] as Number).toFloat() }

    /**
     * Selecting a position fires the spinner's selection handling, and that is how the screen is
     * made to reload or redraw.
     */
    private fun select(screen: AnalyticsActivity, spinner: Int, position: Int) =
        screen.findViewById<Spinner>(spinner).setSelection(position)

    @Test
    @Suppress("UNCHECKED_CAST")
    fun openingShowsTheLast24HoursAndTheirTotals() {
        val screen = open<AnalyticsActivity>(zone())
        val requests = expected("-1440", "requests")
        // With since=-1440 the server answers with 24 slices, so the chart should have one point
        // per slice.
        assertEquals(24, requests.size)
        waitFor { points(screen) == requests }
        assertEquals(listOf("GET $path?since=-1440"), server.requests())
        assertFalse(chart(screen).axisRight.isEnabled)

        // The totals come from the same seeded answer as the chart, so the table can be checked
        // without reading the screen's own data.
        val totals = server.dashboard(ApiServer.EXAMPLE_COM, "-1440", null)["totals"] as Map<String, Map<String, Any>>
        val table = screen.findViewById<TableLayout>(R.id.totals_table)
        val shown = (0 until table.childCount).map { ((table.getChildAt(it) as TableRow).getChildAt(1) as TextView).text.toString() }
        // Rows follow this fixed order. Each row's second cell uses grouping, so in an English
        // locale 1234567 is shown as "1,234,567".
        val wanted = listOf("requests", "bandwidth", "threats", "pageviews", "uniques").map { "%,d".format(totals[it]!!["all"]) }
        assertEquals(wanted, shown)
    }

    @Test
    fun changingThePeriodReloadsWithItsSince() {
        val screen = open<AnalyticsActivity>(zone())
        waitFor { points(screen) != null }
        // Position 2 is the period sent as since=-43200, which the server answers with 30 slices.
        select(screen, R.id.time_period_spinner, 2)
        waitFor { points(screen) == expected("-43200", "requests") }
        assertEquals("GET $path?since=-43200", server.requests().last())
        assertEquals(30, points(screen)!!.size)
    }

    @Test
    fun changingTheCategoryRedrawsFromTheLoadedNumbers() {
        val screen = open<AnalyticsActivity>(zone())
        waitFor { points(screen) != null }
        // Position 4 selects uniques. Only one request is logged, which shows the redraw reused
        // the answer already loaded.
        select(screen, R.id.category_spinner, 4)
        waitFor { points(screen) == expected("-1440", "uniques") }
        assertEquals("Unique visitors", screen.findViewById<TextView>(R.id.y_axis_title).text.toString())
        assertEquals(1, server.requests().size)
    }

    @Test
    fun failedLoadIsShownWithRetry() {
        // The next matching GET fails, so the screen opens into an error dialog; its positive
        // button loads the data again.
        server.failNext("GET", "zones/${ApiServer.EXAMPLE_COM}/analytics/dashboard")
        val screen = open<AnalyticsActivity>(zone())
        val dialog = errorDialog()
        assertTrue(dialog.message().contains("Internal server error"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { points(screen) == expected("-1440", "requests") }
    }
}
