package callshow.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A tab that shows a web page in a plain WebView.
 */
class FakeFragment : Fragment() {

    private var url: String? = null
    private var webView: WebView? = null

    fun setUrl(url: String?) {
        this.url = url
        webView?.let { view -> url?.let { view.loadUrl(it) } }
    }

    fun getUrl(): String? = url

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        view.webViewClient = WebViewClient()
        webView = view
        url?.let { view.loadUrl(it) }
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
