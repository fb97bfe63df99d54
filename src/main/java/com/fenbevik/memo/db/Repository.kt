/*
 * Thin layer passing every memo operation straight to MemoDao, with no caching or threading of its
 * own.
 */
package com.fenbevik.memo.db

import kotlinx.coroutines.flow.Flow

class Repository(private val memoDao: MemoDao) {
    /**
     * Each read calls the DAO again, so every access builds a fresh query Flow.
     */
    val allListMemos: Flow<List<MemoEntity>>
        get() = memoDao.getAllMemo()

    fun insertMemo(memo: MemoEntity): Long {
        return memoDao.insertMemo(memo)
    }

    fun updateMemo(memo: MemoEntity) {
        memoDao.updateMemo(memo)
    }

    fun updateListMemo(memos: List<MemoEntity>) {
        memoDao.updateListMemo(memos)
    }

    fun deleteMemo(memo: MemoEntity) {
        memoDao.deleteMemo(memo)
    }

    fun getMemo(idMemo: Long): MemoEntity? {
        return memoDao.getMemo(idMemo)
    }

    fun getLastMemo(): MemoEntity? {
        return memoDao.getLastMemo()
    }
}
