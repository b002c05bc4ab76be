package dev.renravex.cloudmare.api.zonesettings

import dev.renravex.cloudmare.BaseActivity

/** Runs a zone-setting request block in the activity's scope. */
class SecurityLevelApi(val activity: BaseActivity) {
    fun launch(block: suspend SecurityLevelApi.() -> Unit) = activity.launch { block() }
}

typealias DevelopmentModeApi = SecurityLevelApi
