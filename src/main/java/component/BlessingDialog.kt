/*
 * Shows a blessing dialog where the user either claims a reward or backs out. Tapping the ground
 * image posts a receive-reward request. Error code 0 switches to the main thread, refreshes the
 * red packet state, closes this dialog and opens a result dialog with the returned coin count.
 * Tapping back opens a withdraw guide dialog and closes this one.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.config2.g
import com.zm.common.BaseActivity
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogBlessingBinding
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.LuckyRedPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import utils.RingUtils

class BlessingDialog : DialogFragment() {
    /**
     * Handed to the result dialog as its yuanBaoView on each claim; stays null unless
     * setYuanBaoImage is called first.
     */
    private var yuanBaoImage: AppCompatImageView? = null
    companion object {
        const val TAG = "BlessingTAG"
        fun newInstance(): BlessingDialog {
            return BlessingDialog()
        }
    }
    private var adCallback: () -> Unit = {}
    private var withDrawGuideDialog: WithDrawGuideDialog?=null
    /**
     * Created on the first successful claim and reused afterwards, with its yuanBaoView and
     * coinMoney overwritten before each show.
     */
    private var blessingResultDialog: BlessingResultDialog?=null
    var index = 0

    fun getAdCallback(): () -> Unit {
        return adCallback
    }

    fun setAdCallback(adCallback: () -> Unit) {
        this.adCallback = adCallback
    }

    fun setYuanBaoImage(ivYuanBao: AppCompatImageView?){
        this.yuanBaoImage = ivYuanBao
    }

    override fun getTheme(): Int {
        return com.zm.libSettings.R.style.CommonDialogFragmentStyle
    }

    private lateinit var viewBinding: DialogBlessingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogBlessingBinding.inflate(
            inflater,
            container,
            false
        )
        // Lateinit, so reading viewBinding before onCreateView runs throws.
        viewBinding = binding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide dialog is shown before this one is dismissed; allowing state loss keeps the
        // dismiss from throwing after state is saved.
        view.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            //弹提现引导弹窗
            g.a.g("cs")
            showWithDrawGuideDialog()
            dismissAllowingStateLoss()
        }
        view.findViewById<AppCompatImageView>(R.id.iv_blessing_ground).setOnClickListener {
            //领福利
            g.a.g("ck")
           requestPacketResult()
        }
        g.a.g("s")
        RingUtils.startCommonMusic(10001)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the host has already saved its state, super.show throws IllegalStateException.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // Fallback adds the fragment by hand and commits allowing state loss, so the dialog
            // still appears instead of crashing.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    /**
     * 操作结果请求
     */
    private fun requestPacketResult() {
        Kue.kue.getHttp()
            .post {
                setUrl("video/luckyRedPacket/receiveReward/v2")
                then {
                    val code = it.getErrorCode()
                    // A null or nonzero code does nothing: the dialog stays open and no error is
                    // shown.
                    if (code != null && code == 0) {
                        // The response callback may run off the main thread, so the LiveData
                        // refresh, dismiss and new dialog are moved onto Dispatchers.Main.
                        GlobalScope.launch(Dispatchers.Main) {
                            //刷新红包提示
                            RedpacketLiveData.refreshRedpacket(true)
                            dismissAllowingStateLoss()
                            it.get(LuckyRedPacket::class.java).run {
                                showBlessingResultDialog(this.red_coin_count.toInt())
                            }
                        }
                    }
                }
            }
    }

    /**
     * 福袋结果弹窗
     */
    private fun showBlessingResultDialog(coinMoney:Int){
        LogUtils.debug(TAG,"showBlessingResultDialog===${coinMoney}")
        if(blessingResultDialog == null){
            blessingResultDialog = BlessingResultDialog.newInstance()
        }
        blessingResultDialog?.yuanBaoView = yuanBaoImage
        blessingResultDialog?.coinMoney = coinMoney
        // If this fragment has no FragmentManager any more, the result dialog is not shown.
        fragmentManager?.let {
            blessingResultDialog?.show(it,"BlessingResultDialog")
            blessingResultDialog?.playCoinAnim()
        }
    }

    /**
     * 提现引导弹窗
     */
    private fun showWithDrawGuideDialog(){
        // Unlike the result dialog, a fresh instance is built on every back tap.
        withDrawGuideDialog = WithDrawGuideDialog.newInstance()
        //跳签到
        withDrawGuideDialog?.jumpSignPage = true
        // Uses the current activity's FragmentManager, not this fragment's, because this dialog is
        // dismissed right after.
        withDrawGuideDialog?.show(BaseActivity.activity.supportFragmentManager,"withDrawGuideDialog")
    }

}
