// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not to be had here: only the members that
// AdUtils.kt calls. There is no ad server here, so every load reports a failed load to the AdListener.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

object MobileAds {
    var isAppMuted = false
        private set

    /** Calls back on the main thread once initialised, as the SDK does. */
    fun initialize(context: Context, listener: () -> Unit) {
        Handler(Looper.getMainLooper()).post(listener)
    }

    fun setAppMuted(muted: Boolean) {
        isAppMuted = muted
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = mutableMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle) = apply { extras[adapter] = bundle }

        fun build() = AdRequest(extras.toMap())
    }
}

class LoadAdError(val code: Int, val message: String)

open class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        // Always fails, synchronously within the call, unlike the SDK, which loads and calls back
        // later.
        adListener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad server for $adUnitId"))
    }

    private companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
