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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps a StateFlow copy of all memos and forwards edits to Repository. Reads come from a
 * collector started at construction, so every database change that the repository flow emits shows
 * up in listMemos. Updates and deletes run on the IO dispatcher, and onCleared stops the
 * collector.
 */
class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val memoDao: MemoDao = AppDatabase.getDatabase(app.baseContext).memoDao()
    private val repository = Repository(memoDao)
    /**
     * Starts as an empty list until the first emission from the database arrives.
     */
    var listMemos: MutableStateFlow<List<MemoEntity>> = MutableStateFlow(listOf())
    private val collectJob: Job

    init {
        // Mirror the database contents into listMemos
        collectJob = GlobalScope.launch(Dispatchers.IO) {
            repository.allListMemos.collect { memoEntities ->
                listMemos.emit(memoEntities)
            }
        }
    }

    /**
     * Runs on the caller's thread and returns the repository's result directly; unlike the other
     * writes, it launches no coroutine.
     */
    fun insertMemo(memo: MemoEntity): Long {
        return repository.insertMemo(memo)
    }

    /**
     * Returns the Job so a caller can join it before acting on the update.
     */
    fun updateMemo(memo: MemoEntity): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            repository.updateMemo(memo)
        }
    }

    fun updateListMemo(memos: List<MemoEntity>): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            repository.updateListMemo(memos)
        }
    }

    fun deleteMemo(memo: MemoEntity): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            repository.deleteMemo(memo)
        }
    }

    override fun onCleared() {
        collectJob.cancel()
    }

}
