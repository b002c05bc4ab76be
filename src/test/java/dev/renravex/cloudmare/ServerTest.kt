package dev.renravex.cloudmare

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import apiserver.ApiServer
import app.activity.api.Credentials
import dev.renravex.cloudmare.api.model.Zone
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection

/** Runs the app in Robolectric against a fresh replacement server, with the seed user's key stored. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        allowPatch()
        Credentials(server.email(), server.apiKey()).store(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main thread's work until the condition holds, while the requests go out. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** A zone of the server's seed, as the zone list hands it on. */
    fun zone(identifier: String = ApiServer.EXAMPLE_COM): Zone = Zone().apply {
        this.identifier = identifier
        name = server.zone(identifier)["name"] as String
    }

    inline fun <reified T : Activity> open(zone: Zone): T = Robolectric.buildActivity(
        T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).putExtra("zone", zone)
    ).setup().get()

    /** The error dialog shown last, once it is there. */
    fun errorDialog(): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    fun AlertDialog.message() = shadowOf(this).message.toString()

    /** Pulls the list down as a finger would. */
    fun pull(layout: View) {
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0))
        }
    }

    private fun allowPatch() {
        // The JVM's HttpURLConnection stands in for Android's here, and unlike Android's it refuses PATCH.
        val field = HttpURLConnection::class.java.getDeclaredField("methods").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") val methods = field.get(null) as Array<String>
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
    }
}
