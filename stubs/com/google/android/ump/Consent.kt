// Stand-in for Google's consent SDK (com.google.android.ump), which no registry here serves: only the
// members that WebActivity calls. It stands for a user who has not yet consented and accepts the form
// when it is shown; it logs each load and show under the tag "UMP".
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.util.Log
import java.util.WeakHashMap

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(tag: Boolean) = this

        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor() {
    enum class ConsentStatus { REQUIRED, OBTAINED }

    var consentStatus = ConsentStatus.REQUIRED
    val isConsentFormAvailable = true

    fun requestConsentInfoUpdate(
        activity: Activity, params: ConsentRequestParameters, onSuccess: () -> Unit, onFailure: () -> Unit
    ) = onSuccess()
}

class ConsentForm internal constructor(private val information: ConsentInformation) {
    fun show(activity: Activity, onDismissed: () -> Unit) {
        Log.i("UMP", "consent form shown")
        information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        onDismissed()
    }
}

object UserMessagingPlatform {
    private val informations = WeakHashMap<Context, ConsentInformation>()

    fun getConsentInformation(context: Context): ConsentInformation =
        informations.getOrPut(context.applicationContext) { ConsentInformation() }

    fun loadConsentForm(context: Context, onLoaded: (ConsentForm) -> Unit, onFailure: () -> Unit) {
        Log.i("UMP", "consent form loaded")
        onLoaded(ConsentForm(getConsentInformation(context)))
    }
}
