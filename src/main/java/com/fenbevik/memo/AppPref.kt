/*
 * Wraps one private SharedPreferences file, "MyPreference", with typed read and write helpers.
 * Each write commits synchronously, and each read falls back to the given default when pref is
 * null.
 */
package com.fenbevik.memo

import android.content.Context
import android.content.SharedPreferences

class AppPref(context: Context) {
    var pref: SharedPreferences? = null
    private val PREFERENCES_FILE_NAME = "MyPreference"

    init {
        pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun write(key: String, value: Int) {
        val editor = pref?.edit()
        editor?.putInt(key, value)
        // commit writes to disk on the calling thread; its success result is ignored.
        editor?.commit()
    }
    /**
     * Separate names for the Long variants avoid clashing with the Int overloads when the argument
     * is a literal.
     */
    fun writeL(key: String, value: Long) {
        val editor = pref?.edit()
        editor?.putLong(key, value)
        editor?.commit()
    }

    fun write(key: String, value: String) {
        val editor = pref?.edit()
        editor?.putString(key, value)
        editor?.commit()
    }

    fun write(key: String, value: Boolean) {
        val editor = pref?.edit()
        editor?.putBoolean(key, value)
        editor?.commit()
    }


    fun read(key: String, defVal: Int): Int {
        return pref?.getInt(key, defVal) ?: defVal
    }
    fun readL(key: String, defVal: Long): Long {
        return pref?.getLong(key, defVal) ?: defVal
    }


    fun read(key: String, defVal: String): String {
        // getString may return null, so the elvis operator falls back to defVal.
        return pref?.getString(key, defVal) ?: defVal
    }

    fun read(key: String, defVal: Boolean): Boolean {
        return pref?.getBoolean(key, defVal) ?: false
    }

}
