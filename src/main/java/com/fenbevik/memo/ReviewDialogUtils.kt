/*
 * Builds the review prompts. In the first dialog, the positive choice records that the prompt was
 * shown and starts the Play in-app review flow, and the negative choice records the same and runs
 * the caller's callback. The feedback dialog reuses the same layout with new texts, hides its
 * negative button, and opens a chooser for an email built from string resources and device
 * details. Neither dialog can be cancelled, so only its buttons close it.
 */
package com.fenbevik.memo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

fun Activity.showDialogReviewStep1(pref: AppPref, callbackNotGood: () -> Unit): Dialog {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.layout_dialog_review)

    val tvPositive: TextView = dialog.findViewById(R.id.tvPos)
    val tvNegative: TextView = dialog.findViewById(R.id.tvNega)
    val tvUnknown: TextView = dialog.findViewById(R.id.tvUnknow)
    tvPositive.setOnClickListener {
        pref.write(KEY_REVIEW_SHOWN, true)
        showGooglePlayDialogReview()
        dialog.dismiss()
    }
    tvNegative.setOnClickListener {
        pref.write(KEY_REVIEW_SHOWN, true)
        callbackNotGood()
        dialog.dismiss()
    }
    // The third choice closes the dialog without writing KEY_REVIEW_SHOWN.
    tvUnknown.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
    dialog.setSizeForCustomPickerDialog()
    return dialog
}


fun Activity.showGooglePlayDialogReview() {
    val manager: ReviewManager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    // The review flow is launched only if the request task succeeded; a failed request ends with
    // no retry.
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val result = task.result
            manager.launchReviewFlow(this, result)
        }
    }
}

fun Context.showDialogFeedback(): Dialog {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.layout_dialog_review)
    val tvMessage: TextView = dialog.findViewById(R.id.tvMessage)
    val tvPositive: TextView = dialog.findViewById(R.id.tvPos)
    val tvNegative: TextView = dialog.findViewById(R.id.tvNega)
    val tvUnknown: TextView = dialog.findViewById(R.id.tvUnknow)
    tvMessage.text = getString(R.string.second_dialog_review_title)
    tvPositive.text = getString(R.string.send_a_feedback)
    tvUnknown.text = getString(R.string.no)
    tvPositive.setOnClickListener {
        dialog.dismiss()
        val emailIntent = getIntentSendEmail(this)
        startActivity(Intent.createChooser(emailIntent, null))
    }
    tvNegative.visibility = View.GONE
    tvUnknown.setOnClickListener { dialog.dismiss() }
    dialog.show()
    dialog.setSizeForCustomPickerDialog()
    return dialog
}

private fun getIntentSendEmail(context: Context): Intent {
    val androidVersion = Build.VERSION.RELEASE
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@memo-app.example"))
    intent.putExtra(
        Intent.EXTRA_SUBJECT, context.getString(
            R.string.feed_back, context.getString(R.string.app_name), context.getString(
                R.string.name_operating
            )
        )
    )
    // The body starts with blank lines for the user's text, then a bracketed line with the Android
    // release, the device name and a fixed app version.
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "\n\n\n\n[Android: $androidVersion, ${context.getString(R.string.device_name)}: ${getDeviceName()}, ${
            context.getString(
                R.string.version
            )
        }: 4.4]"
    )
    intent.setType("message/rfc822")
    return intent
}

/**
 * If the model already starts with the manufacturer, only the model is used. Otherwise, for
 * example, manufacturer "acme" and model "X1" give "Acme X1".
 */
private fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) {
        capitalize(model)
    } else capitalize(manufacturer) + " " + model
}

/**
 * Uppercases the first letter after each whitespace and keeps the other characters, so "acme
 * phone" gives "Acme Phone". Empty input is returned as is.
 */
private fun capitalize(str: String): String {
    if (TextUtils.isEmpty(str)) {
        return str
    }
    val arr = str.toCharArray()
    var capitalizeNext = true
    var phrase = ""
    for (c in arr) {
        // The continue skips the append below, so an uppercased letter is not added twice.
        if (capitalizeNext && Character.isLetter(c)) {
            phrase += Character.toUpperCase(c)
            capitalizeNext = false
            continue
        } else if (Character.isWhitespace(c)) {
            capitalizeNext = true
        }
        phrase += c
    }
    return phrase
}
