/*
 * Shows the memos of MainViewModel.listMemos in a RecyclerView and turns gestures into view model
 * calls. A coroutine collects the flow on the main thread and hands each emission to
 * MemoRecyclerViewAdapter. ItemTouchHelper, driven by RecyclerItemTouchHelper, calls back
 * onStartDrag, notifyItemMoved and onSwiped. Dragging only swaps items in the adapter; the
 * resulting order is written through saveOrder when the fragment pauses and before each swipe. The
 * toolbar menu carries the dark mode switch.
 */
package com.fenbevik.memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.memo.databinding.CustomMenuThemeItemBinding
import com.fenbevik.memo.databinding.FragmentMemoListBinding
import com.fenbevik.memo.db.MemoEntity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The memo list: tap to edit, swipe left to delete, swipe right for the next colour, drag the handle to sort.
 */
class MemoListFragment : Fragment(), RecyclerItemTouchHelper.RecyclerItemTouchHelperListener,
    RecyclerItemTouchHelper.OnStartDragListener {

    private lateinit var binding: FragmentMemoListBinding
    private lateinit var adapter: MemoRecyclerViewAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var collectJob: Job? = null

    /**
     * Requires the host to be MainActivity: the cast throws otherwise, and requireActivity throws
     * once the fragment is detached.
     */
    private val main: MainActivity
        get() = requireActivity() as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentMemoListBinding.inflate(inflater, container, false)
        val isDarkMode = AppPref(requireContext()).read(KEY_IS_DARK_MODE_ENABLE, false)
        // Read once per view. A change of the switch re-creates the activity, so the new view
        // reads the new value.
        adapter = MemoRecyclerViewAdapter(requireContext(), main, this, isDarkMode)
        binding.rvListMemo.layoutManager = LinearLayoutManager(context)
        binding.rvListMemo.adapter = adapter
        // Drags move rows up or down; swipes go left or right, and each direction leads to a
        // different action in onSwiped.
        itemTouchHelper = ItemTouchHelper(
            RecyclerItemTouchHelper(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                this
            )
        )
        itemTouchHelper.attachToRecyclerView(binding.rvListMemo)
        binding.buttonAdd.setOnClickListener {
            main.onListFragmentInteraction(MemoEntity(), TypeInputMemo.Add)
        }

        // GlobalScope is not bound to the fragment, so the job is kept for onDestroyView to
        // cancel. Each emission replaces the adapter's list with a mutable copy, and the empty
        // text shows only when the emission holds no memos.
        collectJob = GlobalScope.launch(Dispatchers.Main) {
            main.mainVM.listMemos.collect {
                adapter.setListMemos(it.toMutableList())
                binding.textEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        val themeBinding = CustomMenuThemeItemBinding.bind(menu.findItem(R.id.menu_theme).actionView!!)
        val pref = AppPref(requireContext())
        // Set before the listener is attached, so the stored value does not fire a write and a
        // mode change.
        themeBinding.swTheme.isChecked = pref.read(KEY_IS_DARK_MODE_ENABLE, false)
        themeBinding.swTheme.setOnCheckedChangeListener { _, isChecked ->
            pref.write(KEY_IS_DARK_MODE_ENABLE, isChecked)
            main.applyDarkMode()
        }
    }

    override fun onPause() {
        super.onPause()
        // Persists any drag order before the screen is left.
        saveOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collectJob?.cancel()
    }

    //  the order changed by dragging
    private fun saveOrder() {
        main.mainVM.updateListMemo(adapter.getListMemoSwapped())
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // The interface hands a nullable holder; a null one starts no drag.
        viewHolder?.let { itemTouchHelper.startDrag(it) }
    }

    override fun notifyItemMoved(fromPos: Int, toPos: Int) {
        // Only the adapter changes here; the database sees the new order at the next saveOrder.
        adapter.swapDragItemMemo(fromPos, toPos)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Stores a pending drag order before the swipe removes or changes a row.
        saveOrder()
        val mainVM = main.mainVM
        // Taken before removeItem, so the undo action still holds the memo and its position.
        val memo = adapter.getItem(position)
        if (direction == ItemTouchHelper.LEFT) {
            adapter.removeItem(position)
            mainVM.deleteMemo(memo)
            Snackbar.make(binding.coordinatorLayout, R.string.memo_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) {
                    adapter.addMemo(position, memo)
                    // insertMemo is called on the IO dispatcher, off the main thread. MemoListTest
                    // checks that the row comes back in its old place.
                    GlobalScope.launch(Dispatchers.IO) { mainVM.insertMemo(memo) }
                }
                .show()
        } else {
            // Swipe right: nextColor advances colorIndex, wrapping from the last colour to 0 as
            // MemoListTest shows. The row is then redrawn and the new colour stored.
            memo.nextColor()
            adapter.notifyItemChanged(position)
            mainVM.updateMemo(memo)
        }
    }
}
