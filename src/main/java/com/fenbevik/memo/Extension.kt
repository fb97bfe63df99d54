/*
 * Adds extension helpers for time checks, screen-width classes and dialog sizing.
 * getScreenSizeType converts the pixel width to dp and buckets it; getWidthFollowScreenType maps
 * that bucket to a window width that setSizeForCustomPickerDialog applies.
 */
package com.fenbevik.memo

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

/**
 * Adds 24 hours to this epoch-millis time and checks whether now is past it. Working in Calendar
 * hours follows the local time zone.
 */
fun Long.isOver24h(): Boolean {
    val lastPurchase: Calendar = Calendar.getInstance()
    lastPurchase.timeInMillis = this
    lastPurchase.add(Calendar.HOUR_OF_DAY, 24)
    return Calendar.getInstance().after(lastPurchase)
}

fun Context.getScreenSizeType(): ScreenSizeType {
    val widthDp: Float = resources.displayMetrics.widthPixels / resources.displayMetrics.density
    // Uses 600 and 840 dp as the breakpoints. For example, 1080 px / 2.625 = 411 dp gives COMPACT.
    return if (widthDp < 600f) {
        ScreenSizeType.COMPACT
    } else if (widthDp < 840f) {
        ScreenSizeType.MEDIUM
    } else {
        ScreenSizeType.EXPANDED
    }
}
fun Context.getWidthFollowPercent(percent: Double): Int {
    val widthMetrics = resources.displayMetrics.widthPixels
    return (widthMetrics * percent).toInt()
}

fun Snackbar.getTextViewById(@IdRes id: Int): TextView? {
    val textViewObj: View? = this.view.findViewById<View>(id)
    // Returns null both when no view has that id and when the view is not a TextView.
    return if (textViewObj != null && textViewObj is TextView) textViewObj
    else null
}

fun Dialog.setSizeForCustomPickerDialog() {
    window?.setLayout(context.getWidthFollowScreenType(), ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun Context.getWidthFollowScreenType(): Int {
    return when (getScreenSizeType()) {
        // MATCH_PARENT is a layout flag, not a pixel count, so this result only works as a layout
        // parameter.
        ScreenSizeType.COMPACT -> ViewGroup.LayoutParams.MATCH_PARENT
        // For example, 1600 px × 0.7 gives 1120 px.
        ScreenSizeType.MEDIUM -> getWidthFollowPercent(0.7)
        ScreenSizeType.EXPANDED -> getWidthFollowPercent(0.5)
    }
}
