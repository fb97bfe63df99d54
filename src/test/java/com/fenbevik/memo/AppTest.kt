/*
 * Base of the Robolectric tests that drive MainActivity. start builds the activity and idles the
 * main looper. Room works on other threads, so tests wait with waitUntil, which alternates looper
 * idling with real sleeps. The view getters look their views up on every use, so they follow
 * fragment changes and restarts. After each test the activity is torn down and the static database
 * and view model factory are cleared, so every test starts from a new database.
 */
package com.fenbevik.memo

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.memo.db.AppDatabase
import com.fenbevik.memo.db.MemoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

/** Drives the app as a user does: MainActivity started by Robolectric, taps, typing, back. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()
    protected val pref get() = AppPref(app)

    /** The app is left, and singletons that outlive a test are cleared: the database and the view model factory. */
    @After
    fun leaveTheApp() {
        // Skipped when start was never called or the activity is already destroyed, so teardown
        // does not drive a destroyed activity again.
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        val database = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (database.get(null) as AppDatabase?)?.close()
        database.set(null, null)
        // The factory caches one static instance built with the Application it was first given.
        // Clearing it lets the next test's Application be used.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    protected fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
    }

    /** Leaves the app and starts it anew. */
    protected fun restart() {
        controller.pause().stop().destroy()
        start()
    }

    /**
     * Advances the main looper by 20 ms and runs the tasks due by then.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    protected fun waitUntil(condition: () -> Boolean) {
        // At most 500 rounds, each idling the looper and sleeping 10 ms of real time for
        // background threads. A condition thus gets about five seconds of sleep before the test
        // fails.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Room keeps its queries off the main thread. */
    protected fun seed(vararg memos: MemoEntity) =
        thread { memos.forEach { AppDatabase.getDatabase(app).memoDao().insertMemo(it) } }.join()

    /**
     * first() takes the flow's first emission: the rows at that moment, in the order the DAO query
     * gives.
     */
    protected fun memos(): List<MemoEntity> = runBlocking { AppDatabase.getDatabase(app).memoDao().getAllMemo().first() }

    protected val list: RecyclerView get() = activity.findViewById(R.id.rv_list_memo)
    protected val editText: EditText get() = activity.findViewById(R.id.editText)
    protected val toolbar: Toolbar get() = activity.findViewById(R.id.toolbar)

    /** The first lines that the list shows, top to bottom. */
    protected fun shownTexts() = (0 until list.childCount).map {
        // childCount counts the rows laid out on screen, not every adapter item. tvContent holds
        // only the first line, so "a\nb" reads as "a".
        list.getChildAt(it).findViewById<TextView>(R.id.tvContent).text.toString()
    }

    /**
     * The cast fails if the foreground's background is not a plain ColorDrawable.
     */
    protected fun shownColor(position: Int) =
        (list.getChildAt(position).findViewById<View>(R.id.view_foreground).background as ColorDrawable).color

    protected fun color(res: Int) = ContextCompat.getColor(activity, res)

    protected fun openMemo(position: Int, text: String) {
        waitUntil { list.childCount > position }
        list.getChildAt(position).performClick()
        // The lookup is nullable because the edit screen may not be attached yet while waiting.
        waitUntil { activity.findViewById<EditText?>(R.id.editText)?.text?.toString() == text }
    }

    protected fun clickMenu(id: Int) = toolbar.menu.performIdentifierAction(id, 0)

    /** The toolbar's up arrow. */
    protected fun clickUp() = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .single { it is ImageButton }.performClick()

    /** A finger put down on the list at (x, y) and moved by (dx, dy) in steps, then lifted. */
    protected fun touch(x: Float, y: Float, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        var time = down
        // Each event is stamped 20 ms after the last and the looper is advanced by as much, so
        // ItemTouchHelper sees a timed gesture. The position moves by a tenth of (dx, dy) per
        // step: with x = 0.6 w and dx = -w, the finger ends at -0.4 w, past the left edge.
        fun send(action: Int, step: Int) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x + dx * step / 10, y + dy * step / 10, 0))
            time += 20
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
    }
}
