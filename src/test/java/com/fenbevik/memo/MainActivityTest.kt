/*
 * Checks what MainActivity adds around the two screens, through the real activity. It covers the
 * dark mode switch in the toolbar menu and the colours it brings after a restart, and the ad
 * container hidden while keyboard insets are reported. It also covers the launch count and prompt
 * dialogs with KEY_REVIEW_SHOWN, and the effect of FirebaseAnalyticsUtils.setEnableDataCollection
 * on analytics and crash collection.
 */
package com.fenbevik.memo

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenbevik.memo.db.MemoEntity
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What MainActivity joins around the screens: dark mode, the ad banner, the review prompt, data collection. */
class MainActivityTest : AppTest() {

    /**
     * Looked up on each use, since every restart builds a new toolbar menu.
     */
    private val themeSwitch: Switch
        get() = toolbar.menu.findItem(R.id.menu_theme).actionView!!.findViewById(R.id.sw_theme)

    @Test
    fun darkModeSwitchIsKeptAndTheListTakesTheDarkColours() {
        seed(MemoEntity("memo", 1, 0, 0))
        start()
        waitUntil { list.childCount == 1 }
        // Colour index 0 shows list_bgcolors_white in light mode. After the switch and a restart,
        // the same memo shows brown_900.
        assertEquals(color(R.color.list_bgcolors_white), shownColor(0))
        themeSwitch.performClick()
        idle()
        assertTrue(pref.read(KEY_IS_DARK_MODE_ENABLE, false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        restart()
        waitUntil { list.childCount == 1 }
        assertEquals(color(R.color.brown_900), shownColor(0))
        assertTrue(themeSwitch.isChecked)
        // The second click turns dark mode off again; the pref and the default night mode follow
        // at once.
        themeSwitch.performClick()
        assertFalse(pref.read(KEY_IS_DARK_MODE_ENABLE, true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun adBannerIsPlacedAndHiddenWhileTheKeyboardIsOpen() {
        start()
        val layoutAd = activity.findViewById<ViewGroup>(R.id.layoutAd)
        val banner = layoutAd.getChildAt(0) as AdView
        // The banner is the first child of layoutAd, added in onCreate. The test waits until it
        // hides itself before opening the edit screen.
        waitUntil { banner.visibility == View.GONE }
        activity.findViewById<View>(R.id.buttonAdd).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is MemoEditFragment }
        val screen = activity.window.decorView
        controller.windowFocusChanged(true) // as the phone gives it to the window shown
        val keyboard = WindowInsetsCompat.Builder().setVisible(WindowInsetsCompat.Type.ime(), true).build()
        // Insets with the keyboard visible hide the whole layoutAd container, and the empty insets
        // below show it again.
        ViewCompat.dispatchApplyWindowInsets(screen, keyboard)
        assertEquals(View.GONE, layoutAd.visibility)
        ViewCompat.dispatchApplyWindowInsets(screen, WindowInsetsCompat.Builder().build())
        assertEquals(View.VISIBLE, layoutAd.visibility)
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun reviewPromptFromTheTenthLaunchUntilAnswered() {
        // The stored count is TIME_SHOW_REVIEW - 2, so start makes it TIME_SHOW_REVIEW - 1.
        // recreate() leaves it there, because onCreate returns early when state was saved, so no
        // dialog shows yet.
        pref.write(KEY_APP_COUNT, TIME_SHOW_REVIEW - 2)
        start()
        controller.recreate()
        assertEquals(TIME_SHOW_REVIEW - 1, pref.read(KEY_APP_COUNT, 0))
        assertNull(ShadowDialog.getLatestDialog())

        // This restart reaches TIME_SHOW_REVIEW and shows the prompt. tvUnknow closes it without
        // setting KEY_REVIEW_SHOWN, so the next restart asks again.
        restart()
        val later = ShadowDialog.getLatestDialog()
        later.click(R.id.tvUnknow)
        assertFalse(later.isShowing)
        assertFalse(pref.read(KEY_REVIEW_SHOWN, false))

        restart()
        val yes = ShadowDialog.getLatestDialog()
        // tvPos sets KEY_REVIEW_SHOWN, after which launches ask no more.
        yes.click(R.id.tvPos)
        idle()
        assertFalse(yes.isShowing)
        assertTrue(pref.read(KEY_REVIEW_SHOWN, false))

        restart()
        // assertSame checks that no dialog was created on this launch.
        assertSame(yes, ShadowDialog.getLatestDialog())
    }

    @Test
    fun reviewPromptNotReallyOpensTheFeedbackMail() {
        // With TIME_SHOW_REVIEW - 1 stored, the first start shows the prompt. Its tvNega answer
        // sets KEY_REVIEW_SHOWN and opens a second dialog. That dialog's tvPos starts a chooser,
        // and the mail intent is the chooser's EXTRA_INTENT.
        pref.write(KEY_APP_COUNT, TIME_SHOW_REVIEW - 1)
        start()
        ShadowDialog.getLatestDialog().click(R.id.tvNega)
        assertTrue(pref.read(KEY_REVIEW_SHOWN, false))
        val feedback = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.second_dialog_review_title),
            feedback.findViewById<TextView>(R.id.tvMessage).text.toString())
        feedback.click(R.id.tvPos)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
    }

    @Test
    fun dataCollectionSwitchReachesAnalyticsAndCrashlytics() {
        // With collection turned off, the test expects analytics collection off, the user property
        // allow_personalized_ads as the string "false", and crash collection off.
        FirebaseAnalyticsUtils.setEnableDataCollection(app, false)
        val analytics = FirebaseAnalytics.getInstance(app)
        assertFalse(analytics.isCollectionEnabled)
        assertEquals("false", analytics.userProperties["allow_personalized_ads"])
        assertFalse(FirebaseCrashlytics.getInstance().isCollectionEnabled)
    }
}
