/*
 * Stores one memo row; colorIndex selects an entry from the light or dark colour list, and
 * nextColor cycles it.
 */
package com.fenbevik.memo.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fenbevik.memo.COLORS_LIGHT
import com.fenbevik.memo.getColorsFollowDarkMode
import java.io.Serializable

/**
 * Corresponds to a memo item
 */

@Entity(tableName = "memos")
data class MemoEntity constructor(
    var text: String? = "",
    var datetime: Long? = 0,
    var colorIndex: Int? = 0,
    var order: Long? = 0,
) : Serializable {
    /**
     * Stays null until Room inserts the row and assigns a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    @Ignore
    var isSwap: Boolean = false

    fun getColorRes(isDark: Boolean): Int = getColorsFollowDarkMode(isDark)[colorIndex ?: 0]

    /**
     * Advances the index and wraps to 0 past the last colour; a null index counts as 0.
     */
    fun nextColor() {
        colorIndex = (colorIndex ?: 0) + 1
        if (colorIndex!! >= COLORS_LIGHT.size) colorIndex = 0
    }

    fun nextColorRes(isDark: Boolean): Int {
        val index = if (colorIndex!! + 1 >= COLORS_LIGHT.size) 0 else colorIndex!! + 1
        return getColorsFollowDarkMode(isDark)[index]
    }
}
