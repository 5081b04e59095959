/*
 * Shows a cash-withdrawal confirmation dialog and, on confirm, runs a WeChat login or bind before
 * it submits the withdraw request. Android calls onCreate, onCreateView and onViewCreated, and
 * onViewCreated calls initView, which wires the buttons and three LiveData observers. A confirm
 * tap reaches goWeixinCash, which sets mIsWeChatLogin or mIsWeChatBind. When the observers see a
 * matching result, they either retry goWeixinCash or call showRedPacketProgressDialog, which shows
 * an ad and calls requestWithDraw. setWithDrawFinsh must be called before a request can succeed,
 * because success invokes the lateinit result.
 */
package component

import ad.AdViewFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.MyApplication
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.config.d
import com.bravavik.android.device.i
import com.bravavik.android.config2.g
import com.bravavik.android.x1.c
import com.ys.module.mine.helper.WithdrawRecordHelper
import com.ys.module.mine.model.WithdrawRecordModel
import com.zm.common.Kue
import com.zm.common.data.JsonModel
import com.zm.common.router.KueRouter
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import com.zm.libSettings.R
import configs.Constants
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp
import livedata.LoginLiveData
import livedata.WxBindStateLiveData
import magic.oaid.MagicOAID
import service.IMineService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Keeps model and type in the arguments, so the dialog that the system makes again (rotation,
 * restored process) with the no-argument constructor shows the same.
 */
class RandomTakeCashSelectDialog3(model: JsonModel = JsonModel(0.0), type: Int = 0) : BaseDialogFragment() {
    init { arguments = Bundle().apply { putSerializable("model", model); putInt("type", type) } }
    val model get() = requireArguments().getSerializable("model") as JsonModel
    val type: Int get() = requireArguments().getInt("type")
    /**
     * Set true by the confirm button, so that closing afterwards does not post 1 to
     * "is_click_draw_money".
     */
    private var isClickDrawMoney = false
    /**
     * Gates showAd so that only one ad request runs at a time; the ad closures set it back to true
     * when they dismiss the dialog.
     */
    internal var mIsAdClick = true


    companion object {
        /**
         * Same as calling the constructor, so the arguments Bundle is filled the same way.
         */
        fun newInstance(model: JsonModel, type: Int) = RandomTakeCashSelectDialog3(model, type)
        const val WITHDRAW003_CP_AD = 7
    }

    /**
     * Invoked on the main thread after a successful withdraw response; reading it before
     * setWithDrawFinsh throws UninitializedPropertyAccessException.
     */
    internal lateinit var result: () -> Unit

    /**
     * Stays 0 until initSelectStatus has filled both amount views, then becomes 1; the confirm
     * click logs "ckz" for 0 and "ckw" otherwise.
     */
    var flag = 0
    /**
     * Marks a login this dialog started, so the loginState observer ignores logins from elsewhere;
     * it is cleared when state 1 arrives.
     */
    private var mIsWeChatLogin = false
    /**
     * Set when this dialog starts a bind; the bind-state observer only withdraws while it is true.
     */
    private var mIsWeChatBind = false


    /**
     * The only caller passes cash_type 1, which is sent as "type"; the response is handled in the
     * then and catch_ callbacks below.
     */
    private fun requestWithDraw(cash_type: Int) {
        val db = c.c()
        getHttp(Kue.kue).post { val wrapper = this
            wrapper.setUrl("ciCommon/red_ci/withdraw/apply/v2")
            wrapper.setData(
                mapOf(

                    "token" to "",
                    "type" to cash_type,
                    "oaid" to  MagicOAID.get(MyApplication.initAppLog()) ,
                    "imei" to  i.l() ,
                    "amount" to (model.withdraw_amount * 100),//金额扩大100倍
                    "level" to db.i()
                )
            )


            wrapper.then {
                // An error code of 0 is the only success case; any other code takes the else
                // branch.
                if (getErrorCode(it) == 0) {

                    d.a.t(601)

                    Log.d("Heartbeat==", "提现请求服务器接口返回成功>>>>>>" + it)

                    // Converted through BigDecimal, so 0.29 records 29 fen.
                    c.i(BigDecimal.valueOf(model.withdraw_amount).movePointRight(2).toInt(), model.withdraw_amount)
                    // One timestamp feeds both the formatted date and the raw millis, so the two
                    // fields of the record match.
                    val now = System.currentTimeMillis()
                    WithdrawRecordHelper.addWithdrawRecord(WithdrawRecordModel(WithdrawRecordHelper.formatDate(now), model.withdraw_amount.toString(), now))

                    LiveEventBus.get("CLEAR_APP_USE_TIME", Boolean::class.java).post(true)
                    g.a
                        .r("txmd", "s", "1")
                    g.a
                        .r("txsq", "s", model.withdraw_amount.toString())
                    // Dismissal, the callback and the toast run on the main dispatcher, whatever
                    // thread delivers the response.
                    GlobalScope.launch(Dispatchers.Main) {
                        dismissAllowingStateLoss()
                        result()
                        ToastUtils.toast("提现申请已提交，请耐心等待")
                    }
                } else {
                    Log.d("Heartbeat==", "提现请求服务器接口返回失败>>>>>>" + it)
                    g.a.r("txmd", "f", "1")
                    // Falls back to a generic toast when the server message is null or empty.
                    ToastUtils.toast(if (getErrorMessage(it).isNullOrEmpty()) "网络错误" else getErrorMessage(it).toString())
                }
            }
            // On the failure path, the same "f" event is logged as for a non-zero error code, with
            // a generic toast.
            wrapper.catch_ {
                g.a.r("txmd", "f", "1")
                ToastUtils.toast("网络错误")
            }
        }
    }

    /**
     * If requestAd returns null, nothing is observed and mIsAdClick stays false, so later calls
     * request no ad until a closure re-arms it.
     */
    private fun showAd() {
        if (mIsAdClick) {
            mIsAdClick = false
            AdViewFactory.requestAd("in_withdraw003_video")?.observe(
                this,
                RandomTakeCashSelectDialog3ShowAdClosure(this)
            )
        }
    }

    private fun showAuthFail() {
        val dialog = AuthFailDialog.create(1)
        val dialogPoolInstance = DialogPoolManager.create("main")
        // The tag check keeps a second auth-fail dialog out of the "main" pool; nothing is queued
        // if fragmentManager is null.
        if (!dialogPoolInstance.isHaveQueueDialog("aliPayAuthFailDialog")) {
            fragmentManager?.let {
                dialogPoolInstance.put(
                    DialogPool.PriorityDialog(
                        dialog,
                        "aliPayAuthFailDialog",
                        it,
                        0
                    )
                )
            }
        }
    }

    private fun showRedPacketProgressDialog(cash_type: Int) {

        // The ad starts before the request; a Throwable thrown synchronously by either is
        // swallowed, while request failures arrive via catch_.
        try {
            showAd()
            requestWithDraw(cash_type)

        } catch (e: Throwable) {
        }
    }


    /**
     * payResult defaults to -1; the only caller passes (1, 3). Unlike showAuthFail, this method
     * does not check for an already queued dialog.
     */
    private fun showWithDrawResult(payType: Int, payResult: Int = -1) {
        fragmentManager?.let { manager ->
            val dialog = WithDrawResultDialog.newInstance()
            dialog.setPayType(payType)
            dialog.setPayResult(payResult)
            val dialogPoolInstance = DialogPoolManager.create("main")
            dialogPoolInstance.put(
                DialogPool.PriorityDialog(
                    dialog,
                    "WithDrawSuccessDialog",
                    manager,
                    0
                )
            )
        }
    }

    fun goWeixinCash() {
        // Tourists are sent to WeChat login first; after login succeeds, the loginState observer
        // calls this method again.
        if (Constants.IS_TOURIST) {
            mIsWeChatLogin = true
            (KueRouter.service("/mine/service") as IMineService).wechatLogin()

        } else {
            mIsWeChatBind = true
            (KueRouter.service("/mine/service") as IMineService).wechatBind("2")
        }
    }


    fun initCash() {
        try {
            LogUtils.debug("luckInfo", "initCash")
            goWeixinCash()
        } catch (e: Exception) {
        }
    }


    /**
     * flag becomes 1 only if both views are found and set; any exception leaves it at 0.
     */
    fun initSelectStatus() {
        try {
            requireView().findViewById<TextView>(R.id.tv_top_sum).apply {
                text = "现金红包入账+" + model.withdraw_amount + "元"
            }
            requireView().findViewById<TextView>(R.id.tv_total_sum).apply {
                text = model.withdraw_amount.toString()
            }
            flag = 1
        } catch (e: Exception) {
            LogUtils.debug("luckInfo", e.message + "====   Exception")
        }

    }

    /**
     * Runs from onViewCreated, so requireView succeeds; the observers use the fragment itself as
     * their lifecycle owner.
     */
    fun initView() {
        Log.d("Heartbeat==", "弹出提现返回数据>>>>>>" + model)
        g.a.r("txxz", "s", type.toString())
        d.a.t(605)

        requireView().findViewById<ImageView>(R.id.close_image).setOnClickListener {
            g.a.r("txxz", "cs", type.toString())
            c.g()
            if (!isClickDrawMoney) {
                LiveEventBus.get("is_click_draw_money", Int::class.java).post(1)
            }
            dismissAllowingStateLoss()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_config).setOnClickListener {
            //点击提现界面的确定按钮
            g.a
                .r("txxz", if (flag == 0) "ckz" else "ckw", type.toString()) //记录数据
            // For example, the default model amount of 0.0 only shows the toast and starts no
            // login or bind.
            if (model.withdraw_amount > 0) {
                initCash()
                isClickDrawMoney = true
                LiveEventBus.get("is_click_draw_money", Int::class.java).post(2)
            } else {
                ToastUtils.toast("提现仅支持大于0元")
            }
        }
        initSelectStatus()
        LoginLiveData.loginState.observe(this, Observer {
            if (it == 1) {
                if (mIsWeChatLogin) {
                    mIsWeChatLogin = false
                    goWeixinCash()
                }
            }
        })
        // The Observer registered here dismisses the dialog and queues the result dialog on 2, or
        // queues the auth-fail dialog on 1; other values are ignored.
        com.bravavik.android.ub.c.c.a(this, Observer<Int> {
            if (it == 2) {
                dismissAllowingStateLoss()
                showWithDrawResult(1, 3)
            } else if (it == 1) {
                dismissAllowingStateLoss()
                showAuthFail()
            }
        })

        // Only a bind this dialog started is acted on; a result posted while the dialog is
        // stopped is delivered when it returns.
        WxBindStateLiveData.wxBindState.observe(this, Observer { it ->
            if (mIsWeChatBind && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // A null value fails the safe call and is ignored; only errorCode 0 leads to a
                // withdraw, with type 1.
                if (it?.errorCode == 0) {
                    showRedPacketProgressDialog(1)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the style in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoBackGroundDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.random_take_cash_select_layout3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    fun setWithDrawFinsh(back: () -> Unit) {

        // Must run before any withdraw succeeds, because requestWithDraw invokes result without a
        // check.
        result = back
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }

}
