// Stand-in for Firebase Analytics, which is not to be had here: only the members that FirebaseAnalyticsUtils.kt
// calls. It keeps the user properties and the collection switch on the device; it sends nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    val userProperties = mutableMapOf<String, String?>()
    var isCollectionEnabled = true
        private set

    /**
     * Stores any name or value unchecked, null as an entry; Firebase enforces length limits on
     * both and treats null as removing the property.
     */
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context) = instance
    }
}
