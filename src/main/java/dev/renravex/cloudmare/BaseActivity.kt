package dev.renravex.cloudmare

import android.app.Activity
import android.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.ButtonOptionsBinding
import app.ui.binding.PseudoIpv4Binding
import app.ui.binding.SslModesBinding
import app.ui.binding.DnsRecordFormBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** What every screen shares: a coroutine scope of its own, its binding, toolbar and pull to refresh. */
open class BaseActivity : Activity() {
    private val scope = MainScope()

    val swipeRefreshLayout: SwipeRefreshLayout
        get() = findViewById(R.id.swipe_refresh)

    /** Runs the block on the main thread until it ends or the activity is destroyed. */
    fun launch(block: suspend () -> Unit) = scope.launch { block() }

    /** Shows the layout and returns the binding made for it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> setContentViewAndGetBinding(layout: Int): T {
        val root = layoutInflater.inflate(layout, null)
        setContentView(root)
        return when (layout) {
            R.layout.activity_zone_dash -> ButtonOptionsBinding(null, root)
            R.layout.activity_network -> PseudoIpv4Binding(null, root)
            R.layout.activity_ssl -> SslModesBinding(null, root)
            R.layout.activity_dns_record -> DnsRecordFormBinding(null, root)
            else -> throw IllegalArgumentException("No binding for layout $layout")
        } as T
    }

    fun setupToolbar(title: String) {
        setActionBar(findViewById<Toolbar>(R.id.toolbar))
        actionBar!!.title = title
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
