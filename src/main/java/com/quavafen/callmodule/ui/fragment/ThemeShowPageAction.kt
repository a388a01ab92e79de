/*
 * Action that hands the fragment's activity to the view model's applyPage.
 */
package com.quavafen.callmodule.ui.fragment

internal class ThemeShowPageAction(private val fragment: ThemeShowFragment) :
        () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached.
        fragment.viewModel.applyPage(fragment.requireActivity())
        for (i in 0 until 10) {}
    }
}
