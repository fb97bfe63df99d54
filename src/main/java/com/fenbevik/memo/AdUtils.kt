/*
 * Builds an anchored adaptive AdMob banner that also carries Amazon APS bid data for one slot
 * group. loadAds registers the APS app and slot group first, then starts Mobile Ads. Once the SDK
 * reports it is ready, it sizes the view to the screen width, sets the unit id and loads a request
 * whose extras name that same group. The view is returned before any ad arrives, so the caller
 * must add it to a layout; the listener shows it on load and hides it on failure.
 */
package com.fenbevik.memo

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.MRAIDPolicy
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

/**
 * Returns an unloaded view; initAPS must run before the request below, because the extras bundle
 * refers to the slot group it registers.
 */
fun Activity.loadAds(): AdView {
    initAPS()
    val admobView = AdView(this)
    MobileAds.initialize(this) {
        admobView.adSize = getAdSize()
        admobView.adUnitId = getString(R.string.admob_unit_id)

        // GROUP_SLOT_NAME must match the group added in initAPS, or the bundle refers to no
        // registered slots.
        val extras = DTBAdUtil.createAdMobBannerRequestBundle(GROUP_SLOT_NAME)
        val request = AdRequest.Builder()
            .addNetworkExtrasBundle(APSAdMobCustomEvent::class.java, extras)
            .build()

        admobView.loadAd(request)
    }
    MobileAds.setAppMuted(true)
    admobView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            admobView.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            admobView.visibility = View.GONE
        }
    }
    // Stops the banner's inner views from taking keyboard or D-pad focus from the rest of the
    // screen.
    admobView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    return admobView
}
private fun Activity.initAPS() {
    AdRegistration.getInstance(getString(R.string.aps_app_id), this)
    AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.ADMOB))
    AdRegistration.enableLogging(false)
    AdRegistration.enableTesting(false)
    AdRegistration.useGeoLocation(true)

    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    val slotGroups = AdRegistration.SlotGroup(GROUP_SLOT_NAME)
    // Both banner sizes share one group so APS can bid on either size.
    slotGroups.addSlot(DTBAdSize(320, 50, getString(R.string.slot_id_320_50)))
    slotGroups.addSlot(DTBAdSize(728, 90, getString(R.string.slot_id_728_90)))
    AdRegistration.addSlotGroup(slotGroups)
}

private fun Activity.getAdSize(): AdSize {
    // Determine the screen width to use for the ad width.
    val defaultDisplay: Display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(outMetrics)

    val widthPixels = outMetrics.widthPixels.toFloat()

    val density = outMetrics.density
    // Converts the width to dp, since the adaptive size API takes dp. For example, 1080 px at
    // density 2.625 gives 411.
    val adWidth = (widthPixels / density).toInt()

    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
}
