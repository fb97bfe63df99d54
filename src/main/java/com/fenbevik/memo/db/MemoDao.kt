/*
 * Room access to the memos table: getAllMemo re-emits the list, sorted by order, whenever the
 * table changes; the other methods are blocking one-shot calls.
 */
package com.fenbevik.memo.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Used for Room
 */
@Dao
interface MemoDao {
    /**
     * Backticks are needed because order is an SQL keyword.
     */
    @Query("SELECT * FROM memos ORDER BY `order`")
    fun getAllMemo(): Flow<List<MemoEntity>>

    @Insert
    fun insertMemo(memo: MemoEntity): Long

    @Update
    fun updateMemo(memo: MemoEntity)

    @Update
    fun updateListMemo(memos: List<MemoEntity>)

    @Delete
    fun deleteMemo(memo: MemoEntity)

    @Query("SELECT * FROM memos WHERE id = :idMemo")
    fun getMemo(idMemo: Long): MemoEntity?

    @Query("SELECT * FROM memos ORDER BY id DESC LIMIT 1")
    fun getLastMemo(): MemoEntity?
}
