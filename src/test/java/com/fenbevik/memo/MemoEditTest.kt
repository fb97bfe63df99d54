/*
 * Covers the edit screen through the real activity. A new memo is saved when the screen is left,
 * and only if it has text; pausing saves a new memo and makes it a stored one. Edits are saved on
 * the up arrow, delete asks first, share goes through a chooser, and text sent by another app
 * opens as a new memo. isEditScreen looks at the fragment in R.id.content.
 */
package com.fenbevik.memo

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.fenbevik.memo.db.MemoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The edit screen, opened from the list or by text shared from another app. */
class MemoEditTest : AppTest() {

    private fun isEditScreen() = activity.supportFragmentManager.findFragmentById(R.id.content) is MemoEditFragment

    @Test
    fun addedMemoIsSavedOnLeavingAndShownOnTop() {
        seed(MemoEntity("older", 1, 0, 0))
        start()
        activity.findViewById<View>(R.id.buttonAdd).performClick()
        // A new memo gets focus on its text and no delete item, as it is not stored yet.
        waitUntil { isEditScreen() && editText.hasFocus() }
        assertFalse(toolbar.menu.findItem(R.id.menu_delete).isVisible)
        editText.setText("new memo\nsecond line")
        activity.onBackPressed()
        waitUntil { shownTexts() == listOf("new memo", "older") }
        assertEquals(app.getString(R.string.action_save_message), ShadowToast.getTextOfLatestToast())
        // The new memo is stored with order -1 while the seeded one keeps 0, which puts the new
        // one above it in the list.
        assertEquals(listOf(-1L, 0L), memos().map { it.order })
    }

    @Test
    fun addedMemoLeftEmptyIsNotSaved() {
        start()
        activity.findViewById<View>(R.id.buttonAdd).performClick()
        waitUntil { isEditScreen() }
        activity.onBackPressed()
        waitUntil { !isEditScreen() }
        // Leaving with empty text shows no toast and writes nothing.
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(memos().isEmpty())
    }

    @Test
    fun newMemoStaysOpenAfterSavingWhileTheScreenStays() {
        seed(MemoEntity("older", 1, 0, 5))
        start()
        activity.findViewById<View>(R.id.buttonAdd).performClick()
        waitUntil { isEditScreen() }
        editText.setText("kept open")
        // A pause and resume saves the memo while the screen stays; the delete item then shows, as
        // the memo is now stored.
        controller.pause().resume()
        waitUntil { toolbar.menu.findItem(R.id.menu_delete).isVisible }
        editText.setText("kept open, changed")
        controller.pause()
        // The second pause changes that stored row instead of adding another: two rows in all, the
        // seeded one and the changed text.
        waitUntil { memos().map { it.text } == listOf("kept open, changed", "older") }
    }

    @Test
    fun editedMemoIsSavedOnLeaving() {
        seed(MemoEntity("old text\nmore", 1, 0, 0))
        start()
        openMemo(0, "old text\nmore")
        // memoEditVM is private in MemoEditFragment, so reflection reads it. Its memo exposes
        // subscriptionCount, as MutableSharedFlow and MutableStateFlow do.
        val memoEditVM = MemoEditFragment::class.java.getDeclaredField("memoEditVM").apply { isAccessible = true }
            .get(activity.supportFragmentManager.findFragmentById(R.id.content)) as MemoEditViewModel
        assertTrue(toolbar.menu.findItem(R.id.menu_delete).isVisible)
        editText.setText("new text\nmore")
        // The up arrow leaves like back: the edit is stored in full, and the list shows its first
        // line.
        clickUp()
        waitUntil { shownTexts() == listOf("new text") }
        assertEquals(listOf("new text\nmore"), memos().map { it.text })
        waitUntil { memoEditVM.memo.subscriptionCount.value == 0 } // the screen's collector ends with its view
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheMemo() {
        seed(MemoEntity("to delete", 1, 0, 0))
        start()
        openMemo(0, "to delete")
        clickMenu(R.id.menu_delete)
        // Once the dialog shows, BUTTON_NEGATIVE keeps the edit screen and the stored row.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(isEditScreen())
        assertEquals(1, memos().size)

        clickMenu(R.id.menu_delete)
        // BUTTON_POSITIVE leaves the screen and deletes the row, and the list then shows its empty
        // text.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !isEditScreen() && memos().isEmpty() }
        waitUntil { activity.findViewById<View>(R.id.textEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun shareSendsTheTextThroughAChooser() {
        seed(MemoEntity("share me", 1, 0, 0))
        start()
        openMemo(0, "share me")
        clickMenu(R.id.menu_share)
        // The started activity is a chooser wrapping a text/plain SEND that carries the memo's
        // text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun textSharedFromAnotherAppBecomesANewMemo() {
        // This is the intent MainActivity gets when another app shares text. onCreate opens it as
        // TypeInputMemo.Share, and back saves it like a new memo.
        start(Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "shared\ntext"))
        waitUntil { isEditScreen() && editText.text.toString() == "shared\ntext" }
        activity.onBackPressed()
        waitUntil { shownTexts() == listOf("shared") }
        assertEquals(listOf("shared\ntext"), memos().map { it.text })
    }
}
