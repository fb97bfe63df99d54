/*
 * Loads one memo through the repository on the IO dispatcher and publishes it in the memo state
 * flow, which holds null until a load emits. Each loader returns its Job so a caller can wait for
 * or cancel the load.
 */
package com.fenbevik.memo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenbevik.memo.db.AppDatabase
import com.fenbevik.memo.db.MemoDao
import com.fenbevik.memo.db.MemoEntity
import com.fenbevik.memo.db.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MemoEditViewModel(app: Application): AndroidViewModel(app) {
    private val memoDao = AppDatabase.getDatabase(app.baseContext).memoDao()
    private val repository = Repository(memoDao)
    /**
     * Stays null until the first load finishes, and later loads replace its value.
     */
    var memo = MutableStateFlow<MemoEntity?>(null)

    fun getMemo(idMemo: Long) :Job {
        return GlobalScope.launch(Dispatchers.IO) {
            memo.emit(repository.getMemo(idMemo))
        }
    }

    fun getLastMemo() : Job {
        return GlobalScope.launch(Dispatchers.IO) {
            memo.emit(repository.getLastMemo())
        }
    }
}
