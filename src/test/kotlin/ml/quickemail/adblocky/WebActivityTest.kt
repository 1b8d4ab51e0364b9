/*
 * Drives WebActivity through Robolectric and checks what it does at launch and afterwards: window
 * flags, the orientation it asks for, WebView settings and URL rewriting, back-key handling, the
 * banner, the consent flow and the self-closing greeting. Each test starts from the shared
 * controller, usually with setup(), then reads state through Robolectric shadows. Time-based
 * behaviour is driven by idling the main looper by a given number of seconds, so nothing waits in
 * real time.
 */
package ml.quickemail.adblocky

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.KeyEvent
import android.view.Window
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own unlaunched activity.
     */
    private val controller = Robolectric.buildActivity(WebActivity::class.java)
    /**
     * Getters rather than stored values, so they read the activity and its views after setup() has
     * created them.
     */
    private val activity: WebActivity get() = controller.get()
    private val webView: WebView get() = activity.findViewById(R.id.newWebView)

    @Test
    fun startReachesResumedWithNoTitleWindow() {
        controller.setup()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.window.hasFeature(Window.FEATURE_NO_TITLE))
    }

    @Test
    fun autoRotateIsFollowedOnlyOnLargeScreensWithTheSettingOn() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // The launch reads these qualifiers, so they must be set before each launchedOrientation()
        // call.
        RuntimeEnvironment.setQualifiers("large")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launchedOrientation())
        // With auto-rotate turned on, a large screen should follow the sensor. Switching back to a
        // normal screen below shows that the setting alone is not enough.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, launchedOrientation())
        RuntimeEnvironment.setQualifiers("normal")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launchedOrientation())
    }

    /**
     * Builds a separate activity on each call, so every launch sees the qualifiers and setting in
     * force at that moment.
     */
    private fun launchedOrientation() =
        Robolectric.buildActivity(WebActivity::class.java).setup().get().requestedOrientation

    @Test
    fun browsingOpensGoogleWithJavaScriptAndZoomButNoButtonsOrScrollBars() {
        controller.setup()
        assertEquals("https://www.google.com", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.builtInZoomControls)
        assertFalse(webView.settings.displayZoomControls)
        assertFalse(webView.isHorizontalScrollBarEnabled)
        assertFalse(webView.isVerticalScrollBarEnabled)
    }

    @Test
    fun linksWithUbeToWatchPagesAreLoadedAgainWithTheHyphen() {
        controller.setup()
        val client = shadowOf(webView).webViewClient
        // Non-watch YouTube pages and watch paths on other hosts are left to the WebView. The next
        // check shows they trigger no extra load.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.youtube.com/feed"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/watch"))
        assertEquals("https://www.google.com", shadowOf(webView).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.youtube.com/watch?v=1"))
        assertEquals("https://www.yout-ube.com/watch?v=1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun backStepsThroughTheWebViewHistoryThenFinishes() {
        controller.setup()
        // Three history entries, so two back presses reach the first page and a third has no
        // history left.
        listOf("https://www.google.com", "https://a.example", "https://b.example")
            .forEach { shadowOf(webView).pushEntryToHistory(it) }
        pressBack()
        pressBack()
        assertEquals("https://www.google.com", webView.url)
        assertFalse(activity.isFinishing)
        pressBack()
        assertTrue(activity.isFinishing)
    }

    /**
     * Sends a full press, key down then key up, as a real back key arrives.
     */
    private fun pressBack() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun bannerIsRequestedAtStartAndResumedWithTheActivity() {
        controller.setup()
        val banner = activity.findViewById<AdView>(R.id.adView)
        assertNotNull(banner.request)
        // resumeCount is raised by each AdView.resume() call, so one resume comes from setup and
        // one more from the pause/resume cycle.
        assertEquals(1, banner.resumeCount)
        controller.pause().resume()
        assertEquals(2, banner.resumeCount)
    }

    @Test
    fun consentFormIsShownWhileRequiredAndLoadedAgainWhenDismissed() {
        controller.setup()
        // loadConsentForm logs "loaded" and show logs "shown" while setting the status to
        // OBTAINED. A second "loaded" therefore means the form was loaded again after being
        // dismissed.
        assertEquals(
            listOf("consent form loaded", "consent form shown", "consent form loaded"),
            ShadowLog.getLogsForTag("UMP").map { it.msg })
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(activity).consentStatus)
    }

    @Test
    fun greetingCountsDownTheSecondsLeftAndClosesItself() {
        controller.setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Adblocky", shadowOf(dialog).title)
        val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Dismiss", button.text)
        // After one second the message ends with 13, and the dialog is still open at 14 seconds.
        // Its close lands between 14 and 15 seconds after setup.
        idle(1)
        assertEquals("Welcome to Adblocky, the web without clutter.\n13", shadowOf(dialog).message.toString())
        idle(13)
        assertTrue(dialog.isShowing)
        idle(1)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun greetingCountdownStopsWithTheActivity() {
        controller.setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Destroyed before any tick, so if the countdown stops with the activity, nothing closes
        // the dialog even after 15 seconds.
        controller.destroy()
        idle(15)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun dismissCancelsTheGreeting() {
        controller.setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        var cancelled = false
        dialog.setOnCancelListener { cancelled = true }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling for zero seconds runs the tasks the click posted without moving the clock.
        idle(0)
        assertTrue(cancelled)
        assertFalse(dialog.isShowing)
    }

    private fun idle(seconds: Long) = shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(seconds))
}
