/*
 * Builds the app's confirmation, prompt and input dialogs as Activity extension functions, and
 * each calls checkHost before it builds anything. When the Activity is finishing, the function
 * returns null or nothing and leaves every dialog alone. Otherwise checkHost dismisses the dialog
 * held in sDialogRef, the function builds its own dialog (most use BaseAlertDialog.Builder with a
 * ConfirmDialogView body), and then it points sDialogRef at the new one. Most of them add a
 * dismiss listener that empties the slot only when the dialog stored there is not showing. The
 * choice-list, input and horizontal agreement dialogs add no such listener.
 */
package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.view.ContextThemeWrapper
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.util.fileSizeToString
import com.mivarex.discovery.common.util.vibrateRepeat
import com.mivarex.discovery.common.widget.CommonChoiceItemDialog
import com.mivarex.discovery.common.widget.CommonInputDialogView
import com.mivarex.discovery.common.widget.ConfirmDialogView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import gxd.app.AlertDialog
import gxd.permission.Item
import gxd.permission.PermissionView
import gxd.permission.PermissionViewAdapter
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.jetbrains.anko.Orientation

/**
 * Holds only the most recently created dialog, across all activities. Every factory below
 * overwrites it, and checkHost dismisses whatever it still points to, so the newest dialog
 * replaces the old one instead of stacking on it. The reference is weak, so this slot alone never
 * keeps a dialog or its Activity in memory. A dismiss listener runs after the next factory has
 * stored its dialog, so it clears the slot only when the dialog held there is not showing.
 */
internal var sDialogRef: WeakReference<Dialog>? = null

/**
 * 关闭上一个正在显示的 dialog，宿主 Activity 正在结束时返回 true
 */
private fun Activity.checkHost(): Boolean {
    // When the host is finishing, the previous dialog is left as it is. Otherwise it is dismissed
    // only if the reference still holds it and it is showing, so a collected or already hidden
    // dialog is skipped.
    if (!isFinishing) {
        sDialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
    }
    // isFinishing is read again here. Every factory stops on true, so no dialog is built on an
    // Activity that is closing.
    return isFinishing
}

/**
 * Builds the login prompt. The negative button has no callback, the positive button hands the
 * dialog to confirmAction, and setCancelable(false) leaves the buttons as the way out.
 * hideNavigation is passed on to setNavigationHided. Nothing in this function calls show on the
 * dialog.
 */
fun Activity.generateLoginDialog(
        hideNavigation: Boolean = false,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Returning null here also skips the assignment to sDialogRef, so on a finishing host the
    // previously stored dialog stays in the slot and is not dismissed.
    if (checkHost()) return null
    // Declared as a var before the builder chain so that the listener lambda can capture it before
    // the dialog exists. It is filled in once the dialog has been created.
    var ownRef: WeakReference<Dialog>? = null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_common_acct_dialog_login_msg_text)
                            .create(this)
            )
            .setNegativeBtn(R.string.common_cancel_text)
            .setNavigationHided(hideNavigation)
            .setPositiveBtn(R.string.app_common_acct_dialog_to_login_text, confirmAction)
            .setOnDismissListener { ownRef?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                // The dialog is stored only after create, so the next factory call can dismiss it.
                // The dismiss listener above clears only the reference stored for this dialog.
                sDialogRef = WeakReference<Dialog>(it).also { ref -> ownRef = ref }
            }
}

/**
 * Same shape as the login prompt, with the kicked-out message and a re-login button, but without a
 * hideNavigation option. Its listener, like those below, checks the slot at dismiss time. If the
 * dialog in the slot is gone, get() is null and null != true is true, so the reference is cleared.
 * If the slot holds a dialog that is showing, the condition is false and the slot is kept.
 */
fun Activity.generateKickedOutDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setNegativeBtn(R.string.common_cancel_text)
            .setPositiveBtn(R.string.app_common_acct_dialog_re_login_text, confirmAction)
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_common_acct_dialog_kicked_out_msg_text)
                            .create(this)
            )
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * Warns that storage is short. The positive button uses the delete label and hands the dialog to
 * confirmAction, and the negative button only closes.
 */
fun Activity.generateSpaceNotEnoughDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_common_space_not_enough_dialog_msg_text)
                            .create(this)
            )
            .setNegativeBtn(R.string.common_cancel_text)
            .setPositiveBtn(R.string.app_common_acct_dialog_to_delete_text, confirmAction)
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * Both buttons carry callbacks, so the caller hears about either choice: cancelAction runs on the
 * negative button and confirmAction on the positive one.
 */
fun Activity.generateMobileDataWarnDialog(
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_common_network_env_mobiledata)
                            .create(this)
            )
            .setNegativeBtn(R.string.common_cancel_text, cancelAction)
            .setPositiveBtn(R.string.common_confirm_text, confirmAction)
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}



/**
 * Unlike most factories here, this one is cancelable, so it can also close without either button
 * running. The positive button gets the red colour resource through the four-argument
 * setPositiveBtn.
 */
fun Activity.generateVideoDeleteDialog(
        hideNavigation: Boolean = false,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    if (checkHost()) return null
    // Wraps confirmAction: vibrateRepeat(3) runs on the dialog's decor view first, and then
    // confirmAction always runs. If the dialog has no window, the vibration is skipped but the
    // confirm still happens.
    val func: (BaseAlertDialog) -> Unit = { dialog: BaseAlertDialog ->
        dialog.window?.decorView?.let { decorView ->
            decorView.vibrateRepeat(3)
        }
        confirmAction(dialog)
    }
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_profile_dialog_delete_confirm_text)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setNavigationHided(hideNavigation)
            .setCancelable(true)
            .setPositiveBtn(
                    R.string.common_delete_text,
                    R.color.app_common_base_red_color,
                    null,
                    func
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 删除所有视频
 */
fun Activity.generateAllVideoDeleteDialog(
        hideNavigation: Boolean = false,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Same as the single-video delete prompt, with the delete-all message, but confirmAction goes
    // straight to the button with no vibration step. It is cancelable too.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_moment_delete_all_tip)
                            .create(this)
            )
            .setNavigationHided(hideNavigation)
            .setCancelable(true)
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.common_delete_text,
                    R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 评论对话框
 */
fun Activity.generateCommentDeleteDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Not cancelable, unlike the two video delete prompts. The negative button has no callback, so
    // only the delete choice reaches the caller.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.app_comment_remove_confirm_text)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.common_delete_text,
                    R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * Video editor 存储对话框
 */
fun Activity.generateSaveEditorDialog(
        hideNavigation: Boolean = false,
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Both buttons report back: the don't-save button calls cancelAction and the save button calls
    // confirmAction. Because the dialog is cancelable, it can also close with neither callback
    // run.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(R.string.video_editor_save_dialog_txt)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.editor_video_not_save,
                    cancelAction
            )
            .setPositiveBtn(R.string.editor_video_save, confirmAction)
            .setNavigationHided(hideNavigation)
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(true)
            .create(this).also {
                sDialogRef = WeakReference(it)
            }

}

/**
 * delete editor music dialog
 */
fun Activity.generateDeleteMusicDialog(
        hideNavigation: Boolean = true,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Shows its question through setTitle rather than a custom view. hideNavigation defaults to
    // true here, whereas the earlier prompts default it to false.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.editor_music_delete)
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.common_confirm_text,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * delete editor dubbing dialog
 */
fun Activity.generateDeleteDubbingDialog(
        hideNavigation: Boolean = true,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Same as the music delete prompt except for the title string.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.editor_dubbing_delete)
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.common_confirm_text,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * delete editor bubble dialog
 */
fun Activity.generateDeleteBubbleDialog(
        hideNavigation: Boolean = true,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Like the music and dubbing prompts, but the confirm button has its own label and the red
    // colour.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.editor_bubble_delete)
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.editor_bubble_delete_confirm_text, R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * delete editor sticker dialog
 * @param isVirtualSticker 是否为虚拟主播贴图，true为虚拟主播贴图
 */
fun Activity.generateDeleteStickerDialog(
        isVirtualSticker: Boolean = false,
        hideNavigation: Boolean = true,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // isVirtualSticker only picks the message string: true selects editor_virtual_paster_delete
    // and false selects editor_paster_delete. The buttons and their behaviour are the same either
    // way.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setSubTitle(if (isVirtualSticker) R.string.editor_virtual_paster_delete else R.string.editor_paster_delete)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.common_cancel_text
            )
            .setPositiveBtn(
                    R.string.editor_bubble_delete_confirm_text, R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 隐私权限声明
 */
fun Activity.generateAgreementPrivacyDialog(
        orientation: Orientation,
        confirmAction: (() -> Unit)? = null,
        cancelAction: () -> Unit
): Dialog? {
    // When the host is finishing, the whole if expression yields null and nothing below runs.
    // Otherwise a null confirmAction is replaced by an empty lambda, so an agree action is always
    // set.
    return if (checkHost()) null else AgreementPrivacyDialog(this, orientation)
            .setAgreeAction(confirmAction ?: {})
            .setCancelAction(cancelAction)
            .also {
                // Inside takeIf, it is the WeakReference, which shadows the listener's own
                // parameter. The listener is installed before show, so it is in place for any
                // dismiss.
                it.setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
                // This factory shows the dialog itself and only then stores it, so the dialog it
                // returns is already on screen.
                it.show()
                sDialogRef = WeakReference(it)
            }
}

/**
 * 隐私权限声明
 */
fun Activity.generateAgreementPrivacyHorizontalDialog(
        confirmAction: (() -> Unit)? = null,
        cancelAction: () -> Unit
): AlertDialog? {
    // Fetched before checkHost, so this runs even when the host is finishing and null is returned.
    val preferences = SPUtils.getInstance("discovery")
    return if (checkHost()) null else {
        // Rows for the PermissionView: two text rows, then three rows that each add an icon and a
        // secondary summary, a row built from its first constructor argument alone, and a final
        // row holding HTML text. The first argument of each Item is passed through unchanged.
        val items = listOf(
                Item(0, getString(R.string.app_text_summary_of_agreement_step1)),
                Item(0, getString(R.string.app_text_summary_of_agreement_step2)),
                Item(
                        2,
                        getString(R.string.app_text_summary_of_agreement_phone_state_title)
                ).apply {
                    iconResId = R.drawable.ic_permission_phone_state_green
                    secondaryText = getString(R.string.app_text_summary_of_agreement_phone_state_summary)
                },
                Item(
                        2,
                        getString(R.string.app_text_summary_of_agreement_account_title)
                ).apply {
                    iconResId = R.drawable.ic_permission_phone_account_green
                    secondaryText = getString(R.string.app_text_summary_of_agreement_account_summary)
                },
                Item(
                        2,
                        getString(R.string.app_text_summary_of_agreement_phone_storage_title)
                ).apply {
                    iconResId = R.drawable.ic_permission_storage_green
                    secondaryText = getString(R.string.app_text_summary_of_agreement_phone_storage_summary)
                },
                Item(3),
                Item(
                        4,
                        Html.fromHtml(getString(R.string.app_text_summary_of_agreement_waring) +
                                getString(R.string.app_dialog_agreement_and_privacy_title1) +
                                String.format(getString(R.string.app_protocol_and_privacy_profile_landscape),
                                        "https://legal.example/doc/eula.html?region=default&lang=zh_CN",
                                        "https://legal.example/doc/privacy.html?region=default&lang=zh_CN"
                                ), Html.FROM_HTML_MODE_LEGACY)
                )
        )
        // The builder and the PermissionView both use this wrapper, so they take their styling
        // from the Gxd theme rather than from the Activity's own theme.
        val wrapper = ContextThemeWrapper(this, R.style.Gxd_Theme)

        // Not cancelable, so back presses and outside taps do not close it. show() is called here,
        // and its result is the dialog that is stored and returned.
        AlertDialog.Builder(wrapper)
                .setTitle(R.string.app_text_summary_of_agreement_title)
                .setView(PermissionView(wrapper).apply { adapter = PermissionViewAdapter(items) })
                .setPositiveButton(getString(R.string.app_text_agree)) { _, _ ->
                    preferences.put("user_agreement_and_policy_summary", true, true)
                    // Both flags, this one and the one above, are written before confirmAction
                    // runs, so the callback already sees them as true. The third argument true
                    // makes SPUtils commit the write synchronously instead of applying it in the
                    // background.
                    preferences.put("network_access_state", true, true)
                    // When confirmAction is null, writing the two flags is the only effect of
                    // agreeing.
                    confirmAction?.invoke()
                }
                .setCancelable(false)
                .setNegativeButton(getString(R.string.agree_exit)) { _, _ ->
                    cancelAction()
                }
                .show()
                .also {
                    // No listener clears this reference. It stays in the slot until the next
                    // factory's checkHost dismisses the dialog and overwrites the reference.
                    sDialogRef = WeakReference(it)
                }
    }
}

/**
 * editor draft dialog
 */
fun Activity.generateEditorDraftDialog(
        hideNavigation: Boolean = true,
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Offers to continue the last draft. Both callbacks are required and each is tied to one
    // button, and the dialog is not cancelable, so only a button press closes it.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_editor_last_draft)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_editor_last_draft_cancel,
                    cancelAction
            )
            .setPositiveBtn(
                    R.string.app_editor_last_draft_go,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 草稿箱中的草稿数据生成失败，删除dialog
 */
fun Activity.generateDraftErrorDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Reports a draft that failed to build. confirmAction goes on the red positive button, and the
    // negative button only closes.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_editor_draft_error)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_editor_draft_error_cancel
            )
            .setPositiveBtn(
                    R.string.app_editor_draft_error_confirm, R.color.app_common_base_red_color,
                    null,
                    confirmAction

            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 草稿 删除 dialog
 */
fun Activity.generateDraftDeleteDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Built like the draft error prompt, with the same button labels, but it adds a delete title
    // and uses the draft delete message.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.app_dialog_delete_title)
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_editor_draft_delete, 1)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_editor_draft_error_cancel
            )
            .setPositiveBtn(
                    R.string.app_editor_draft_error_confirm, R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 取消发布确认 dialog
 */
fun Activity.generateEditorReleaseDialog(
        hideNavigation: Boolean = true,
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Asks about cancelling the release: the negative button runs cancelAction and the positive
    // button runs confirmAction. The dialog is stored in the slot and returned.
    if (checkHost()) return null
    var dialog: BaseAlertDialog? = BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_editor_cacel_release)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_editor_cancel_release_confrim,
                    cancelAction
            )
            .setPositiveBtn(
                    R.string.app_editor_cancel_release_continue,
                    confirmAction

            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
    dialog = dialog as? BaseAlertDialog
    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * video editor选择时长超限dialog
 */
fun Activity.generateEditorTimeOutDialog(
        hideNavigation: Boolean = true,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Only a positive button is set, so confirmAction is the only callback this prompt can run.
    // hideNavigation defaults to true.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_editor_choice_video_time_out_tip)
                            .create(this)
            )
            .setPositiveBtn(
                    R.string.app_editor_choice_video_time_out_cancel,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setNavigationHided(hideNavigation)
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * only negative dialog
 */
fun Activity.generateNegativeBtnDialog(title: Int, btnText: Int): BaseAlertDialog? {
    // title is a string resource used as the body text, and btnText labels a negative button with
    // no callback. No positive button is added, and the dialog is not cancelable.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(title)
                            .create(this)
            )
            .setNegativeBtn(
                    btnText
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

// AI 升级提示
fun Activity.generateAIUpgradeDialog(
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // Titled upgrade prompt with required callbacks on both buttons, not cancelable.
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.app_dialog_ai_upgrade_title)
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_dialog_ai_upgrade)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_dialog_ai_upgrade_cancel,
                    cancelAction
            )
            .setPositiveBtn(
                    R.string.app_dialog_ai_upgrade_now,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

fun Activity.generateAlbumFilterDialog(
        selectIndex: Int,
        itemArray: ArrayList<String>,
        location: IntArray,
        block: (string: String, selectIndex: Int) -> Unit
): Dialog? {
    // This returns the shown dialog, or null when the host is finishing. No dismiss listener
    // clears sDialogRef, so it keeps pointing here until the next factory call replaces it.
    if (checkHost()) return null
    // selectIndex sets the initial selection and location sets the position, and block receives
    // the picked string and its index. Window alpha is off here, while the 500 variant below turns
    // it on.
    val dialog = CommonChoiceItemDialog.Builder(this)
            .setDefaultSelectIndex(selectIndex)
            .setItemArray(itemArray)
            .setLocation(location)
            .setNeedWindowAlpha(false)
            .setSelectBlock(block)
            .create()
    dialog.show()
    sDialogRef = WeakReference(dialog)
    return dialog
}

/**
 * Like the album filter, but with no default selection and a fixed width read from a dimension
 * resource through the application context. Window alpha is on, and since nothing is returned,
 * callers reach the dialog only through sDialogRef.
 */
fun Activity.generateSelectMenu500Dialog(
        itemArray: ArrayList<String>,
        location: IntArray,
        block: (string: String, selectIndex: Int) -> Unit
) {
    if (checkHost()) return
    val dialog = CommonChoiceItemDialog.Builder(this)
            .setItemArray(itemArray)
            .setLocation(location)
            .setDialogWidth(Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_500))
            .setNeedWindowAlpha(true)
            .setSelectBlock(block)
            .create()
    dialog.show()
    sDialogRef = WeakReference(dialog)
}

/**
 * Builds an input dialog for naming a new recording. Input is capped at 24 characters, and when
 * the cap is reached, the length-full block shows the max-length error tip on the input view.
 */
fun Activity.generateSaveAudioStoreDialog(
        initInput: String,
        negativeBlock: (() -> Unit)? = null,
        confirmBlock: ((dialog: BaseAlertDialog, customDialogView: CommonInputDialogView) -> Unit)? = null
) {
    if (checkHost()) return
    val inputView = CommonInputDialogView.Builder()
            .setInitValue(initInput)
            .setMaxLength(24)
            .setLengthFullBlock {
                it.showErrorTip(getString(R.string.app_audio_record_input_max))
            }.create(this)
    // Focus is requested before the dialog exists. The keyboard is not opened here, whereas the
    // rename dialog below opens it explicitly.
    inputView.edit?.requestFocus()
    // setAutoDismiss(false) is set. confirmBlock receives both the dialog and the input view, so
    // it can read the text itself, and negativeBlock runs on the delete button. contentView!!
    // throws if the input view has no content view.
    val dialog = BaseAlertDialog.Builder()
            .setTitle(R.string.app_record_store_new)
            .setNegativeBtn(
                    R.string.app_audio_record_dialog_delete,
            ) {
                negativeBlock?.invoke()
            }
            .setCustomView(inputView.contentView!!)
            .setAutoDismiss(false)
            .setPositiveBtn(R.string.app_audio_record_dialog_save,
                    R.color.app_common_subtitle_color,
                    R.color.color_green_00F0A8) {
                confirmBlock?.invoke(it, inputView)
            }
            .create(this)
    dialog.show()
    // Set after show, this listener hides the keyboard for the field and does not touch
    // sDialogRef.
    dialog.setOnDismissListener {
        inputView.edit?.let { edit ->
            KeyboardUtils.hideSoftInput(edit)
        }

    }
    sDialogRef = WeakReference(dialog)
}

/**
 * Rename variant with the same 24-character cap and error tip, but there is no negative callback
 * and no requestFocus call. The keyboard is opened through a post on the field instead.
 */
fun Activity.generateUpdateAudioStoreDialog(
        initInput: String,
        confirmBlock: ((dialog: BaseAlertDialog, customDialogView: CommonInputDialogView) -> Unit)? = null
) {
    if (checkHost()) return
    val inputView = CommonInputDialogView.Builder()
            .setInitValue(initInput)
            .setMaxLength(24)
            .setLengthFullBlock {
                it.showErrorTip(getString(R.string.app_audio_record_input_max))
            }.create(this)
    // Everything below runs only when the input view has an edit field. If the field is null,
    // checkHost has already dismissed the previous dialog, no new dialog is built, and sDialogRef
    // keeps its old reference.
    inputView.edit?.let {
        // The keyboard request is queued on the field and runs once it is attached to the dialog.
        it.post { KeyboardUtils.showSoftInput(it) }
        // Built inside the let block, so the dialog's custom view is the same input view whose
        // field was just checked.
        val dialog = BaseAlertDialog.Builder()
                .setTitle(R.string.app_record_store_rename)
                .setNegativeBtn(
                        R.string.app_audio_record_dialog_cancel,
                )
                .setAutoDismiss(false)
                .setCustomView(inputView.contentView!!)
                .setPositiveBtn(R.string.app_audio_record_dialog_confirm) {
                    confirmBlock?.invoke(it, inputView)
                }
                .create(this)
        dialog.show()
        dialog.setOnDismissListener {
            inputView.edit?.let { edit ->
                KeyboardUtils.hideSoftInput(edit)
            }
        }
        // Stored last, after show and the keyboard-hiding listener.
        sDialogRef = WeakReference(dialog)

    }

}

/**
 * Mirrors the draft delete prompt, with the recording delete message and the app_dialog cancel and
 * delete labels.
 */
fun Activity.generateAudioStoreDeleteDialog(
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    if (checkHost()) return null
    return BaseAlertDialog.Builder()
            .setTitle(R.string.app_dialog_delete_title)
            .setCustomView(
                    ConfirmDialogView.Builder()
                            .setMsg(R.string.app_record_store_delete, 1)
                            .create(this)
            )
            .setNegativeBtn(
                    R.string.app_dialog_cancel
            )
            .setPositiveBtn(
                    R.string.app_dialog_delete, R.color.app_common_base_red_color,
                    null,
                    confirmAction
            )
            .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
            .setCancelable(false)
            .create(this)
            .also {
                sDialogRef = WeakReference(it)
            }
}

/**
 * 版本升级提示
 */
fun Activity.generateUpgradeTipDialog(
        version: String,
        isForce: Boolean,
        upgradeContent: String,
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // version fills the title's format argument and upgradeContent becomes the message text.
    // isForce changes only the negative button's label, choosing between the exit-app and
    // next-time strings, and cancelAction runs under either label.
    return if (checkHost()) null else
        BaseAlertDialog.Builder()
                .setTitle(getString(R.string.app_upgrade_new_title, version))
                .setCustomView(
                        ConfirmDialogView.Builder()
                                .setMsg(upgradeContent)
                                .create(this)
                )
                .setNegativeBtn(
                        if (isForce) R.string.app_upgrade_btn_exit_app else R.string.app_upgrade_btn_next_time,
                        cancelAction
                )
                .setPositiveBtn(
                        R.string.app_upgrade_btn_upgrade_now,
                        confirmAction
                )
                .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
                .setCancelable(false)
                .create(this)
                .also {
                    sDialogRef = WeakReference(it)
                }
}

/**
 * 版本升级提示 - 移动网络升级提示
 */
fun Activity.generateUpgradeMobileNetworkDialog(
        fileSize: Long,
        cancelAction: (dialog: BaseAlertDialog) -> Unit,
        confirmAction: (dialog: BaseAlertDialog) -> Unit
): BaseAlertDialog? {
    // fileSize is turned into text by fileSizeToString and placed in the message's format
    // argument. The negative button calls cancelAction and the positive button calls
    // confirmAction.
    return if (checkHost()) null else
        BaseAlertDialog.Builder()
                .setCustomView(
                        ConfirmDialogView.Builder()
                                .setMsg(getString(R.string.app_upgrade_use_mobile_tip, fileSize.fileSizeToString()))
                                .create(this)
                )
                .setNegativeBtn(
                        R.string.app_upgrade_wait_wifi,
                        cancelAction
                )
                .setPositiveBtn(
                        R.string.app_upgrade_go_on,
                        confirmAction
                )
                .setOnDismissListener { sDialogRef?.takeIf { it.get()?.isShowing != true }?.clear() }
                .setCancelable(false)
                .create(this)
                .also {
                    sDialogRef = WeakReference(it)
                }
}
