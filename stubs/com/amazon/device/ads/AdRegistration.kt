// Stand-in for Amazon Publisher Services (com.amazon.device.ads), which is not to be had here: only the members that
// AdUtils.kt calls. It keeps the registration and the slots; it bids for nothing, as there is no ad server here.
package com.amazon.device.ads

import android.content.Context
import android.os.Bundle

enum class DTBAdNetwork { ADMOB }

enum class MRAIDPolicy { CUSTOM }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String)

object DTBAdUtil {
    fun createAdMobBannerRequestBundle(slotGroupName: String) =
        Bundle().apply { putString("amazon_custom_event_slot_group", slotGroupName) }
}

object AdRegistration {
    /** What the app registered: app key, ad network, flags and MRAID support, by name. */
    val settings = mutableMapOf<String, Any>()
    val slotGroups = mutableListOf<SlotGroup>()

    /**
     * Only records the key, unlike the real SDK, which also starts itself with the context.
     */
    fun getInstance(appKey: String, context: Context) = apply { settings["appKey"] = appKey }

    fun setAdNetworkInfo(info: DTBAdNetworkInfo) = settings.set("adNetwork", info.network)

    fun enableLogging(enable: Boolean) = settings.set("logging", enable)

    fun enableTesting(enable: Boolean) = settings.set("testing", enable)

    fun useGeoLocation(enable: Boolean) = settings.set("geoLocation", enable)

    fun setMRAIDSupportedVersions(versions: Array<String>) = settings.set("mraidVersions", versions.toList())

    fun setMRAIDPolicy(policy: MRAIDPolicy) = settings.set("mraidPolicy", policy)

    fun addSlotGroup(group: SlotGroup) = slotGroups.add(group)

    class SlotGroup(val name: String) {
        val slots = mutableListOf<DTBAdSize>()

        fun addSlot(size: DTBAdSize) = slots.add(size)
    }
}
