// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves: only
// the member that WebActivity calls. It records and sends nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context) = instance
    }
}
