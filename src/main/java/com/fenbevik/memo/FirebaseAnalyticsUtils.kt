/*
 * Applies one consent choice to analytics collection, the allow_personalized_ads user property and
 * Crashlytics collection.
 */
package com.fenbevik.memo

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseAnalyticsUtils {
    fun setEnableDataCollection(context: Context, isEnable: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserProperty("allow_personalized_ads", isEnable.toString())
        firebaseAnalytics.setAnalyticsCollectionEnabled(isEnable)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnable)
    }
}
