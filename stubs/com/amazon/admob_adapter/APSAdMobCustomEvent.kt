// Stand-in for Amazon's AdMob adapter (com.amazon.admob_adapter), which is not to be had here: AdUtils.kt only names
// its class as the key of the network extras in an AdRequest.
package com.amazon.admob_adapter

class APSAdMobCustomEvent
