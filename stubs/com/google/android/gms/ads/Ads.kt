// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
// members that WebActivity calls. It shows no ad and reaches no network; the banner keeps what it was asked.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var request: AdRequest? = null
        private set
    var resumeCount = 0
        private set

    fun loadAd(request: AdRequest) {
        this.request = request
    }

    fun resume() {
        resumeCount++
    }
}
