/*
 * Holds app-wide constants: background colour palettes, preference keys, time spans, dialog
 * extras, database and column names, and fragment argument keys.
 */
package com.fenbevik.memo

/**
 * Both palettes hold seven entries and differ only in the first. An index chosen in light mode
 * therefore also fits the dark palette.
 */
val COLORS_LIGHT = intArrayOf(
    R.color.list_bgcolors_white,
    R.color.list_bgcolors_red, R.color.list_bgcolors_yellow, R.color.list_bgcolors_green,
    R.color.list_bgcolors_lightblue, R.color.list_bgcolors_purple,
    R.color.list_bgcolors_gray
)
val COLORS_DARK = intArrayOf(
    R.color.brown_900,
    R.color.list_bgcolors_red, R.color.list_bgcolors_yellow, R.color.list_bgcolors_green,
    R.color.list_bgcolors_lightblue, R.color.list_bgcolors_purple,
    R.color.list_bgcolors_gray
)

/**
 * Sentinel id, outside the range of real row ids, for a memo that has no row yet.
 */
const val INIT_ID = -1

const val FENBEVIK_SUPPORT_EMAIL = "support@notes-studio.example"

const val FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK"

const val TAG_DIALOG_DELETE = "TAG_DIALOG_DELETE"
const val TAG = "memolist"

/**
 * Must match the slot group registered for APS and named in the AdMob request extras.
 */
const val GROUP_SLOT_NAME = "group1"

/**
 * These three keys hold times and flags stored through AppPref.
 */
const val KEY_TIME_DISPLAY_ADS = "KEY_TIME_DISPLAY_ADS"
const val KEY_TIME_SHOW_UMP = "KEY_TIME_SHOW_UMP"
const val KEY_IS_SET_DATA_COLLECTION = "KEY_IS_SET_DATA_COLLECTION"

const val KEY_IS_FIRST_INSTALL = "is_first_install"
const val KEY_IS_DARK_MODE_ENABLE = "is_dark_mode_enable"

const val KEY_INSTALL_DATE = "install_date"
const val KEY_APP_COUNT = "review_count"
const val KEY_REVIEW_SHOWN = "review_shown"
const val KEY_REVIEW_VERSION = "review_version"

/**
 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
 */
const val TIME_A_DAY = 86400000L        // = 1 day
/**
 * Three times TIME_A_DAY: 3 × 86,400,000 = 259,200,000 ms.
 */
const val TIME_3_DAY = 259200000L       // = 3 day

const val TIME_SHOW_REVIEW = 10

const val EXTRA_TITLE = "title"
const val EXTRA_MESSAGE = "message"
const val EXTRA_BUTTON_1 = "positive"
const val EXTRA_BUTTON_2 = "negative"


const val DB_NAME = "komorebimemo"
/**
 * The schema version number passed with DB_NAME when the database is opened.
 */
const val DB_VERSION = 3
const val DB_TABLE_NAME = "memos"

const val COLUMN_ID = "_id"
const val COLUMN_TEXT = "name"
const val COLUMN_COLOR = "color"
const val COLUMN_DATETIME = "datetime"
const val COLUMN_ORDER = "sort"

const val ARG_TEXT_MEMO = "ARG_TEXT_MEMO"
const val ARG_ID_MEMO = "ARG_ID_MEMO"
const val ARG_TYPE_INPUT_MEMO = "ARG_TYPE_INPUT_MEMO"
