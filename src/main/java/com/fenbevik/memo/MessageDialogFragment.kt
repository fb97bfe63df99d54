/*
 * Builds an alert dialog from resource ids that getInstance stores in the arguments. The dialog
 * has a title, an optional message and up to two buttons. A value of -1 leaves out the message or
 * a button. If no arguments are set, the buttons fall back to the delete and cancel labels.
 * Listeners set through setOkClickListener and setCancelClickListener run before the dialog
 * dismisses itself.
 */
package com.fenbevik.memo

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class MessageDialogFragment : DialogFragment() {

    private var okListener: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // -1 means "not given". It is also the getInt default, so a missing key acts like an
        // explicit -1.
        var message = -1
        var title = -1
        var button1 = R.string.dialog_button_delete
        var button2 = R.string.dialog_button_cancel
        if (args != null) {
            message = args.getInt(ARG_MESSAGE, -1)
            title = args.getInt(ARG_TITLE, -1)
            button1 = args.getInt(ARG_BUTTON_1, R.string.dialog_button_delete)
            button2 = args.getInt(ARG_BUTTON_2, R.string.dialog_button_cancel)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        if (message != -1) {
            builder.setMessage(getString(message))
        }


        if (button1 != -1) {
            builder.setPositiveButton(getString(button1)
            ) { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The listener is optional, and the dialog dismisses itself with or without
                    // one.
                    if (okListener != null) {
                        okListener!!.onClick(dialog, which)
                    }
                    dismiss()
                }
            }
        }

        if (button2 != -1) {
            // Unlike the positive button, this passes the resource id straight to the builder.
            builder.setNegativeButton(button2) { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (cancelListener != null) {
                        cancelListener!!.onClick(dialog, which)
                    }
                    dismiss()
                }
            }
        }

        return builder.create()
    }

    fun setOkClickListener(listener: DialogInterface.OnClickListener?) {
        okListener = listener
    }

    fun setCancelClickListener(listener: DialogInterface.OnClickListener?) {
        cancelListener = listener
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUTTON_1 = "positive"
        private const val ARG_BUTTON_2 = "negative"
        /**
         * All four values go into the arguments bundle, so pass -1 to hide the message or either
         * button.
         */
        fun getInstance(
            title: Int,
            message: Int,
            button1: Int,
            button2: Int
        ): MessageDialogFragment {
            val fgm = MessageDialogFragment()
            val args = Bundle()
            args.putInt(ARG_MESSAGE, message)
            args.putInt(ARG_TITLE, title)
            args.putInt(ARG_BUTTON_1, button1)
            args.putInt(ARG_BUTTON_2, button2)
            fgm.arguments = args
            return fgm
        }
    }
}
