/*
 * Names three screen size classes, from smallest to largest.
 */
package com.fenbevik.memo

enum class ScreenSizeType {
    COMPACT,
    MEDIUM,
    EXPANDED
}
