/*
 * Plays a short drama series in an embedded SDK drama-detail widget and puts each episode past an
 * unlock limit behind a rewarded ad. initData reads the drama model and the unlock limit from the
 * intent, then sets up the episode grid and the panel listeners. If the SDK is ready, init builds
 * the widget and puts its fragment in flVideo. From then on the widget listener drives the screen:
 * isNeedBlock compares episodes with unlockMax, showAdIfNeeded opens the unlock dialog and keeps
 * the SDK callback, and onDPVideoPlay saves progress and refreshes the grid. A finished rewarded
 * ad raises unlockMax and calls the kept callback.
 */
package com.ys.peaswalk.ui.activity

import ad.AdPoolFactory
import ad.AdViewFactory
import ad.repository.AdInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bravavik.android.config2.StatsReporter
import com.ys.peaswalk.R
import com.ys.peaswalk.adapter.TtVideoScheduleAdapter
import com.ys.peaswalk.data.DPDramaModel
import com.ys.peaswalk.ui.dialog.AdUnlockDialog
import com.ys.peaswalk.ui.dialog.AdUnlockRewardDialog
import com.ys.peaswalk.ui.dialog.TvRewardTipsDialog
import com.ys.peaswalk.utils.SaveVideoUtils
import com.ys.peaswalk.viewmodule.TtVideoViewModel
import com.zm.common.util.ToastUtils
import java.io.Serializable
import livedata.RedpacketLiveData

class TtVideoDetailActivity : TtExtendVideoActivity() {
    /**
     * Drama passed in the intent; while it is null, no widget is built and the info panels return
     * early.
     */
    private var drama: DPDramaModel? = null
    /**
     * Created once by loadDramaWidget and destroyed in onDestroy; several handlers check it for
     * null before acting.
     */
    internal var dpWidget: IDPWidget? = null
    /**
     * Episode number last reported by onDPVideoPlay; episodes are numbered from 1.
     */
    private var currentIndex = 1
    private var init = false
    /**
     * Set when a grid tap seeks to an unlocked episode, so the next play event reopens the info
     * panel and reports "bck" once, then clears it.
     */
    private var onPause = false
    private var isRewardRequesting = false
    /**
     * Total episode count, used as the denominator of the progress text.
     */
    internal var maxCount = 0
    var tilteDialog: String? = ""
    var name: String? = ""
    /**
     * Highest episode reached; the progress views move only when an episode goes above it, so
     * seeking back never lowers them.
     */
    var isWatchMax = 0
    /**
     * Highest episode playable without an ad; initData replaces it with the intent value, and each
     * reward raises it by SaveVideoUtils.limit.
     */
    private var unlockMax = SaveVideoUtils.cap
    var TAG: String = "TtVideoDetailActivity"

    companion object {
        const val KEY_DRAMA = "DPDRAMA"
        const val KEY_DRAMA_UNLOCK_INDEX = "INDEX"

        /**
         * The extras use the same keys as KEY_DRAMA and KEY_DRAMA_UNLOCK_INDEX; index becomes
         * unlockMax, not the episode to start on.
         */
        fun startActivity(dpdrama: DPDramaModel, index: Int, context: Context) {
            val intent = Intent(context, TtVideoDetailActivity::class.java)
            intent.putExtra("DPDRAMA", dpdrama as Serializable)
            intent.putExtra("INDEX", index)
            context.startActivity(intent)
        }

        /**
         * Passed to scriptTipsTopMargin when the widget is built, so it affects only widgets
         * created after it is set.
         */
        var tipsHeight = -1
    }

    /**
     * The guard stops a second call from building another widget and replacing the fragment; init
     * is set true even when drama is null and no widget was made.
     */
    private fun init() {
        if (init) {
            return
        }
        loadDramaWidget()
        dpWidget?.let { widget ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.flVideo, widget.fragment)
                .commit()
        }
        init = true
    }

    private fun loadDramaWidget() {
        // Copies the stored model field by field into the SDK's DPDrama type.
        val drama = this.drama ?: return
        val dpDrama = DPDrama()
        dpDrama.id = drama.id
        dpDrama.title = drama.title
        dpDrama.coverImage = drama.coverImage
        dpDrama.status = drama.status
        dpDrama.total = drama.total
        dpDrama.current = drama.current
        dpDrama.type = drama.type
        dpDrama.desc = drama.desc
        dpDrama.scriptName = drama.scriptName
        dpDrama.scriptAuthor = drama.scriptAuthor
        val paramsBuilder = DPWidgetDramaDetailParams.obtain().drama(dpDrama)
        paramsBuilder.bottomOffset(20).scriptTipsTopMargin(tipsHeight)
        paramsBuilder.listener(object : IDPDramaListener() {
            override fun onDPSeekTo(index: Int, p1: Long) {
                super.onDPSeekTo(index, p1)
            }

            override fun onDPRequestSuccess(result: List<Map<String, Any>>?) {
                super.onDPRequestSuccess(result)
                result?.forEach { }
            }

            override fun onDPRequestStart(map: MutableMap<String, Any>?) {
                super.onDPRequestStart(map)
            }

            override fun onDPRequestFail(p0: Int, p1: String?, map: MutableMap<String, Any>?) {
                super.onDPRequestFail(p0, p1, map)
            }

            override fun onDPClose() {
                super.onDPClose()
            }

            override fun onDPPageChange(p0: Int, map: MutableMap<String, Any>?) {
                super.onDPPageChange(p0, map)
            }

            // With unlockMax 5, episode 5 plays and episode 6 is blocked, which makes the SDK call
            // showAdIfNeeded.
            override fun isNeedBlock(p0: DPDrama?, p1: Int, map: MutableMap<String, Any>?): Boolean {
                return p1 > unlockMax
            }

            override fun showAdIfNeeded(
                p0: DPDrama?,
                p1: IDPDramaListener.Callback?,
                map: MutableMap<String, Any>?
            ) {
                super.showAdIfNeeded(p0, p1, map)
                // The mask covers the blocked player until the next play event hides it; the title
                // is built from the map, so title "X" with index 7 gives "X第7集".
                viewMask.visibility = View.VISIBLE
                tilteDialog = ""
                tilteDialog = map?.get("title")?.toString()
                tilteDialog = tilteDialog + "第" + map?.get("index") + "集"
                // Kept so the reward flow can tell the SDK to go on playing once the ad is done.
                callback = p1
                showAdUnlockDialog()
            }

            override fun onDPVideoCompletion(p0: MutableMap<String, Any>?) {
                super.onDPVideoCompletion(p0)
            }

            override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
                super.onDPVideoPause(p0)
            }

            override fun onDPVideoOver(map: MutableMap<String, Any>?) {
                super.onDPVideoOver(map)
                // The value read is the map's "total", so the reward dialog appears only when the
                // episode that ended is the last one, for example total 20 with currentIndex 20.
                val dpDrama = map?.get("total") as? Int
                if (dpDrama == currentIndex) {
                    showTvRewardDialog()
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
                super.onDPVideoPlay(map)
                // Playback starting means the episode is allowed, so the unlock mask is no longer
                // needed.
                if (viewMask.visibility == View.VISIBLE) viewMask.visibility = View.GONE
                saveDramaModel(map)
                val i = map?.get("index") as? Int
                i?.let {
                    currentIndex = it
                    if (currentIndex > isWatchMax) {
                        tvProgress.text = "${currentIndex}/${maxCount}"
                        tipsProgress.progress = currentIndex
                        schudleProgress.progress = currentIndex
                        isWatchMax = currentIndex
                    }
                    // Refreshes the grid after each play so lock states and the current episode
                    // stay in step.
                    update()
                    if (cllayout.visibility != View.VISIBLE) {
                        if (onPause) {
                            onPause = false
                            showDramaInfo()
                            StatsReporter.reportEvent("sy", "bck", name, it.toString(), "1")
                        }
                    }
                }
                // Sent on every play event, even when the map has no index.
                StatsReporter.reportEvent("sy", "jds", name, currentIndex.toString(), maxCount.toString())
            }


            override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
                super.onDPVideoContinue(p0)
            }
        })
        // The widget starts at drama.current, which is the episode the saved model last recorded.
        dpWidget = DPSdk.factory().createDramaDetail(paramsBuilder)
        dpWidget?.setCurrentDramaIndex(dpDrama.current)
    }

    /**
     * Holds the callback from the latest showAdIfNeeded; each new block overwrites it, and only
     * the reward dialog uses it.
     */
    private var callback: IDPDramaListener.Callback? = null


    /**
     * Prefers the widget's own current index over the map's. A missing key or a value of another
     * type makes a cast throw; runCatching catches it and logs it, and nothing is saved. unlockMax
     * is stored with the model.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun saveDramaModel(map: MutableMap<String, Any>?) {
        runCatching {
            if (map != null) {
                val index = if (dpWidget != null) {
                    dpWidget!!.currentDramaIndex
                } else {
                    map["index"] as Int
                }
                val drama = DPDramaModel(
                    map["drama_id"] as Long,
                    "${map["title"]}",
                    "${map["cover_image"]}",
                    map["status"] as Int,
                    map["total"] as Int,
                    index,
                    "${map["type"]}",
                    "${map["desc"]}",
                    "${map["scriptName"]}",
                    "${map["script_author"]}",
                    unlockMax
                )
                SaveVideoUtils.saveVideo(drama)
            }
        }.onFailure {
            Log.e(TAG, "保存文件-》${it.toString()}")
        }
    }


    private fun showAdUnlockDialog() {
        val dialog = AdUnlockDialog.newInstance()
        // The dialog is configured only when the title is non-empty. Choice 2 requests the
        // "in_jjjs_video" ad; any other choice only reports "cs".
        if (!tilteDialog.isNullOrEmpty()) dialog.configure(tilteDialog) {
            //调用广告
            if (it == 2) {
                val requestAd = AdViewFactory.requestAd("in_jjjs_video")
                // The observer is tied to this activity's lifecycle and ignores a null or
                // unsuccessful AdInfo, so a failed request shows no ad.
                requestAd?.observe(this@TtVideoDetailActivity, object : Observer<AdInfo?> {
                    override fun onChanged(info: AdInfo?) {
                        if (info != null) {
                            if (!info.success) return
                        } else return

                        // The ad view is loaded into flMain, and its callbacks below cover close,
                        // no fill, skip and timeout.
                        val view = AdPoolFactory.loadAd(info, flMain)
                        view?.onAdClose {
                            dialog.dismissSafely()
                            // This flag keeps a second ad-close event from starting a second coin
                            // request while one is still pending. It is cleared only when
                            // receiveRewardPrepose calls back.
                            if (!isRewardRequesting) {
                                isRewardRequesting = true
                                val viewmodule = TtVideoViewModel()
                                viewmodule.receiveRewardPrepose { coinDetailInfo ->
                                    isRewardRequesting = false
                                    val newInstance = AdUnlockRewardDialog.newInstance()
                                    // On the reward dialog's result, unlockMax grows by limit (for
                                    // example 5 becomes 5 + limit) and the stored callback resumes
                                    // playback. Result 1 reports "scs" and any other result
                                    // reports "sck".
                                    newInstance.configure(coinDetailInfo?.coin) {
                                        if (dpWidget != null) {
                                            viewMask.visibility = View.GONE
                                            unlockMax += SaveVideoUtils.limit
                                            callback?.onDramaRewardArrived()
                                        }
                                        RedpacketLiveData.refreshRedpacket()
                                        if (it == 1) {
                                            StatsReporter.reportVideoDetail("scs")
                                        } else {
                                            StatsReporter.reportVideoDetail("sck")
                                        }
                                    }
                                    newInstance.show(supportFragmentManager, "AdReward")
                                }
                            }
                        }

                        // With no ad, only a toast shows; the unlock dialog and the mask stay in
                        // place.
                        view?.onNoAD {
                            Log.e(TAG, "加载不到广告")
                            ToastUtils.toast("播放异常请重试")
                        }
                        view?.onAdVideoSkip {
                            Log.e(TAG, "跳过广告")
                            ToastUtils.toast("跳过广告")
                        }
                        view?.onTimeOut {
                            Log.e(TAG, "加载超时")
                        }
                    }
                })
                StatsReporter.reportVideoDetail("ck")
            } else {
                StatsReporter.reportVideoDetail("cs")
            }
        }
        dialog.show(supportFragmentManager, "adUnlock")
    }

    /**
     * Fills the info panel from the stored drama; a status of 0 shows the finished label. Any
     * exception from the views is logged.
     */
    private fun showDramaInfo() {
        val drama = this.drama ?: return
        runCatching {
            cllayout.visibility = View.VISIBLE
            schudleProgress.max = drama.total
            tvTitle.text = drama.title
            tvState.text = if (drama.status == 0) "已完结" else "未完结"
            tvCount.text = "共${drama.total}集"
            tvProgress.text = "${currentIndex}/${drama.total}"
            schudleProgress.progress = currentIndex
            StatsReporter.reportWithTwoParams("sy", "bs", name)
        }.onFailure {
            Log.e(TAG, "${it.message}")
        }
    }

    /**
     * 弹出激励提示框
     */
    private fun showTvRewardDialog() {
        // Hands this activity to a closure object that the view model calls with the coin result.
        val viewmodule = TtVideoViewModel()
        viewmodule.userGetRedCoin(TtVideoDetailActivityShowTvRewardDialogClosure(this))
    }

    /**
     * 弹出看点提示
     */
    private fun showTvRewardTipsDialog() {
        val rewardTipsDialog = TvRewardTipsDialog.FACTORY.newInstance()
        // Choice 2 opens the info panel and reports "kck"; any other choice reports "kcs".
        rewardTipsDialog.setBackCall {
            if (2 == it) {
                showDramaInfo()
                StatsReporter.reportWithTwoParams("sy", "kck", name)
            }else{
                StatsReporter.reportWithTwoParams("sy", "kcs", name)
            }
        }
        StatsReporter.reportWithTwoParams("sy", "ks", name)
        rewardTipsDialog.show(supportFragmentManager, "TvRewardDialog")
    }

    private fun update() {
        val drama = this.drama ?: return
        runCatching {
            // Gives the adapter the unlock limit and the current episode so it can mark each cell.
            adapter.updateData(unlockMax, drama, currentIndex, this)
        }.onFailure {
            Log.e(TAG, "${it.message}")
        }
    }

    override fun initData() {
        drama = intent.getSerializableExtra(KEY_DRAMA) as? DPDramaModel
        // When the extra is absent, the unlock limit falls back to SaveVideoUtils.cap.
        unlockMax = intent.getIntExtra(KEY_DRAMA_UNLOCK_INDEX, SaveVideoUtils.cap)!!
        drama?.let { drama ->
            runCatching {
                tipsProgress.max = drama.total
                maxCount = drama.total
                tipsProgress.progress = drama.current
                isWatchMax = drama.current
                // A saved position of episode 1 counts as a first visit, which shows the tips
                // dialog.
                if (isWatchMax == 1) {
                    showTvRewardTipsDialog()
                }
                name = drama.title
            }
        }
        var layoutManager = StaggeredGridLayoutManager(5, RecyclerView.VERTICAL)
        rcy.layoutManager = layoutManager
        adapter = TtVideoScheduleAdapter()
        // With unlockMax 5: tapping 3 seeks there; tapping 6, the next locked episode, seeks so
        // that isNeedBlock triggers the ad; tapping 8 shows the in-order toast.
        adapter.setClickResult {
            if (it <= unlockMax) {
                dpWidget?.setCurrentDramaIndex(it)
                onPause = true
            } else {
                if (it == currentIndex) {
                    Toast.makeText(this, "当前播放已是该集数", Toast.LENGTH_SHORT).show()
                } else {

                    //已解锁剧集的下一集
                    if (it - unlockMax == 1) {
                        dpWidget?.setCurrentDramaIndex(it)
                        cllayout.visibility = View.GONE
                    } else {
                        StatsReporter.reportEvent("sy", "bck", name, it.toString(), "0")
                        Toast.makeText(this, "请按顺序解锁剧集", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        rcy.adapter = adapter


        // An empty listener makes the panel take taps, so they do not reach the views under it.
        cllayout.setOnClickListener { }
        ivDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cllayout.visibility = View.GONE
                StatsReporter.reportWithTwoParams("sy", "bcs", name)
            }
        })
        clTips.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cllayout.visibility = View.VISIBLE
                showDramaInfo()
            }
        })
        // When the SDK is not ready yet, no widget is built here.
        if (DPSdk.isInitSuccess()) {
            init()
        }
        clayout.setOnClickListener { }
        // Pulling up reopens the unlock dialog; any other pull seeks back to the current episode.
        viewMask.setPullUpListener { isPullUp ->
            if (isPullUp) {
                showAdUnlockDialog()
            }else{
                if (dpWidget!=null) dpWidget?.setCurrentDramaIndex(currentIndex)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK widget together with the activity.
        dpWidget?.destroy()
    }
}
