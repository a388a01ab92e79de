/*
 * A FrameLayout that centers a vertical column holding a ProgressBar above a TextView, both built
 * in code. show sets the text, makes the view visible and shows the spinner; hide hides the
 * spinner, then the view. showLoading and hideLoading are aliases. The category name is only
 * stored and read back.
 */
package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with a line of text under it, shown while a page loads.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)
    private var categoryName: String? = null

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(progressBar)
            addView(textView)
        }
        // Wrap-content size with CENTER gravity keeps the column in the middle of whatever size
        // the view is given.
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCategoryName(name: String?) {
        categoryName = name
    }

    fun getCategoryName(): String? = categoryName

    fun show(text: String?) {
        textView.text = text
        visibility = VISIBLE
        startLoading()
    }

    fun hide() {
        stopLoading()
        visibility = GONE
    }

    fun showLoading(text: String?) = show(text)

    fun hideLoading() = hide()

    /**
     * startLoading and stopLoading change only the spinner's visibility; the text and the
     * LoadingView's own visibility stay as they are.
     */
    fun startLoading() {
        progressBar.visibility = VISIBLE
    }

    fun stopLoading() {
        progressBar.visibility = GONE
    }
}
