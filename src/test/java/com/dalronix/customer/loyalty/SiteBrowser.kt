package com.dalronix.customer.loyalty

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL

/** Robolectric's WebView drops postUrl; this shadow keeps each post for the test to play, and each URL loaded. */
@Implements(WebView::class)
class PostKeepingShadowWebView : ShadowWebView() {
    val posts = ArrayList<Pair<String, ByteArray>>()
    val loads = ArrayList<String?>()

    @Implementation
    override fun loadUrl(url: String?) {
        loads.add(url)
        super.loadUrl(url)
    }

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        posts.add(url to postData)
    }
}

/**
 * Plays the WebView engine's part against the site stand-in: requests a page (POST when a body is
 * given) with the cookies CookieManager holds, keeps the cookies the site sets, and calls the
 * WebViewClient the app installed as a WebView does: shouldOverrideUrlLoading for links and
 * redirects, then onPageStarted and onPageCommitVisible for the page it lands on, which joins the
 * back/forward history.
 */
class SiteBrowser(private val webView: WebView) {
    private val client get() = Shadow.extract<ShadowWebView>(webView).webViewClient
    val posts get() = Shadow.extract<PostKeepingShadowWebView>(webView).posts
    val loads get() = Shadow.extract<PostKeepingShadowWebView>(webView).loads

    /** A link the user follows; false when the app took it over. */
    fun follow(url: String): Boolean {
        if (client.shouldOverrideUrlLoading(webView, request(url))) return false
        load(url)
        return true
    }

    /** What loadUrl / postUrl start; gives the page it lands on, or null when the app took a redirect over. */
    fun load(url: String, body: ByteArray? = null): String? {
        var current = url
        var post = body
        while (true) {
            val connection = URL(current).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            CookieManager.getInstance().getCookie(current)?.let { connection.setRequestProperty("Cookie", it) }
            if (post != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(post) }
            }
            val code = connection.responseCode
            connection.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten()
                .forEach { CookieManager.getInstance().setCookie(current, it) }
            val location = connection.getHeaderField("Location")
            (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
            if (code / 100 != 3 || location == null) break
            current = URL(URL(current), location).toString()
            post = null
            if (client.shouldOverrideUrlLoading(webView, request(current))) return null
        }
        client.onPageStarted(webView, current, null)
        Shadow.extract<ShadowWebView>(webView).pushEntryToHistory(current)
        client.onPageCommitVisible(webView, current)
        return current
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
