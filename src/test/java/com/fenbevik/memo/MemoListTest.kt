/*
 * Covers the list screen: rows shown by order with their colours, the empty text, swipe left to
 * delete with undo, and swipe right to the next colour. It also covers drag by the handle with the
 * order kept across a restart, and memos written with DbUtils into the older store being carried
 * into Room on start. Gestures go through AppTest.touch on the RecyclerView.
 */
package com.fenbevik.memo

import android.view.View
import android.widget.TextView
import com.fenbevik.memo.db.DataMemo
import com.fenbevik.memo.db.MemoEntity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The list screen: start, swipes, drag and the memos of the older store. */
class MemoListTest : AppTest() {

    @Test
    fun startShowsTheMemosInTheirOrderOnTheirColours() {
        // Seeded out of order; the third argument is the colour index and the fourth the order, as
        // later tests read back. By order, "first line" (order 0, colour 1, red) shows above
        // "second" (order 1, colour 2, yellow).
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

    /**
     * The vertical middle of a row in the list's coordinates, where the gestures start.
     */
    private fun itemCenterY(position: Int) = list.getChildAt(position).let { (it.top + it.bottom) / 2f }

    @Test
    fun swipeLeftDeletesAndUndoPutsTheMemoBack() {
        seed(MemoEntity("keep", 1, 0, 0), MemoEntity("swipe me", 1, 0, 1), MemoEntity("last", 1, 0, 2))
        start()
        waitUntil { shownTexts() == listOf("keep", "swipe me", "last") }
        // Starts at 60% of the width and moves a full width left, ending off the left edge.
        touch(list.width * 0.6f, itemCenterY(1), -list.width.toFloat(), 0f)
        waitUntil { memos().map { it.text } == listOf("keep", "last") && shownTexts() == listOf("keep", "last") }

        // The snackbar's action view, found by the Material library's id.
        val undo = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals(app.getString(R.string.undo), undo.text.toString())
        undo.performClick()
        waitUntil { memos().map { it.text } == listOf("keep", "swipe me", "last") }
        waitUntil { shownTexts() == listOf("keep", "swipe me", "last") }
    }

    @Test
    fun swipeRightGivesTheNextColourAndCyclesBack() {
        // Starts one before the last colour: one right swipe gives the last index, and the next
        // wraps to 0, which is white.
        seed(MemoEntity("colour", 1, COLORS_LIGHT.size - 2, 0))
        start()
        waitUntil { list.childCount == 1 }
        touch(list.width * 0.3f, itemCenterY(0), list.width.toFloat(), 0f)
        waitUntil { memos().single().colorIndex == COLORS_LIGHT.size - 1 }
        waitUntil { shownColor(0) == color(COLORS_LIGHT.last()) }
        touch(list.width * 0.3f, itemCenterY(0), list.width.toFloat(), 0f)
        waitUntil { memos().single().colorIndex == 0 && shownColor(0) == color(R.color.list_bgcolors_white) }
    }

    @Test
    fun dragByTheHandleSwapsTheOrderAndItIsKept() {
        seed(MemoEntity("one", 1, 0, 0), MemoEntity("two", 1, 0, 1), MemoEntity("three", 1, 0, 2))
        start()
        waitUntil { shownTexts() == listOf("one", "two", "three") }
        val handle = list.getChildAt(0).findViewById<View>(R.id.imageSort)
        val itemHeight = list.getChildAt(0).height.toFloat()
        // Starts on the imageSort handle at the right edge and moves down 1.2 row heights, so
        // "one" passes "two".
        touch(list.width - handle.width / 2f, itemCenterY(0), 0f, itemHeight * 1.2f)
        waitUntil { shownTexts() == listOf("two", "one", "three") }
        restart()
        waitUntil { shownTexts() == listOf("two", "one", "three") }
        // After the swap and the save on pause, the stored orders are 0, 1 and 2.
        assertEquals(listOf(0L, 1L, 2L), memos().map { it.order })
    }

    @Test
    fun memosOfTheOlderStoreAreCarriedIntoRoom() {
        // Builds the older store with DbUtils: three inserts, "gone" deleted, "second" changed,
        // then updateCountUpAll. After the move into Room, ids stay as given there (3 and 2), and
        // orders read one higher than inserted (0 to 1, 1 to 2). Colour 1 shows red and colour 3
        // green.
        val gone = DataMemo(DataMemo.INIT_ID.toLong(), "gone", 3000L, 0, 2)
        gone.id = DbUtils.insertItem(app, gone)
        val second = DataMemo(DataMemo.INIT_ID.toLong(), "second", 2000L, 3, 1)
        second.id = DbUtils.insertItem(app, second)
        DbUtils.insertItem(app, DataMemo(DataMemo.INIT_ID.toLong(), "first\nline", 1000L, 1, 0))
        DbUtils.deleteItem(app, gone)
        second.text = "second, changed"
        DbUtils.updateItem(app, second)
        DbUtils.updateCountUpAll(app)

        start()
        waitUntil { shownTexts() == listOf("first", "second, changed") }
        assertEquals(color(R.color.list_bgcolors_red), shownColor(0))
        assertEquals(color(R.color.list_bgcolors_green), shownColor(1))
        val carried = memos().map { "${it.id} ${it.datetime} ${it.colorIndex} ${it.order}" }
        assertEquals(listOf("3 1000 1 1", "2 2000 3 2"), carried)
    }
}
