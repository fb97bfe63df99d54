package com.fenbevik.memo

import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AppCompatDelegate
import com.fenbevik.memo.db.DataMemo
import com.fenbevik.memo.db.MemoEntity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The list screen: start, swipes, drag, dark mode and the memos of the older store. */
class MemoListTest : AppTest() {

    @Test
    fun startShowsTheMemosInTheirOrderOnTheirColours() {
        seed(MemoEntity("second", 2, 2, 1), MemoEntity("first line\nsecond line", 1, 1, 0))
        start()
        waitUntil { shownTexts() == listOf("first line", "second") }
        assertEquals(color(R.color.list_bgcolors_red), shownColor(0))
        assertEquals(color(R.color.list_bgcolors_yellow), shownColor(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textEmpty).visibility)
        assertEquals(app.getString(R.string.app_name), toolbar.title)
        assertTrue(activity.findViewById<android.view.ViewGroup>(R.id.layoutAd).getChildAt(0) is AdView)
    }

    @Test
    fun startWithoutMemosShowsTheEmptyText() {
        start()
        waitUntil { activity.findViewById<View>(R.id.textEmpty).visibility == View.VISIBLE }
        assertEquals(0, list.childCount)
    }
}
