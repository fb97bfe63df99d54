/*
 * Picks a color array by dark mode and defines one year in milliseconds (31,536,000,000).
 */
package com.fenbevik.memo

fun getColorsFollowDarkMode(isDark: Boolean) :IntArray {
    return if (isDark) COLORS_DARK else COLORS_LIGHT
}

val timeShowUMP: Long
    get() = 365 * 1000 * 60 * 60 * 24L
