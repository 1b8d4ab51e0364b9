/*
 * Hosts a full-screen web view that opens at a fixed start address, runs the ad consent flow,
 * shows a banner ad and a timed notice dialog. onCreate sets the window flags and orientation
 * before setContentView, then sets up consent, the web view and the ad view in turn, assigning the
 * lateinit views that later callbacks use. The nested web client rewrites some link addresses and
 * loads the result in the same view, and the back key walks the view's history. A countdown timer
 * shared by popUp and onDestroy either closes the notice after fifteen seconds or is cancelled
 * when the activity ends.
 */
package ml.quickemail.adblocky

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.text.SpannableString
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

class WebActivity : ComponentActivity() {

    private lateinit var myWebView: WebView
    private var consentForm: ConsentForm? = null
    private lateinit var consentInformation: ConsentInformation
    private lateinit var mAdView: AdView
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Set by popUp and cancelled in onDestroy; it stays null until the dialog has been shown.
     */
    private var countDownTimer: CountDownTimer? = null

    private val WEB_ACTIVITY_TAG = "Adblocky_WebActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView is called, which is why this
        // step comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        var isAutoRotateOn: Boolean
        // Reads the system auto-rotate switch, where 1 means on; a missing setting counts as off.
        try {
            isAutoRotateOn = (Settings.System
                .getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1)
        } catch (e: SettingNotFoundException) {
            Log.d(WEB_ACTIVITY_TAG, "Settings could not be loaded")
            isAutoRotateOn = false
        }

        val screenLayout = (resources
            .configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)

        // Auto-rotate is honoured only on large or extra-large screens; on any other size the flag
        // is forced to false and the requested orientation is left unchanged here.
        isAutoRotateOn = if (screenLayout ==
            Configuration.SCREENLAYOUT_SIZE_LARGE
            || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                isAutoRotateOn
        else
            false

        if (isAutoRotateOn) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        setContentView(R.layout.activity_web)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // The consent request is asynchronous, so the web view and ad load below run without
        // waiting for its result.
        requestConsentInfo(params)

        myWebView = findViewById(R.id.newWebView)
        webView()

        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        popUp()
    }

    private fun requestConsentInfo(params: ConsentRequestParameters) {
        consentInformation = UserMessagingPlatform.getConsentInformation(this@WebActivity)
        consentInformation.requestConsentInfoUpdate(
            this@WebActivity,
            params,
            {
                // A form is loaded only when the consent service reports one is available; the
                // empty listener below ignores a failed update.
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            },
            {

            }
        )
    }

    private fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            {
                consentForm = it
                // After the form is dismissed, loadForm runs again, so the form keeps reappearing
                // until the consent status is no longer REQUIRED.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    it.show(
                        this@WebActivity
                    ) {
                        loadForm()
                    }
                }
            },
            {
            }
        )
    }

    private fun webView() {
        myWebView.webViewClient = MyWebViewClient()
        val webSetting: WebSettings = myWebView.settings
        // JavaScript is on, and pinch zoom stays enabled while the on-screen zoom buttons are
        // hidden.
        webSetting.javaScriptEnabled = true
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false
        myWebView.isHorizontalScrollBarEnabled = false
        myWebView.isVerticalScrollBarEnabled = false
        myWebView.loadUrl("https://www.google.com")
    }

    private inner class MyWebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val index = url.indexOf("ube.")
            if (url.isNotEmpty() && index >= 0) {
                // Insert a hyphen before "ube." and reload watch pages under the rewritten host
                val head = url.substring(0, index)
                val tail = url.substring(index)
                val rewritten = "$head-$tail"
                if (rewritten.contains("t-ube.com/watch")) {
                    myWebView.loadUrl(rewritten)
                    return true
                }
                return false
            }
            return false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history first and falls through to the default key handling
        // only when there is no earlier page.
        return if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        mAdView.resume()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks and the final dismiss once the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun popUp() {
        val msg = resources.getString(R.string.short_dialog_message)
        val link = SpannableString(msg)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@WebActivity)
        builder.setTitle(resources.getString(R.string.app_name))
        builder.setCancelable(true)
        builder.setMessage(link)
        builder.setNegativeButton(
            resources.getString(R.string.dismiss)
        ) { dialog, which ->
            dialog.cancel()
        }
        val alert: AlertDialog = builder.create()
        alert.show()

        // Runs for 15000 ms with a tick every 1000 ms; each tick rewrites the message with the
        // whole seconds left, so 14600 ms shows 14.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                alert.setMessage(
                    """
                    ${resources.getString(R.string.short_dialog_message)}
                    ${millisUntilFinished / 1000}
                    """.trimIndent()
                )
            }
            override fun onFinish() {
                // The dialog closes itself at the end even if the user never taps dismiss.
                alert.dismiss()
            }
        }.start()
    }
}
