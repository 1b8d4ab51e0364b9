// The app's start, not a test: it launches WebActivity under Robolectric as Android's launcher does,
// prints what the screen shows, then lets the greeting count down until it closes itself.
// Run it with: mvn -q test -Dtest=AppStart
package ml.quickemail.adblocky

import android.app.AlertDialog
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.AdView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val screen = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        for (i in 0 until screen.childCount) {
            val view = screen.getChildAt(i)
            println("${activity.resources.getResourceEntryName(view.id)}: ${view.javaClass.name}")
        }
        println("newWebView opened ${shadowOf(activity.findViewById<WebView>(R.id.newWebView)).lastLoadedUrl}")
        val banner = activity.findViewById<AdView>(R.id.adView)
        println("adView: ad requested ${banner.request != null}, resumed ${banner.resumeCount} time(s)")
        ShadowLog.getLogsForTag("UMP").forEach { println("consent: ${it.msg}") }

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        while (dialog.isShowing) {
            val message = shadowOf(dialog).message.toString().replace('\n', ' ')
            println("${shadowOf(dialog).title} | $message | [${dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text}]")
            shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
        }
        println("The greeting closed itself.")
    }
}
