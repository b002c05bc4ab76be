package dev.renravex.cloudmare

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import apiserver.ApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host, Robolectric: the manifest's launcher activity against the
 * replacement server, and a screenshot of what it shows in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = ApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // Without stored credentials the launcher opens the credentials screen first.
        val shown = shadowOf(launcher).nextStartedActivity?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        } ?: launcher
        val view = shown.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }
}
