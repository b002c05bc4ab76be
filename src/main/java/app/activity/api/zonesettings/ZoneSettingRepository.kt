package app.activity.api.zonesettings

import android.content.Context
import app.activity.api.apiCall
import com.android.volley.Request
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
