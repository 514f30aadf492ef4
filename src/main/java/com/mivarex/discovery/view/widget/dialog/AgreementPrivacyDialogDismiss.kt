/*
 * Sets the shared sDialogRef to null on any dismissal, ignoring which dialog, even null, is
 * passed.
 */
package com.mivarex.discovery.view.widget.dialog

import android.content.DialogInterface

internal object AgreementPrivacyDialogDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        sDialogRef = null
    }
}
