/*
 * Three memo input modes: add, edit and share.
 */
package com.fenbevik.memo

enum class TypeInputMemo {
    Add, Edit, Share
}
