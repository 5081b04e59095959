/*
 * Shows one short drama in a DPSdk drama-detail widget, reached through the route
 * /module_tt_video/detail. On view creation, initView takes the drama from
 * SaveVideoUtilsKing.instance.currentDrama. If the SDK reports success, init builds the widget
 * through createDramaWidget and places the widget's fragment in flVideo. The listener given to the
 * widget saves each played episode back to SaveVideoUtilsKing through parseAndSaveDrama, and keeps
 * the current index and the ad callback. onDestroyView destroys the widget and clears the guard,
 * so the cycle can run again.
 */
package com.zm.module_king

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.zm.common.BaseFragment
import com.zm.module_king.model.DPDramaModel

@Route(path = "/module_tt_video/detail")
class KingTtVideoDetailFragment :BaseFragment(){
    private lateinit var mainLayout:FrameLayout
    private lateinit var backView:View
    private var initialized = false
    /**
     * Passed unchanged to scriptTipsTopMargin when the widget is built, so it must be set before
     * init runs.
     */
    var scriptTipsTopMargin: Int =
        -1
    /**
     * Updated from the index in each play event; it starts at 1 until the first play arrives.
     */
    private var currentIndex = 1
    /**
     * Holds the callback from the latest showAdIfNeeded call, replaced on each call.
     */
    private var dramaCallback: IDPDramaListener.Callback? = null
    private var dramaWidget: IDPWidget? = null

    //入参
    var dramaModel:DPDramaModel?=null
    var dramaTitle: String? ="" //播放的视频名称
    /**
     * Read once when the fragment is constructed, so later changes to limit do not reach drama
     * records saved by this instance.
     */
    private var saveType=SaveVideoUtilsKing.instance.limit
    /**
     * Guarded by initialized so the widget is created and its fragment added only once per
     * view.
     */
    private fun init() {
        if (initialized) {
            return
        }
        // If dramaModel is null, no widget is created and nothing is added, but initialized still
        // becomes true.
        createDramaWidget()
        dramaWidget?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.flVideo, it.fragment)
                .commit()
        }
        initialized = true
    }

    private fun initView(view: View) {
        mainLayout=view.findViewById(R.id.fl_main)
        backView=view.findViewById(R.id.back)
        // Reloaded on every view creation, so a recreated view shows whatever drama is current at
        // that moment.
        dramaModel= SaveVideoUtilsKing.instance.currentDrama
        // init is called only from here, so when the SDK has not initialized successfully the view
        // opens with no player.
        if (DPSdk.isInitSuccess()) {
            init()
        }
        backView.setOnClickListener {
            router.back()
        }
    }

    /*创建短剧组件*/
    private fun createDramaWidget() {
        // Copies each field of the stored model into a fresh DPDrama, which is what the SDK
        // factory accepts.
        dramaModel?.let {
            val drama = DPDrama()
            drama.id = it.id
            drama.title = it.title
            drama.coverImage = it.coverImage
            drama.status = it.status
            drama.total = it.total
            drama.current = it.current
            drama.type = it.type
            drama.desc = it.desc
            drama.scriptName = it.scriptName
            drama.scriptAuthor = it.scriptAuthor
         dramaWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                //输入drama数据
                .drama(drama)
                //分集底部外边距
                .bottomOffset(20)
                //剧情tips距顶部外边距，默认-1
                .scriptTipsTopMargin(scriptTipsTopMargin)
                //监听器
                .listener(object :IDPDramaListener(){
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun onDPVideoPlay(p0: Map<String, Any?>?) {
                        super.onDPVideoPlay(p0)
                        parseAndSaveDrama(p0)
                        // The index is kept only when the map holds an Int under index; a missing
                        // or differently typed value leaves currentIndex as it was.
                        val index = p0?.get("index") as? Int
                        if (index != null) {
                            currentIndex = index
                        }
                    }

                    override fun showAdIfNeeded(
                        drama: DPDrama?,
                        callback: IDPDramaListener.Callback?,
                        p2: Map<String, Any?>?
                    ) {
                        super.showAdIfNeeded(drama, callback, p2)
                        dramaTitle=""
                        // Builds the episode label from the map, for example title Foo and index 3
                        // give Foo第3集; a null map gives null第null集.
                        dramaTitle = p2?.get("title").toString()+"第"+p2?.get("index")+"集"
                        dramaCallback = callback
                    }

                    override fun isNeedBlock(
                        p0: DPDrama?,
                        p1: Int,
                        p2: Map<String?, Any?>?
                    ): Boolean {
                        // Returning false means no episode is ever blocked by this listener.
                        return false
                    }

                })
        )
            dramaWidget?.apply {
                // Opens the widget at the episode stored in the model rather than the first one.
                setCurrentDramaIndex(it.current)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun parseAndSaveDrama(
        drama: Map<String, Any?>?
    ) {
        try {
            drama?.let {
                // Prefers the index the widget reports and falls back to the map's index only when
                // the widget is null.
                val autoSaveIndex = dramaWidget?.currentDramaIndex?:(it["index"] as Int)
                // Each hard cast throws if its key is missing or holds another type, for example
                // an Int under drama_id; the catch below then skips saving this episode.
                val autoSaveId = it["drama_id"] as Long
                // toString turns a missing key into the text null instead of failing, so string
                // fields never stop the save.
                val autoSaveTitle = it["title"].toString()
                val autoSaveCoverImage = it["cover_image"].toString()
                val autoSaveStatus = it["status"] as Int
                val autoSaveTotal = it["total"] as Int
                val autoSaveType = it["type"].toString()
                val autoSaveDesc = it["desc"].toString()
                val autoSaveScriptName = it["scriptName"].toString()
                val autoSaveScriptAuthor = it["script_author"].toString()
                SaveVideoUtilsKing.instance.addDrama(
                    DPDramaModel(
                        autoSaveId,
                        autoSaveTitle,
                        autoSaveCoverImage,
                        autoSaveStatus,
                        autoSaveTotal,
                        autoSaveIndex,
                        autoSaveType,
                        autoSaveDesc,
                        autoSaveScriptName,
                        autoSaveScriptAuthor,
                        saveType
                    )
                )
            }
        } catch (e: Throwable) {
            // Any failure in parsing or in addDrama ends up here, and the episode is simply not
            // saved.
            Log.e(TAG, "保存文件-》" + e.toString())
        }
    }
    var TAG="TtVideoDetailActivity"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView and init look up fl_main, back and flVideo in the view returned here.
        return inflater.inflate(R.layout.activity_tt_video_detail_king,container,false)
    }

    /**
     * Destroys the SDK widget together with the view and resets initialized, so a recreated
     * view on the same instance adds a new player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dramaWidget?.destroy()
        dramaWidget = null
        initialized = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view passed to initView is already attached to this fragment.
        initView(view)
    }
}
