/*
 * Edits the text of one memo, either a new one (Add mode) or a stored one loaded by id (Edit
 * mode). newInstance puts the mode plus either the id or the starting text into the arguments. In
 * Edit mode the view model's memo flow, collected on the main thread, fills the EditText and
 * records the id and entity. onPause saves: edits go to the activity's view model as updates,
 * while a first save inserts, switches the mode to Edit and asks for the last memo so the
 * collector returns the saved row. Only the mode and id are kept across recreation, and the delete
 * menu item is shown only in Edit mode.
 */
package com.fenbevik.memo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.fenbevik.memo.databinding.FragmentMemoEditBinding
import com.fenbevik.memo.db.MemoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class MemoEditFragment : Fragment() {

    private lateinit var binding: FragmentMemoEditBinding

    private var menu: Menu? = null
    private var timeClick: Long = 0
    /**
     * -1 means no stored memo id is known yet; the restore path at 112 tests for it.
     */
    private var idMemo: Long = -1
    /**
     * Holds the enum name rather than the enum so it can go straight into a Bundle; every check
     * compares against TypeInputMemo.X.name.
     */
    private var typeInputMemo: String = TypeInputMemo.Add.name
    private var dataMemo: MemoEntity? = null
    /**
     * Built directly instead of through a provider, so each onCreateView call creates a fresh
     * instance.
     */
    private var memoEditVM: MemoEditViewModel? = null
    /**
     * Cancelled in onDestroyView so the collector stops touching the binding of a destroyed view.
     */
    private var collectJob: Job? = null

    companion object {
        private const val ARG_ID_MEMO = "ARG_ID_MEMO"
        private const val ARG_TEXT_MEMO = "ARG_TEXT_MEMO"
        private const val ARG_TYPE_INPUT_MEMO = "ARG_TYPE_INPUT_MEMO"
        private const val TAG_DIALOG_DELETE = "TAG_DIALOG_DELETE"

        fun newInstance(data: MemoEntity?, typeInputMemo: TypeInputMemo): MemoEditFragment {
            val fragment = MemoEditFragment()
            val args = Bundle()
            args.putString(ARG_TYPE_INPUT_MEMO, typeInputMemo.name)
            // Edit mode passes only the id, or -1 when data is null; Add mode passes only the
            // text, or an empty string.
            if (typeInputMemo == TypeInputMemo.Edit) args.putLong(ARG_ID_MEMO, data?.id ?: -1)
            else args.putString(ARG_TEXT_MEMO, data?.text ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        binding = FragmentMemoEditBinding.inflate(LayoutInflater.from(context))

        //  viewModel
        memoEditVM = MemoEditViewModel(requireActivity().application)
        //  collect
        initCollects()
        //  get arguments and handler data
        getArgumentsAndHandlerData(savedInstanceState)


        return binding.root
    }

    private fun initCollects() {
        collectJob = GlobalScope.launch(Dispatchers.Main) {
            memoEditVM?.memo?.collect {
                // Null emissions are skipped, so the current text and id stay as they are.
                if (it == null) return@collect
                idMemo = it.id ?: -1
                dataMemo = it
                //  clear focus
                binding.editText.clearFocus()
                //  set text
                binding.editText.setText(dataMemo?.text ?: "")
            }
        }
    }

    private fun getArgumentsAndHandlerData(savedInstanceState: Bundle?) {
        // Arguments are read only on first creation; after recreation the saved state below
        // decides what to load.
        if (arguments != null && savedInstanceState == null) {
            //  get typeInputMemo
            typeInputMemo = arguments?.getString(ARG_TYPE_INPUT_MEMO) ?: TypeInputMemo.Add.name
            //  get data memo
            if (typeInputMemo == TypeInputMemo.Edit.name) {
                // Bundle.getLong returns 0 for a missing key, so the -1 fallback applies only when
                // arguments itself is null.
                idMemo = arguments?.getLong(ARG_ID_MEMO) ?: -1

                //  load memo, the collector puts it into the edittext
                memoEditVM?.getMemo(idMemo)
            } else {
                dataMemo = MemoEntity()
                dataMemo!!.text = arguments?.getString(ARG_TEXT_MEMO) ?: ""
                //  set text data
                binding.editText.setText(dataMemo?.text ?: "")
            }
        } else if (savedInstanceState != null) {
            // Edit mode with no id means an insert was started but the collector had not yet
            // delivered the row, so the newest memo is fetched instead.
            idMemo = savedInstanceState.getLong(ARG_ID_MEMO, -1)
            typeInputMemo = savedInstanceState.getString(
                ARG_TYPE_INPUT_MEMO,
                TypeInputMemo.Add.name
            )

            if (idMemo != -1L) {
                memoEditVM?.getMemo(idMemo)
            } else if (typeInputMemo == TypeInputMemo.Edit.name) {
                memoEditVM?.getLastMemo()
            }
        }

        //  set menu delete can visible
        val itemDelete = menu?.findItem(R.id.menu_delete)
        // On first creation menu is still null here, so this only has effect when the menu already
        // exists; onCreateOptionsMenu applies the same rule.
        itemDelete?.isVisible =
            typeInputMemo == TypeInputMemo.Edit.name

        //  set focus
        if (typeInputMemo == TypeInputMemo.Add.name)
            binding.editText.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The EditText does not restore its own text, so after recreation its text comes only from
        // the memo reloaded at 113 or 115.
        binding.editText.isSaveEnabled = false

        //  open keyboard
        binding.editText.post {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }

        //  hide dialog delete
        val dialogDelete = childFragmentManager.findFragmentByTag(TAG_DIALOG_DELETE)
                as MessageDialogFragment?
        dialogDelete?.dismiss()

        //  listener keyBoard
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                // While the keyboard is showing and isFocusApp is true, View.GONE is passed to
                // checkShowAds; every other case passes View.VISIBLE. Both paths still pass the
                // insets on.
                if (getMain()?.isFocusApp() == true) {
                    getMain()?.checkShowAds(View.GONE)
                    return@setOnApplyWindowInsetsListener ViewCompat.onApplyWindowInsets(v, insets)
                }
            }
            getMain()?.checkShowAds(View.VISIBLE)
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    /**
     * Saving here means leaving the screen, switching apps or pressing back all persist the text.
     */
    override fun onPause() {
        super.onPause()

        //  save data
        saveData()
    }

    override fun onStop() {
        super.onStop()

        //  hide keyboard
        if (view != null) {
            // Check for an open keyboard and hide it
            val inputManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Check if a view has focus
            val currentFocusedView = activity?.currentFocus
            // Hiding needs a window token, so nothing is done when no view has focus.
            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow(
                    currentFocusedView.windowToken, 0
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //  stop the collector and the keyboard listener of this view
        collectJob?.cancel()
        // Removes the listener from the activity's decor view, as it refers to this fragment.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears items added by other menus before this menu is inflated.
        menu.clear()

        //  set action bar
        getMain()?.supportActionBar?.setDisplayShowTitleEnabled(false)

        inflater.inflate(R.menu.menu_edit, menu)
        menu.findItem(R.id.menu_share).isVisible = true

        //  set menu delete can visible
        val itemDelete = menu.findItem(R.id.menu_delete)
        itemDelete?.isVisible =
            typeInputMemo == TypeInputMemo.Edit.name

        //  save menu
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //  handle action bar item clicks here by the actions you decide
        when (item.itemId) {
            R.id.menu_share -> {
                val currentTime = System.currentTimeMillis()
                //  ignore clicks within 500 ms of the previous one
                if (currentTime - timeClick !in 0..500) {
                    shareMessage(binding.editText.text.toString())
                }
                timeClick = currentTime
            }
            R.id.menu_delete -> {
                // In Edit mode dataMemo stays null until the collector delivers the memo, so
                // delete does nothing before then.
                dataMemo?.let { deleteData(it) }
            }
            android.R.id.home -> {
                getMain()?.onBack()
            }
        }

        // Returns true for every item, including ones not handled above.
        return true
    }

    /**
     * share message
     */
    private fun shareMessage(msg: String) {
        // Any failure to start the chooser is ignored; the chooser has no title.
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
            startActivity(Intent.createChooser(sendIntent, null))
        } catch (e: Exception) {
        }
    }

    /**
     * save data
     */
    private fun saveData() {
        val message = binding.editText.text.toString()

        //  create a new memo when not editing
        if (typeInputMemo != TypeInputMemo.Edit.name) {

            // Empty text in Add mode saves nothing and leaves the mode as Add.
            if (TextUtils.isEmpty(message)) return
            //  setup dataMemo object
            dataMemo = MemoEntity()

            //  setup order of dataMemo object
            dataMemo!!.order = (getMain()?.mainVM?.listMemos?.value?.minOfOrNull { it.order ?: 0 }
                ?: 0) - 1
        }

        //  check change message
        if (dataMemo?.text == message) return
        dataMemo?.apply {
            //  setup datetime
            datetime = Date().time
            //  setup text
            text = message

            if (typeInputMemo == TypeInputMemo.Edit.name) {
                //  update data
                getMain()?.mainVM?.updateMemo(dataMemo!!)
            } else {
                //  insert data
                GlobalScope.launch {
                    getMain()?.mainVM?.insertMemo(dataMemo!!)
                    memoEditVM?.getLastMemo()
                }
                //  set TypeInputMemo to Edit
                typeInputMemo = TypeInputMemo.Edit.name
            }

            //  show message
            Toast.makeText(requireContext(), getString(R.string.action_save_message), Toast.LENGTH_SHORT).show()

            //  set menu delete can visible
            val itemDelete = menu?.findItem(R.id.menu_delete)
            itemDelete?.isVisible =
                typeInputMemo == TypeInputMemo.Edit.name
        }
    }

    /**
     * delete data
     */
    private fun deleteData(deletedItem: MemoEntity) {

        //  create dialog
        val dialog = MessageDialogFragment.getInstance(
            R.string.dialog_delete_title,
            R.string.dialog_delete_message,
            R.string.dialog_button_delete,
            R.string.dialog_button_cancel
        )

        //  setup listener
        dialog.setOkClickListener { _, _ ->
            //  delete dataMemo
            dataMemo = null
            getMain()?.mainVM?.deleteMemo(deletedItem)
            getMain()?.onBack()
        }
        dialog.setCancelClickListener { _, _ -> }

        //  show dialog
        dialog.show(childFragmentManager, TAG_DIALOG_DELETE)
    }

    /**
     * Only the id and mode are saved; the text is reloaded from storage.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(ARG_ID_MEMO, idMemo)
        outState.putString(ARG_TYPE_INPUT_MEMO, typeInputMemo)
    }

    /**
     * Null when the host is not MainActivity, so every call made through it is then skipped.
     */
    private fun getMain(): MainActivity? = activity as? MainActivity
}
