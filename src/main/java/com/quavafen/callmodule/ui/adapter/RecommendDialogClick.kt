package com.quavafen.callmodule.ui.adapter

/**
 * Click on a recommended theme's button in the returning-user dialog.
 */
interface RecommendDialogClick {
    fun enter()
}
