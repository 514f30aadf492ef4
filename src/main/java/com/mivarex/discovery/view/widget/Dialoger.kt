/*
 * Builds the app's confirmation dialogs as Activity extensions. Each one cannot be cancelled, has
 * a cancel button, and has a confirm button that runs the caller's block. Every generator follows
 * the same order: return null if the activity is finishing, dismiss the dialog held in sDialogRef
 * if it is still showing, build and create the new dialog, then store it in sDialogRef. None of
 * them calls show(), so callers must show the non-null result themselves. The shared reference and
 * each dialog's dismiss listener together let a new dialog replace the one these generators
 * tracked before.
 */
package com.mivarex.discovery.view.widget

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.mivarex.discovery.R
import java.lang.ref.WeakReference

// The dialog currently shown; a new one dismisses it so only one is visible at a time.
@PublishedApi
internal var sDialogRef: WeakReference<Dialog>? = null

inline fun Activity.generateLoginDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    // A finishing activity gets no dialog, and the tracked dialog is left as it is. The null
    // result is the caller's only sign that nothing was created.
    if (isFinishing) {
        return null
    }
    // The tracked dialog may belong to another activity or may already have been collected; in
    // that case get() yields null and nothing is dismissed.
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    // With setCancelable(false), back presses and outside touches cannot close the dialog, so only
    // the two buttons end it. The dismiss listener clears sDialogRef only while it still points at
    // this dialog. So if an older dialog's dismissal is handled after a newer dialog was stored,
    // the identity check keeps the newer reference.
    val dialog = AlertDialog.Builder(this, R.style.CommonDialog)
        .setTitle(R.string.common_notice_text)
        .setMessage(R.string.app_common_acct_dialog_login_msg_text)
        .setNegativeButton(R.string.common_cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.app_common_acct_dialog_to_login_text) { _, which ->
            confirmAction()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    // The reference is weak so that the shared top-level variable does not keep the dialog, and
    // through its context the activity, alive.
    sDialogRef = WeakReference(dialog)
    // The dialog comes back created but not shown. For example, generateLoginDialog { ...
    // }?.show() both tracks and displays it.
    return dialog
}

/**
 * Same flow as generateLoginDialog, with the kicked-out message and the re-login button text.
 */
inline fun Activity.generateKickedOutDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(this, R.style.CommonDialog)
        .setTitle(R.string.common_notice_text)
        .setMessage(R.string.app_common_acct_dialog_kicked_out_msg_text)
        .setNegativeButton(R.string.common_cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.app_common_acct_dialog_re_login_text) { _, which ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Same flow; the message is about insufficient space, and the confirm button uses the to-delete
 * label.
 */
inline fun Activity.generateSpaceNotEnoughDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(this, R.style.CommonDialog)
        .setTitle(R.string.common_notice_text)
        .setMessage(R.string.app_common_space_not_enough_dialog_msg_text)
        .setNegativeButton(R.string.common_cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.app_common_acct_dialog_to_delete_text) { _, which ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Same flow, with the mobile-data message and the generic confirm label.
 */
inline fun Activity.generateMobileDataWarnDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    ).setTitle(R.string.common_notice_text)
        .setMessage(R.string.app_common_network_env_mobiledata)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.common_confirm_text) { _, which ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()
    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * This one has no title, only a message. The delete label on the positive button is what runs
 * confirmAction.
 */
inline fun Activity.generateDeleteDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    )
        .setMessage(R.string.app_profile_dialog_delete_confirm_text)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.common_delete_text) { _, which ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()
    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Same steps as the others, and it also calls setTheme on the dialog's own context after the dialog
 * is created.
 */
inline fun Activity.generateCommentDeleteDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    )
        .setMessage(R.string.app_comment_remove_confirm_text)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.common_delete_text) { _, _ ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()
    // The theme is set on the dialog's context, on top of the style it already got from
    // R.style.CommonDialog.
    dialog.context.setTheme(R.style.MomentDialogTheme)
    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Same untitled flow as the delete dialogs, with the message for removing the AI record and the
 * generic confirm label.
 */
inline fun Activity.generateClearAIRecordDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    ).setMessage(R.string.app_comment_confirm_remove_video_ai_record)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.common_confirm_text) { _, _ ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Same as generateClearAIRecordDialog except for the message, which refers to the manual record.
 */
inline fun Activity.generateClearManualRecordDialog(crossinline confirmAction: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    ).setMessage(R.string.app_comment_confirm_remove_video_manual_record)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.common_confirm_text) { _, _ ->
            confirmAction.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * This function is not inline, so both blocks are ordinary function values and need no
 * crossinline. It is the only generator here that also reports the cancel choice.
 */
fun Activity.generateNetworkAccessDialog(confirmBlock: () -> Unit, cancelBlock: () -> Unit): AlertDialog? {
    if (isFinishing) {
        return null
    }
    sDialogRef?.let {
        it.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
    val dialog = AlertDialog.Builder(
        this, R.style.CommonDialog
    ).setMessage(R.string.app_dialog_network_access_notice)
        .setNegativeButton(
            R.string.common_cancel_text
        ) { dialog, _ ->
            dialog.dismiss()
            // cancelBlock runs after dismiss() has been called, so the dialog is already closing
            // when the block executes.
            cancelBlock.invoke()
        }
        .setPositiveButton(R.string.common_allow_text) { _, _ ->
            confirmBlock.invoke()
        }
        .setOnDismissListener { if (sDialogRef?.get() === it) sDialogRef = null }
        .setCancelable(false)
        .create()

    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Unlike the dialogs above, the share board does not check isFinishing and is not stored in
 * sDialogRef. So it neither dismisses the tracked dialog nor is dismissed by a later generator.
 */
fun Activity.generateShareBoard(screenOrientation: Int)
        = ShareBoard(this, screenOrientation)
