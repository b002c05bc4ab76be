package dev.renravex.cloudmare.api.zonesettings

import app.activity.api.ErrorResponseListener
import app.activity.api.ResponseCallback
import dev.renravex.cloudmare.BaseActivity

/** Runs a zone-setting request block in the activity's scope. */
class SecurityLevelApi(val activity: BaseActivity) {
    fun launch(block: suspend SecurityLevelApi.() -> Unit) = activity.launch { block() }
}

typealias DevelopmentModeApi = SecurityLevelApi
typealias SecurityLevelCallback = ResponseCallback<ZoneSettingResponse>
typealias SecurityLevelErrorListener = ErrorResponseListener<ZoneSettingResponse>
typealias DevelopmentModeCallback = ResponseCallback<ZoneSettingResponse>
typealias DevelopmentModeErrorListener = ErrorResponseListener<ZoneSettingResponse>
