/*
 * Hosts a bridged WebView page opened through the /module_mine/browser route and lets the page's
 * JavaScript call native actions. onActivityCreated sets up the WebView, loads the target URL with
 * goindex=true appended, hides the app bar when asked, and then registers all of the named bridge
 * handlers. Each handler parses the JSON string the page sends, acts on preferences, the
 * clipboard, routing, WxPayHelper, the balance service or device data, and answers through the
 * callback, mostly with "1" for success and "0" for failure. The setValue and getValue handlers
 * read and write the shared preferences from Kue.kue.getSp() and serve only pages that
 * H5.isOwnPage accepts. The lifecycle overrides pass resume, pause and destroy on to the WebView,
 * and back presses on portal pages are handed to the page.
 */
package com.ys.module.mine.webview

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.device.i
import com.ys.module.mine.R
import com.ys.module.mine.component.ProgressView
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.router.KueRouter

import component.ExchangeDialog

import configs.Constants
import configs.H5
import configs.TokenHelper
import configs.getSp
import helpers.WxPayHelper

import kotlin.jvm.JvmField

import org.json.JSONException
import org.json.JSONObject

import service.IQueryBalanceService

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_mine/browser")
class MineWebViewFragment : BaseFragment() {

    /**
     * Route argument. When it is non-empty it wins over the "url" entry in the arguments bundle.
     */
    @Autowired
    @JvmField
    var url: String = ""

    @Autowired
    @JvmField
    var st: String = "555"

    /**
     * Injected by service name. The updateBalance handler calls it.
     */
    @Autowired(name = "/balance/service")
    lateinit var queryBalanceService: IQueryBalanceService

    /**
     * 在url末尾追加goindex=true（已包含时原样返回）
     */
    private fun goIndexUrl(url: String): String {
        // If goindex=true is already in the URL, it is returned unchanged so the flag is never
        // appended twice.
        if (url.indexOf("goindex=true") > 0) {
            return url
        }
        return if (url.indexOf("?") > 0) {
            "$url&goindex=true"
        } else {
            "$url?goindex=true"
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine_webview, container, false)
    }

    /**
     * Drives the progress bar from page load progress and hides the bar once loading reaches 100.
     */
    inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                requireView().findViewById<ProgressView>(R.id.progressView)?.visibility = View.GONE
            } else {
                requireView().findViewById<ProgressView>(R.id.progressView)?.setProgress(newProgress)
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Attaches the progress client and enables file access and the app cache. It returns early
     * when the fragment has no context.
     */
    private fun initWebView() {
        if (context == null) {
            return
        }
        requireView().findViewById<WVJBWebView>(R.id.webview).setWebChromeClient(MyWebCromeClient())
        requireView().findViewById<WVJBWebView>(R.id.webview).settings.run {
            allowFileAccess = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /**
     * Every handler looks up the WebView through requireView(), so this must run after the view
     * exists, as onActivityCreated ensures.
     */
    private fun registerHandler() {
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("payByWX"
        ) { data, _ ->
            try {
                // The page sends {"type": ...}. A blank type launches nothing, and parse errors
                // are only printed, with no callback reply.
                val jsonObject = JSONObject(data.toString())
                if (TextUtils.isEmpty(jsonObject.getString("type"))) {
                    return@registerHandler
                }
                WxPayHelper.launchPay(jsonObject.getString("type"))

            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        // Lets the page close this screen through the router, and no reply is sent.
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("goBack") { data, callback -> router.back() }

        // Stores a page-supplied key/value string pair in the shared preferences. Pages rejected
        // by H5.isOwnPage get "0" before anything is written.
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("setValue") { data, callback ->
            if (!H5.isOwnPage(requireView().findViewById<WVJBWebView>(R.id.webview).url)) return@registerHandler callback.onResult("0")
            try {
                val jsonObject = JSONObject(data.toString())
                val editor = Kue.kue.getSp().edit()
                editor.putString(jsonObject.getString("key"), jsonObject.getString("value"))
                editor.apply()
                callback.onResult("1")
            } catch (e: Throwable) {
                e.printStackTrace()
                callback.onResult("0")
            }

        }

        // Reads a string preference by key. Both a missing key and a rejected page produce "-1".
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("getValue") { data, callback ->
            if (!H5.isOwnPage(requireView().findViewById<WVJBWebView>(R.id.webview).url)) return@registerHandler callback.onResult("-1")
            try {
                val jsonObject = JSONObject(data.toString())
                callback.onResult(Kue.kue.getSp().getString(jsonObject.getString("key"), "-1"))
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        // Opens ExchangeDialog with optional header HTML. It replies 0 when there is no context
        // and 1 after show is requested.
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("showDialog") { data, callback ->
            if (context == null) {
                callback.onResult(0)
                return@registerHandler
            }

            val jsonObject = JSONObject(data.toString())

            // An absent headerHtml becomes an empty string, so updateHeaderHtml always receives a
            // non-null value.
            val headerHtml = if (jsonObject.has("headerHtml")) jsonObject.getString("headerHtml") else ""
            if (jsonObject.has("footerHtml")) jsonObject.getString("footerHtml")

            if (activity?.supportFragmentManager == null) return@registerHandler

            val dialog = ExchangeDialog.newInstance()
            dialog.updateHeaderHtml(headerHtml)
            fragmentManager?.let { dialog.show(it, "exchange") }
            callback.onResult(1)
        }
        //保存免费广告券的获得时间戳
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("saveFreeAdTicketTimestamp") { data, callback ->
            try {
                val jsonObject = JSONObject(data.toString())

                // The timestamp comes in as seconds in string form and is stored in milliseconds
                // under a key scoped to the current UID.
                if (jsonObject.has("ticketTimestamp")) {
                    val ticketTimestamp = jsonObject.getString("ticketTimestamp")
                    val editor = Kue.kue.getSp().edit()
                    // Example: "12" becomes 12 * 1000 = 12000. A non-numeric string throws
                    // NumberFormatException, which the catch below turns into "0".
                    editor.putLong("FREE_AD_TICKET_${Constants.UID}", ticketTimestamp.toLong() * 1000)
                    editor.apply()
                    callback.onResult("1")
                } else {
                    callback.onResult("0")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                callback.onResult("0")
            }
        }
        //跳转到传入的url
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("pushUri") { data, callback ->
            try {
                val jsonObject = JSONObject(data.toString())
                // The string is parsed into a Uri and passed back as a string to KueRouter. Only a
                // missing "url" or an exception produces a reply.
                if (jsonObject.has("url")) {
                    val uri = Uri.parse(jsonObject.getString("url"))
                    KueRouter.pushUri(uri.toString())
                } else {
                    callback.onResult("0")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                callback.onResult("0")
            }

        }
        //更新余额
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("updateBalance",) { data, callback ->
            try {
                val jsonObject = JSONObject(data.toString())
                // Only the presence of "balance" is checked. The balance itself is fetched again
                // through queryBalanceService.
                if (jsonObject.has("balance")) {
                    queryBalanceService.queryBalance()
                    callback.onResult("1")
                } else {
                    callback.onResult("0")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                callback.onResult("0")
            }

        }
        //复制文本
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("copyText") { data, callback ->
            try {
                val jsonObject = JSONObject(data.toString())
                if (jsonObject.has("text")) {
                    val text = jsonObject.getString("text")
                    // Puts the text on the clipboard labeled with the package name and shows a
                    // toast. Any exception, including a failed cast, replies "0".
                    val cmb =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(ClipData.newPlainText(Constants.PACKAGE_NAME, text))
                    toast("复制成功")
                    callback.onResult("1")
                } else {
                    callback.onResult("0")
                }
            } catch (e: Exception) {
                callback.onResult("0")
            }
        }
        //检查登录状态
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("checkLogin") { data, callback ->
            try {
                // Replies with a Boolean, true when the user is not a tourist, instead of a
                // "1"/"0" string.
                callback.onResult(!Constants.IS_TOURIST)
            } catch (e: Exception) {
                callback.onResult("0")
            }
        }
        //清除历史记录  并刷新
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("refreshAndClear") { data, callback ->
            try {
                // Reloads the page first and then drops the back history, so back presses cannot
                // return to earlier pages.
                requireView().findViewById<WVJBWebView>(R.id.webview).reload()
                requireView().findViewById<WVJBWebView>(R.id.webview).clearHistory()
                callback.onResult("1")
            } catch (e: Exception) {
                callback.onResult("0")
            }
        }

        //动态申请权限
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("requestPermissions") { data, callback ->
            try {
                // Requests READ_PHONE_STATE only when it is not yet granted. The "1" reply means
                // the request was handled, not that the permission was granted.
                activity?.let {
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.READ_PHONE_STATE
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            it,
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            5
                        )
                    }
                    callback.onResult("1")
                }
            } catch (e: Exception) {
                callback.onResult("0")
            }
        }


        //传递设备信息
        requireView().findViewById<WVJBWebView>(R.id.webview).registerHandler("getEquipmentInformation",) { data, callback ->
            try {
                // Builds one JSON object holding the platform, app version, login token and device
                // and user identifiers, and returns it as a string. JSONException replies "0".
                val jsonObject = JSONObject()
                jsonObject.put("platform", "android")
                jsonObject.put("version", Constants.VERSION)
                jsonObject.put("token", TokenHelper.getToken(BaseApplication.app))
                jsonObject.put("android_device_id", Constants.ANDROID_ID)
                jsonObject.put("android_imei", i.l())
                jsonObject.put("android_uuid", Constants.UUID)
                jsonObject.put("udi", Constants.UDI)
                jsonObject.put("uid", Constants.UID)
                jsonObject.put("app-id", Constants.APPID)
                callback.onResult(jsonObject.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.onResult("0")
            }
        }

    }

    /**
     * Order matters: the client and settings go in before loadUrl, and handlers are registered
     * last, once the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = this.arguments
        initWebView()
        // The route argument has priority, and the bundle's "url" is used only when that argument
        // is empty. If both are empty, nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            bundle?.getString("url")?.let {
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<WVJBWebView>(R.id.webview).loadUrl(goIndexUrl(it))
                }
            }
        } else {
            requireView().findViewById<WVJBWebView>(R.id.webview).loadUrl(goIndexUrl(url))
        }

        // A bundle flag no_bar=true hides the app bar. When the flag is absent it defaults to
        // false.
        bundle?.let {
            if (it.getBoolean("no_bar", false)) {
                val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar)
                appBarLayout.visibility = View.GONE
            }
        }


        registerHandler()

    }

    /**
     * Forwards the fragment lifecycle so the WebView pauses and resumes along with the screen.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<WVJBWebView>(R.id.webview).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WVJBWebView>(R.id.webview).onPause()
    }

    /**
     * Destroys the WebView when the fragment view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WVJBWebView>(R.id.webview).destroy()
    }

    /**
     * Returns true when the press is consumed here and false to let the host handle it.
     */
    override fun onBackPressed(): Boolean {
        val curUrl = requireView().findViewById<WVJBWebView>(R.id.webview).url
        // Only pages under the portal prefix get the clickBack round trip. Any other URL,
        // including null, returns false.
        return if (curUrl?.startsWith("https://h5-portal.example") == true) {
            requireView().findViewById<WVJBWebView>(R.id.webview).callHandler(
                "clickBack",
                null,
                object : WVJBWebView.WVJBResponseCallback<Any> {
                    override fun onResult(data: Any) {
                        Log.d("back", data.toString())
                        // The page answers "0" to let the native side navigate back. Any other
                        // answer leaves the page in charge.
                        if (data == "0") {
                            router.back()
                        }
                    }
                })
            // The press is consumed right away, and navigation happens later, only once the page's
            // answer arrives.
            true
        } else {
            false
        }
    }
}
