package com.fenbevik.memo

import com.fenbevik.memo.db.MemoEntity

/**
 * Receives clicks on items of the memo list.
 */
interface OnListFragmentInteractionListener {
    /**
     * The memo list adapter calls this on an item click with TypeInputMemo.Edit.
     */
    fun onListFragmentInteraction(item: MemoEntity, typeInputMemo: TypeInputMemo)
}
