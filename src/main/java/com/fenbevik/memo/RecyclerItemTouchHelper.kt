/*
 * Handles swipe and move gestures for memo rows: during a swipe it moves only a row's foreground
 * layout through the default UI helper, and shows or hides the background, sort icon, content text
 * and delete label by swipe direction. onSelectedChanged and onChildDrawOver cache the delete
 * label in a field, so onChildDraw can toggle it only after one of them has run. Finished swipes
 * and moves go straight to the listener with adapter positions. Long-press drag is off.
 */
package com.fenbevik.memo

import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    var listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Delete label of the row last selected or drawn over. It is null until either callback runs,
     * and until then the toggles on it are skipped.
     */
    private var textDeleteRight: TextView? = null

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Every row must be a MemoRecyclerViewAdapter.ViewHolder; any other holder type makes this
        // cast throw.
        val itemViewholder = viewHolder as MemoRecyclerViewAdapter.ViewHolder
        val viewForeground: LinearLayout = itemViewholder.binding.viewForeground
        val viewBackground = itemViewholder.binding.viewBackground
        val imgSort = itemViewholder.binding.imageSort
        val tvContent = itemViewholder.binding.tvContent

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A right swipe (positive dX) hides the delete label and shows the background, sort
            // icon and text. A left swipe does the reverse. A dX of exactly 0 leaves visibility
            // unchanged.
            if (dX > 0) {
                textDeleteRight?.visibility = View.GONE

                viewBackground.visibility = View.VISIBLE
                imgSort.visibility = View.VISIBLE
                tvContent.visibility = View.VISIBLE
            } else if (dX < 0) {
                textDeleteRight?.visibility = View.VISIBLE

                viewBackground.visibility = View.GONE
                imgSort.visibility = View.GONE
                tvContent.visibility = View.GONE
            }
            // Only the foreground is moved by dX, so the background stays behind it. Outside the
            // swipe state nothing is drawn here.
            getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                viewForeground, dX, dY, actionState, isCurrentlyActive
            )
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val holder = viewHolder as MemoRecyclerViewAdapter.ViewHolder
            val viewForeground: View = holder.binding.viewForeground
            // Points the cached delete label at this row's label for the next onChildDraw.
            textDeleteRight = holder.binding.textDeleteRight
            getDefaultUIUtil().onDrawOver(
                c,
                recyclerView,
                viewForeground,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }


    /**
     * Drags cannot start from a long press, so they must be started explicitly on the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null) {
            val itemViewholder = viewHolder as MemoRecyclerViewAdapter.ViewHolder
            val viewForeground: LinearLayout = itemViewholder.binding.viewForeground
            textDeleteRight = itemViewholder.binding.textDeleteRight
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewForeground)
        }
    }

    /**
     * Shows again the sort icon and text that a left swipe hid, then resets the foreground's
     * translation.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val itemViewholder = viewHolder as MemoRecyclerViewAdapter.ViewHolder
        val viewForeground: LinearLayout = itemViewholder.binding.viewForeground
        val imageSort = itemViewholder.binding.imageSort
        val tvContent = itemViewholder.binding.tvContent
        imageSort.visibility = View.VISIBLE
        tvContent.visibility = View.VISIBLE

        getDefaultUIUtil().clearView(viewForeground)
    }

    override fun onSwiped( viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read at swipe time, and updating the data and adapter is left to the
        // listener.
        listener.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }

    /**
     * Always returns true, so the drag goes on; reordering the data is the listener's job.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPos: Int = viewHolder.bindingAdapterPosition
        val toPos: Int = target.bindingAdapterPosition
        listener.notifyItemMoved(fromPos, toPos)
        return true
    }

    interface RecyclerItemTouchHelperListener {
        fun notifyItemMoved(fromPos: Int, toPos: Int)
        fun onSwiped( viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    }

}
