/*
 * Full-screen, untitled dialog fragment that renders an HTML tip. The first tip is read from its
 * arguments and shown once the view exists. Afterwards, handleShowTipsByHtml can replace the text.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog : DialogFragment() {

    private val firstTip: String by params(StringDecoder.decode(""))

    /**
     * Set in onViewCreated so later HTML updates can reach the label; it stays null before that.
     */
    private var tvPermission: TextView? = null

    fun handleShowTipsByHtml(content : String) {
        // Called before the view is created, this does nothing because the reference is still
        // null, and the text then comes from firstTip.
        tvPermission?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPermission: TextView = requireView().findViewById(R.id.tv_permission_toast)
        this.tvPermission =tvPermission
        tvPermission.text = HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
