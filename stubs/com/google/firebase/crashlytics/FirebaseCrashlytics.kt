// Stand-in for Firebase Crashlytics, which is not to be had here: only the member that FirebaseAnalyticsUtils.kt
// calls. It keeps the collection switch; it sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var isCollectionEnabled = true
        private set

    /**
     * Kept only in memory here, whereas Firebase persists this setting across app launches.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        fun getInstance() = instance
    }
}
