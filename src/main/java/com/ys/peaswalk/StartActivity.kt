/*
 * Launcher screen that, on creation, drops duplicate launcher starts, reads the review state on a
 * plain thread, reports the launch, and gives the launcher facades the loading progress and the
 * user-agreement layout. jumpToMain picks the start route from the review flag and, when the Atian
 * login is in use, from the first value of ATianLiveData. navigateTo stores that route in APP_MAIN
 * and starts MainActivity. The review read races with the loading, so a flag that is still unset
 * when jumpToMain runs keeps its earlier value. Constants fields and BaseActivity.isAppRunning are
 * global state written here.
 */
package com.ys.peaswalk

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bravavik.android.agreement.AgreementCallback
import com.bravavik.android.config.ProgressFacade
import com.bravavik.android.config.UserAgreementFacade
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.timing.TimeDurationHelper
import com.ys.peaswalk.repository.MainRepository
import com.zm.common.BaseActivity
import com.zm.common.util.LogUtils
import com.zm.sdk.launcher.PermissionEntity
import com.zm.sdk.launcher.componen.ZLauncherActivity
import configs.APP_MAIN
import configs.Constants
import configs.H5
import datareport.ReportUtils
import livedata.ATianLiveData
import utils.ResUtils
import kotlin.concurrent.thread

class StartActivity : ZLauncherActivity() {

    private val permissions: MutableList<PermissionEntity> = ArrayList()

    override fun jumpToMain() {
        LogUtils.debug("LAUNCHER","jumpToMain是否是审核版${Constants.DYNAMIC_REVIEW_STATE}")
        // In review state the sport_zy route is used at once, without waiting for any login value.
        if (Constants.DYNAMIC_REVIEW_STATE) {
            navigateTo("/sport_zy/zy_index")
        } else {
            navigateAfterLogin()
        }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {


        LogUtils.debug("LAUNCHER","onCreateNew")
        // 判断重复启动
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            // A launcher-icon start while this activity is not the task root means the app's task
            // already exists. Finishing here and returning stops a second splash and a second
            // round of reporting and navigation.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                action != null && action == Intent.ACTION_MAIN
            ) {
                finish()
                return
            }
        }

        /**注入*/
        ARouter.getInstance().inject(this)
        // The backend's review switch (common/huawei/switchStatus, state 1 = in review) is read while
        // the loading runs; jumpToMain picks the start page from it.
        thread { runCatching { MainRepository.getReviewState() }.getOrNull()?.let { Constants.DYNAMIC_REVIEW_STATE = it.state == 1 } }
        // Runs for this first intent; onNewIntent routes later intents through the same path.
        handleLaunchIntent(intent)
        //加载动画
        showLoadingDialog()
        //显示隐私协议
        showUserAgreement()
    }

    /**显示隐私协议*/
    private fun showUserAgreement() {
        UserAgreementFacade.setAgreementCallback(AgreementClickListener())
        // The layout is found by name through ResUtils, not through R. Only its clRoot
        // ConstraintLayout is handed to the facade, so the content must live under that id.
        val yhxyView = layoutInflater.inflate(ResUtils.getLayoutRes(baseContext, "dialog_user_agreement_new"), null)
        val coreLayout = yhxyView.findViewById<ConstraintLayout>(ResUtils.getIdRes(baseContext, "clRoot"))
        UserAgreementFacade.setNeedShow(true)
        UserAgreementFacade.setContentLayout(coreLayout)
    }

    /**
     * Both links open the same in-app route and differ only in the URL they pass, the privacy
     * policy or the user agreement.
     */
    class AgreementClickListener : AgreementCallback() {
        override fun onPrivacyPolicyClick() {
            ARouter.getInstance().build("/module_mine/index/secrets_hw")
                .withString("url", H5.HW_PRIVACE_POLICY).navigation()
        }

        override fun onUserAgreementClick() {
            ARouter.getInstance().build("/module_mine/index/secrets_hw")
                .withString("url", H5.HW_USER_AGREEMENT).navigation()
        }
    }


    private fun showLoadingDialog() {
        val progressInfo = ProgressFacade.ProgressInfo()
        progressInfo.title = "加载中..."
        progressInfo.current = R.drawable.progressbar_splash
        // The progress length comes from Constants.LAUNCHER_ANIMAL_TIME. The title and splash
        // drawable go in a ProgressInfo that updateProgress applies.
        ProgressFacade.setProgress(Constants.LAUNCHER_ANIMAL_TIME)
        ProgressFacade.updateProgress(progressInfo)
    }

    private fun handleLaunchIntent(intent: Intent) {
        // sourceBounds is the on-screen rectangle of whatever sent the intent. It is null when the
        // sender gave none.
        val sourceBounds = intent.sourceBounds
        if (sourceBounds != null) {
            // TYPE equal to -1 means not yet set. Only the first intent carrying bounds sets it to
            // 1 and reports event "l"; later intents leave it as it is. reportAlive runs for every
            // intent.
            if (Constants.TYPE == -1) {
                Constants.TYPE = 1
                StatsReporter.reportEvent("l", Constants.TYPE.toString())
            }
        }
        ReportUtils.reportAlive(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleLaunchIntent(intent!!)

    }

    override fun onResume() {
        super.onResume()

        // BaseActivity.isAppRunning follows this screen's foreground state: true while resumed,
        // false once paused.
        BaseActivity.isAppRunning = true
    }

    override fun onPause() {
        super.onPause()
        BaseActivity.isAppRunning = false
    }

    // 页面跳转处理
    private fun navigateTo(path: String) {
        // currentIsNormalPage is true only for "/app/index". Both branches start MainActivity, so
        // the route chosen here reaches later code only through APP_MAIN and currentIsNormalPage.
        Constants.IS_PAST_SPLASH_PAGE = true
        APP_MAIN = path
        Constants.currentIsNormalPage = APP_MAIN == "/app/index"
        // 判断启动路由 是否是正式APP的首页
        if (APP_MAIN == "/app/index") {
            LogUtils.debug("LAUNCHER","跳转到首页")
            startActivity(Intent(this@StartActivity, MainActivity::class.java))
        } else {
            LogUtils.debug("LAUNCHER","跳转到首页")
            startActivity(Intent(this@StartActivity, MainActivity::class.java))
        }
        // Called after startActivity on every navigation from this screen.
        TimeDurationHelper.onColdStart()

    }

    private fun navigateAfterLogin() {
        LogUtils.debug("LAUNCHER", "isUseAtianLogin=${Constants.isUseAtianLogin}")
        if (Constants.isUseAtianLogin) {
            // The observer removes itself on the first value, so navigateTo runs once and later
            // value changes do not start MainActivity again.
            ATianLiveData.observeForever(object : Observer<Int> {
                override fun onChanged(it: Int?) {
                    ATianLiveData.removeObserver(this)
                    LogUtils.debug("LAUNCHER","ATianLiveData=$it")
                    // A value of 1 always goes to "/app/index". Any other value, null included,
                    // falls back on the review flag as it stands when the value arrives, which may
                    // be later than jumpToMain.
                    if (it == 1) {
                        navigateTo("/app/index")
                    } else {
                        if (Constants.DYNAMIC_REVIEW_STATE) {
                            navigateTo("/sport_zy/zy_index")
                        } else {
                            navigateTo("/app/index")
                        }
                    }
                }

            })
        } else {
            // Without the Atian login, navigation happens at once, with no wait on ATianLiveData.
            navigateTo("/app/index")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug("AtianTag", "====onDestroy")

    }
}
