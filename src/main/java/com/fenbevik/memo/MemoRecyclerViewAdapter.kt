/*
 * Shows each memo as a row with its first line of text, two colours taken from the memo, and a
 * drag handle. setListMemos replaces the whole list, while removeItem, addMemo and drags change it
 * in place. Each drag step calls swapDragItemMemo, which exchanges the two memos' order values and
 * flags both memos. getListMemoSwapped then collects the flagged memos and clears their flags, so
 * each change of order is reported once.
 */
package com.fenbevik.memo

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.memo.databinding.FragmentMemoItemBinding
import com.fenbevik.memo.db.MemoEntity
import java.util.Collections

/**
 * [RecyclerView.Adapter] that displays the first line of each memo.
 */
class MemoRecyclerViewAdapter(
    var context: Context,
    var listener: OnListFragmentInteractionListener?,
    var dragListener: RecyclerItemTouchHelper.OnStartDragListener,
    var isDarkMode: Boolean
) : RecyclerView.Adapter<MemoRecyclerViewAdapter.ViewHolder>() {

    private var listMemos: MutableList<MemoEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(FragmentMemoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return listMemos.size
    }

    fun removeItem(position: Int) {
        listMemos.removeAt(position)
        notifyItemRemoved(position)
    }

    fun addMemo(position: Int, memo: MemoEntity) {
        listMemos.add(position, memo)
        notifyItemInserted(position)
    }

    fun getItem(position: Int): MemoEntity {
        return listMemos[position]
    }


    fun setListMemos(listMemos: MutableList<MemoEntity>) {
        // Keeps the caller's list object, so later changes made by either side touch the same
        // rows.
        this.listMemos = listMemos
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: FragmentMemoItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var dataItem: MemoEntity = MemoEntity()
        fun bind(position: Int) {
            dataItem = listMemos[position]
            val content = listMemos[position].text.orEmpty()
            // Trailing empty lines are dropped, so "a\nb\n\n" gives [a, b] and the row shows "a".
            // Text that is empty or only newlines, such as "\n\n", leaves an empty list, and the
            // fallback then shows "".
            val listLines = content.split("\n").dropLastWhile { it.isEmpty() }
            val firstLine = if (listLines.isNotEmpty()) listLines[0] else content.replace("\n", "")
            binding.tvContent.text = firstLine

            val itemBgColor = listMemos[position].getColorRes(isDarkMode)
            val nextItemBgColor = listMemos[position].nextColorRes(isDarkMode)
            val colorIndex = listMemos[position].colorIndex

            // Only dark mode with colour index 0 gets the light text colour. Every other memo uses
            // black_alpha_80.
            if (colorIndex == 0 && isDarkMode) {
                binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.brown_50))
            } else {
                binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_80))
            }

            binding.viewForeground.setBackgroundColor(ContextCompat.getColor(context, itemBgColor))
            binding.viewBackground.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    nextItemBgColor
                )
            )

            // Only a press on the sort icon starts a drag, and returning true consumes that down
            // event.
            binding.imageSort.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(this)
                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }

            binding.root.setOnClickListener {
                // dataItem is captured when the row is bound. If no equal memo remains in the
                // list, the click is ignored.
                if (!listMemos.contains(dataItem)) {
                    return@setOnClickListener
                }
                listener?.onListFragmentInteraction(dataItem, TypeInputMemo.Edit)
            }
        }
    }

    // Exchanges the order values of the two items and marks both as swapped
    fun swapDragItemMemo(fromPos: Int, toPos: Int) {
        // Example: the memo at fromPos has order 5 and the memo at toPos has order 2. After these
        // steps they hold 2 and 5, and the swap of positions keeps the orders in the same sequence
        // as the rows.
        val tmpMemo = listMemos[fromPos].copy()
        listMemos[fromPos].apply {
            order = listMemos[toPos].order
            isSwap = true
        }
        listMemos[toPos].apply {
            order = tmpMemo.order
            isSwap = true
        }
        Collections.swap(listMemos, fromPos, toPos)
        notifyItemMoved(fromPos, toPos)
    }



    fun getListMemoSwapped(): MutableList<MemoEntity> {
        val listMemoSwapped = mutableListOf<MemoEntity>()

        // Flags are cleared during collection, so a second call with no new drags returns an empty
        // list.
        for (i in 0 until listMemos.size) {
            if (listMemos[i].isSwap) {
                listMemos[i].isSwap = false
                listMemoSwapped.add(listMemos[i])
            }
        }
        return listMemoSwapped
    }
}
