/*
 * Shows a feedback dialog whose options sit in a two-column grid and reports the chosen ones
 * through EventTracker. newInstance creates the dialog and shows it at once. initView then wires
 * the close, cancel and submit buttons, builds a grid whose span sizes and spacing depend on the
 * adapter's view types, and attaches the lazily created FeedbackAdapter. Submit reads the
 * adapter's selected items, refuses an empty selection with a toast, and otherwise logs each
 * selected title before closing.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * 反馈弹窗
 */
class FeedbackDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {

        /**
         * Used as the top and bottom inset in getPadding.
         */
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun newInstance(manager: FragmentManager): FeedbackDialog {
            // The dialog is already shown on the given manager when it is returned, so callers
            // must not call show again.
            return FeedbackDialog().apply {
                show(manager ,StringDecoder.decode(""))
            }
        }
    }

    /**
     * Created on first access without synchronization, which suits its use from view setup, layout
     * and click callbacks on the UI thread.
     */
    private val feedbackAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    private val feedbackAdapter: FeedbackAdapter by feedbackAdapterLazy

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFeedbackBinding.inflate(inflater)

    }

    override fun getPadding(): Rect {
        // Rect takes left, top, right, bottom, so the dialog gets 32dp at each side and nothing
        // above or below.
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            DEFAULT_ZERO,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            DEFAULT_ZERO
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackShow(StringDecoder.decode(""))

        getBinding<DialogFeedbackBinding>().close.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the host state has been saved.
            this.dismissAllowingStateLoss()
        }
        // The cancel action is handled by FeedbackClickListener, which is given this dialog.
        getBinding<DialogFeedbackBinding>().cancel.setOnClickListener(FeedbackClickListener(this))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // View type 2 takes one of the two columns, so such items pair up in a row, and every
        // other type fills the whole row; types 1, 2, 2, 3 give a full row, a row of two halves,
        // then a full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (feedbackAdapter.getItemViewType(position)) {
                    2 -> 1
                    else -> layoutManager.spanCount
                }
            }
        }
        getBinding<DialogFeedbackBinding>().recyclerView.layoutManager = layoutManager
        val decorationOffsetY = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        getBinding<DialogFeedbackBinding>().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemType = layoutManager.getItemViewType(view)
                val position = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                // Types other than 2 and 3 get no spacing at all.
                if (itemType == 2 || itemType == 3) {
                    if (itemType == 2) {
                        // The left column is pushed right by 6dp and the right column left by 6dp,
                        // leaving a 12dp gap between the paired items.
                        if (position == 0) {
                            outRect.right = decorationOffsetY
                        } else {
                            outRect.left = decorationOffsetY
                        }
                    }
                    outRect.bottom = decorationOffsetY * 2
                }
            }
        })
        getBinding<DialogFeedbackBinding>().recyclerView.adapter = feedbackAdapter
        getBinding<DialogFeedbackBinding>().submit.setOnClickListener {
            val selectedItems = feedbackAdapter.getSelectedItems()
            // With nothing selected, a toast is shown and the dialog stays open.
            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
                return@setOnClickListener
            }
            // One event is logged per selected item, carrying its title.
            selectedItems.forEach {
                if (it.selected) {
                    EventTracker.trackEvent(StringDecoder.decode(""), element = it.title)
                }
            }
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

}
