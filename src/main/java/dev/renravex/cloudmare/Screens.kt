package dev.renravex.cloudmare

import android.os.Bundle
import dev.renravex.cloudmare.api.model.Zone

/** A zone's screen with its toolbar titled with the zone's name; each is completed by its own issue. */
open class ZoneScreen : BaseActivity() {
    lateinit var zone: Zone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        setContentView(R.layout.toolbar)
        setupToolbar(zone.friendlyName)
    }
}

class AnalyticsActivity : ZoneScreen()
class CachingActivity : ZoneScreen()
class NetworkActivity : ZoneScreen()
class PageRulesActivity : ZoneScreen()
class SslActivity : ZoneScreen()
