/*
 * Sets the shared sDialogRef to null when called as a no-argument callback.
 */
package com.mivarex.discovery.view.widget.dialog

internal object KickedOutDialogDismiss : () -> Unit {
    override fun invoke() {
        sDialogRef = null
    }
}
