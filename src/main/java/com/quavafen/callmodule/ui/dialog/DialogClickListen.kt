package com.quavafen.callmodule.ui.dialog

/**
 * Asked by the returning-user dialog to load other recommendations.
 */
interface DialogClickListen {
    fun reload()
}
