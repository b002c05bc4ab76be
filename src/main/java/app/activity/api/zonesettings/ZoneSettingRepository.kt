package app.activity.api.zonesettings

import android.content.Context
import app.activity.Messages
import app.activity.api.apiCall
import com.android.volley.Request
import dev.renravex.cloudmare.BaseActivity
import dev.renravex.cloudmare.api.zonesettings.ZoneSettingListResponse
import dev.renravex.cloudmare.api.zonesettings.ZoneSettingResponse
import org.json.JSONObject

/** Reads a zone's settings and changes one of them. */
class ZoneSettingRepository(private val context: Context) {

    suspend fun load(zoneIdentifier: String): ZoneSettingListResponse =
        context.apiCall(Request.Method.GET, "zones/$zoneIdentifier/settings")

    suspend fun change(zoneIdentifier: String, name: String, value: Any): ZoneSettingResponse =
        context.apiCall(Request.Method.PATCH, "zones/$zoneIdentifier/settings/$name", JSONObject().put("value", value))
}

/** Changes a setting of the zone from a screen; a refused change is undone and its error shown. */
fun BaseActivity.changeSetting(zoneIdentifier: String, name: String, value: Any, undo: () -> Unit) = launch {
    val response = ZoneSettingRepository(this).change(zoneIdentifier, name, value)
    if (!response.success) {
        undo()
        Messages(this).error(response.errorMessage())
    }
}
