/*
 * Shows a dashboard for one zone passed in through the launching intent, with links to the zone's
 * other screens and two settings fetched from the Cloudflare API. onCreate reads the zone, binds a
 * ButtonOptionsViewModel to the layout, and wires swipe-to-refresh and the navigation items.
 * render starts two coroutines. Each one waits on a Volley GET request tagged with this activity,
 * then writes its result into the view model or shows an error dialog. A third coroutine stops the
 * refresh spinner once both have finished, and render runs on every onStart as well as on refresh.
 */
package dev.renravex.cloudmare

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.android.volley.Request
import com.android.volley.Response

import app.activity.api.ApiRequest
import app.activity.api.ErrorResponseListener
import app.activity.api.ResponseCallback
import app.activity.api.RequestQueueSingleton
import dev.renravex.cloudmare.api.model.Zone
import dev.renravex.cloudmare.api.zonesettings.DevelopmentModeApi
import dev.renravex.cloudmare.api.zonesettings.SecurityLevelApi
import dev.renravex.cloudmare.api.zonesettings.ZoneSettingResponse
import app.ui.binding.ButtonOptionsBindingBase
import app.viewmodel.ButtonOptionsViewModel

import app.activity.ValueProvider

import kotlin.coroutines.suspendCoroutine

class ZoneDashActivity : BaseActivity(), ValueProvider {
    private lateinit var zone: Zone
    lateinit var viewModel: ButtonOptionsViewModel
    lateinit var binding: ButtonOptionsBindingBase
    /**
     * These getters call findViewById on every access instead of caching the view, so they are
     * only usable after onCreate has set the content view.
     */
    private val analyticsItem get() = findViewById<View>(R.id.analytics_item)
    private val cachingItem get() = findViewById<View>(R.id.caching_item)
    private val dnsItem get() = findViewById<View>(R.id.dns_item)
    private val networkItem get() = findViewById<View>(R.id.network_item)
    private val pageRulesItem get() = findViewById<View>(R.id.page_rules_item)
    private val sslItem get() = findViewById<View>(R.id.ssl_item)

    /**
     * Runs on swipe-to-refresh. The expand flags are cleared after render has started its
     * requests, and each successful fetch sets its flag back to true.
     */
    override fun provide() {
        reload()
        viewModel.expandSecurityLevel = false
        viewModel.expandDevMode = false
    }

    fun reload() {
        render()
    }

    fun render() {
        // For a zone whose identifier is abc, the request goes to
        // client/v4/zones/abc/settings/security_level.
        val securityLevel = SecurityLevelApi(this).launch {
            val endpoint = "zones/${zone.identifier}/settings/security_level"
            // The coroutine stays suspended until the callback built from this continuation is
            // invoked by one of the request's listeners, and it then resumes with a
            // ZoneSettingResponse.
            val data = suspendCoroutine<ZoneSettingResponse> { continuation ->
                val url = "https://api.cloudflare.com/client/v4/$endpoint"
                val onResponse = ResponseCallback(continuation)
                val requestQueue = RequestQueueSingleton.getInstance(activity)
                val request = ApiRequest(
                    Request.Method.GET,
                    url,
                    null,
                    Response.Listener(onResponse),
                    ErrorResponseListener(onResponse, this, endpoint, null, Request.Method.GET)
                )
                // Tagged with the activity so its requests can be cancelled together
                request.tag = activity
                requestQueue.add(request)
            }

            val setting = data.setting
            if (data.success && setting != null) {
                // Only the exact value under_attack turns the mode on, and any other security
                // level, such as high, sets it to false.
                viewModel.setUnderAttackMode(setting.value.toString() == "under_attack")
                viewModel.expandSecurityLevel = true
            } else {
                // Acknowledging the dialog calls onStart, which calls render again and so retries
                // both fetches.
                ErrorDialog(this@ZoneDashActivity).show(
                    message = data.errorMessage(),
                    onAcknowledge = this@ZoneDashActivity::onStart
                )
                // Cancels every queued request tagged with this activity, including the other
                // setting's request if it is still in flight.
                RequestQueueSingleton.getInstance(this@ZoneDashActivity).cancelAll(this@ZoneDashActivity)
            }
        }

        val developmentMode = DevelopmentModeApi(this).launch {
            val endpoint = "zones/${zone.identifier}/settings/development_mode"
            val data = suspendCoroutine<ZoneSettingResponse> { continuation ->
                val url = "https://api.cloudflare.com/client/v4/$endpoint"
                val onResponse = ResponseCallback(continuation)
                val requestQueue = RequestQueueSingleton.getInstance(activity)
                val request = ApiRequest(
                    Request.Method.GET,
                    url,
                    null,
                    Response.Listener(onResponse),
                    ErrorResponseListener(onResponse, this, endpoint, null, Request.Method.GET)
                )
                // Tagged with the activity so its requests can be cancelled together
                request.tag = activity
                requestQueue.add(request)
            }

            val setting = data.setting
            if (data.success && setting != null) {
                // Only the exact value on counts as enabled, so off or any other value sets it to
                // false.
                viewModel.setDevModeOn(setting.value.toString() == "on")
                viewModel.expandDevMode = true
            } else {
                ErrorDialog(this@ZoneDashActivity).show(
                    message = data.errorMessage(),
                    onAcknowledge = this@ZoneDashActivity::onStart
                )
                RequestQueueSingleton.getInstance(this@ZoneDashActivity).cancelAll(this@ZoneDashActivity)
            }
        }

        // The spinner is cleared only after both jobs have completed, whichever one finishes last.
        launch {
            securityLevel.join()
            developmentMode.join()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the launching intent has no zone extra, because every request and child screen
        // depends on it.
        zone = intent.getParcelableExtra<Zone>("zone")!!

        viewModel = ButtonOptionsViewModel(this, zone)

        binding = setContentViewAndGetBinding(R.layout.activity_zone_dash)
        binding.setViewModel(viewModel)
        // The refresh goes through provide, so it both refetches and collapses the two setting
        // sections.
        swipeRefreshLayout.setOnRefreshListener { provide() }

        launch {
            setupToolbar(zone.friendlyName)
            // Each item opens its own screen and passes the same zone parcel under the zone key.
            analyticsItem.setOnClickListener {
                startActivity(Intent(this, AnalyticsActivity::class.java).putExtra("zone", zone))
            }
            cachingItem.setOnClickListener {
                startActivity(Intent(this, CachingActivity::class.java).putExtra("zone", zone))
            }
            dnsItem.setOnClickListener {
                startActivity(Intent(this, DNSRecordListActivity::class.java).putExtra("zone", zone))
            }
            networkItem.setOnClickListener {
                startActivity(Intent(this, NetworkActivity::class.java).putExtra("zone", zone))
            }
            pageRulesItem.setOnClickListener {
                startActivity(Intent(this, PageRulesActivity::class.java).putExtra("zone", zone))
            }
            sslItem.setOnClickListener {
                startActivity(Intent(this, SslActivity::class.java).putExtra("zone", zone))
            }
        }
    }

    /**
     * Calls render on every start, so the settings are fetched again whenever the user returns to
     * this screen.
     */
    override fun onStart() {
        super.onStart()
        render()
    }
}
