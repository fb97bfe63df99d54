/*
 * Each constant carries a mutable time string equal to its own name.
 */
package com.fenbevik.memo

enum class TimeShowAds(var time: String) {
    AFTER_A_DAY("AFTER_A_DAY"),
    AFTER_3_DAY("AFTER_3_DAY"),
    AFTER_2ND_LAUNCHING("AFTER_2ND_LAUNCHING")
}
