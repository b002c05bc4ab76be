/*
 * Fetches a zone's analytics dashboard for the chosen number of days and shows it in two ways.
 * showTotals fills a table from the totals slice, and draw plots one category across the
 * time-series slices. The period spinner indexes days, while the category spinner and the category
 * names array both index counts, so their orders must match. load keeps the last good dashboard
 * for draw, and a failed load offers a retry that calls load again.
 */
package dev.renravex.cloudmare

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.activity.LineChartConfigurator
import app.activity.Messages
import app.activity.api.apiCall
import com.android.volley.Request
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import dev.renravex.cloudmare.api.analytics.AnalyticsDashboard
import dev.renravex.cloudmare.api.analytics.AnalyticsDashboardResponse
import dev.renravex.cloudmare.api.model.Zone

/**
 * A zone's traffic over the chosen period: one category per time slice on a line chart, and the
 * period's totals of every category in a table.
 */
class AnalyticsActivity : BaseActivity() {
    private lateinit var zone: Zone
    /**
     * Null until the first successful load; draw does nothing while it is null.
     */
    private var dashboard: AnalyticsDashboard? = null
    /** Index into [days], as the period spinner shows it. */
    private var period = 0

    /**
     * Each getter looks its view up again on every use.
     */
    private val periodSpinner get() = findViewById<Spinner>(R.id.time_period_spinner)
    private val categorySpinner get() = findViewById<Spinner>(R.id.category_spinner)
    private val chart get() = findViewById<LineChart>(R.id.analytics_chart)
    private val yAxisTitle get() = findViewById<TextView>(R.id.y_axis_title)

    /** The chart's text takes the colour of the screen's text. */
    val chartTextColor get() = yAxisTitle.currentTextColor

    /**
     * chartTextColor is read each time this runs, so the axis follows the title's current colour.
     */
    @JvmField
    val yAxisConfigurator: YAxis.() -> Unit = {
        textSize = 15f
        textColor = chartTextColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The zone extra is required; without it the !! throws.
        zone = intent.getParcelableExtra("zone")!!
        setContentView(R.layout.activity_analytics)
        setupToolbar(zone.friendlyName)
        // The spinner also reports its first selection, position 0. Comparing with period keeps
        // that report from starting a second load next to the one below.
        periodSpinner.onSelected { if (it != period) { period = it; load() } }
        // Before a dashboard has loaded, draw simply returns.
        categorySpinner.onSelected { draw() }
        load()
    }

    private fun load() {
        launch {
            // since is a negative count of minutes at 1440 per day; for example, 7 days gives
            // -10080.
            val since = -1440 * days[period]
            val response = apiCall<AnalyticsDashboardResponse>(
                Request.Method.GET, "zones/${zone.identifier}/analytics/dashboard?since=$since"
            )
            // A success flag with a null result is shown as an error, like a failure.
            if (response.success && response.result != null) {
                dashboard = response.result
                showTotals(response.result.totals)
                draw()
            } else {
                // The retry reads period again when it runs, so it loads whatever period is chosen
                // by then.
                Messages(this).error(response.errorMessage(), ::load)
            }
        }
    }

    private fun showTotals(totals: AnalyticsDashboard.DataSlice) {
        val table = findViewById<TableLayout>(R.id.totals_table)
        table.removeAllViews()
        // Row i shows counts[i], so the categories array must list them in counts' order and have
        // no more than five entries.
        resources.getStringArray(R.array.analytics_categories).forEachIndexed { i, name ->
            table.addView(TableRow(this).apply {
                addView(TextView(this@AnalyticsActivity).apply { text = name })
                // The comma flag groups digits with the locale's separator, so 1234567 shows as
                // 1,234,567 in English.
                addView(TextView(this@AnalyticsActivity).apply { text = "%,d".format(counts[i](totals)) })
            })
        }
    }

    /** Shows the chosen category of the loaded slices. */
    private fun draw() {
        val dashboard = dashboard ?: return
        val slices = dashboard.timeseries
        val count = counts[categorySpinner.selectedItemPosition]
        // The x value is the slice index, which lets the formatter below map an axis value back to
        // its slice.
        val entries = slices.mapIndexed { i, slice -> Entry(i.toFloat(), count(slice).toFloat()) }
        chart.data = LineData(LineDataSet(entries, periodSpinner.selectedItem.toString()))
        yAxisTitle.text = categorySpinner.selectedItem.toString()
        // Slices of an hour are labelled with their time of day, longer ones with their date.
        val hourly = dashboard.query.timeDelta < 1440
        val formatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // since is taken as a yyyy-MM-ddTHH:mm string: characters 11 to 16 give HH:mm, and
                // characters 5 to 10 give MM-dd.
                val since = slices[value.toInt()].since
                return if (hourly) since.substring(11, 16) else since.substring(5, 10)
            }
        }
        // The configurator gets the period in days with the formatter and is applied after the
        // chart's data is set.
        LineChartConfigurator(this, days[period], formatter).invoke(chart)
    }

    private fun Spinner.onSelected(action: (Int) -> Unit) {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Only the position is passed on; an empty selection does nothing.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    companion object {
        /** The periods of the period spinner, in days. */
        private val days = intArrayOf(1, 7, 30)

        /** The categories of the category spinner, each read from a slice. */
        private val counts = listOf<(AnalyticsDashboard.DataSlice) -> Long>(
            { it.requests.all }, { it.bandwidth.all }, { it.threats.all }, { it.pageviews.all }, { it.uniques.all }
        )
    }
}
