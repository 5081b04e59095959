package com.ys.peaswalk.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.bravavik.android.invite.DateUtils
import com.bravavik.android.config2.g.a as g
import com.bravavik.android.userdb.UserDatabaseHolder
import com.bravavik.android.x4.b
import com.ys.peaswalk.R
import com.ys.peaswalk.data.PartnerInfoEntity
import com.ys.peaswalk.databinding.FragmentPartnerBinding
import com.ys.peaswalk.viewmodule.PartnerViewModel
import com.zm.common.TabFragment
import com.zm.common.util.ScreenUtils
import com.zm.common.util.StringUtil
import com.zm.module.share.ShareUntil
import com.zm.module.task.component.DialogWebView
import java.util.HashMap
import service.ITaskFragment

@Route(path = "/module_partner/index")
class PartnerFragment: TabFragment(), ITaskFragment {

    internal lateinit var mViewBinding: FragmentPartnerBinding
    internal val viewModel: PartnerViewModel by lazy(PartnerFragmentViewModelClosure2)
    private val dividendAdapter: DividendAdapter by lazy(PartnerFragmentDividendAdapterClosure2)
    internal var partnerInfo: PartnerInfoEntity? = null
    /**
     * Defaults used until partner info loads and for level 0: inactive label with a target of 10
     * friends.
     */
    private var levelname = "未激活"
    private var levelpro = 10
    var bonusBalance = 0.0
    override fun getPageName(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentPartnerBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Views are wired once on first visibility; data loads only through refresh().
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initRecyclerView()
        initClicks()
    }

    override fun refresh() {
        Log.d("RefreshTag", "每次点击刷新一次")
        getData()
    }

    /**
     * Two independent requests; their callbacks may run in either order and each only touches its
     * own views.
     */
    private fun getData() {
        viewModel.fetchBonusPrediction(
            callback = {
                dividendAdapter.setList(it.list)
                mViewBinding.tvWeekDividend.text = "${it.total}元"
                mViewBinding.tvLastUpdateTime.text = "上次数据更新时间：${DateUtils.formatNow("HH:mm")}"
            }
        )
        viewModel.fetchPartnerInfo(
            callback = {
                partnerInfo = it
                mViewBinding.tvFriendNumb.text = "${it.friends_count}人"
                when (it.level) {
                    1 -> {
                        levelname = "初级"
                        levelpro = 50
                    }
                    2 -> {
                        levelname = "中级"
                        levelpro = 300
                    }
                    // Levels 2 and 3 share the same target of 300.
                    3 ->
                    {
                        levelname = "高级"
                        levelpro = 300
                    }
                }
                mViewBinding.tvLevelNumb.text = levelname
                mViewBinding.tvWeekGetYuan.text = "${it.this_week_bonus}元"
                mViewBinding.tvPro.text = "${it.friends_count}/$levelpro"
                mViewBinding.pbInvite.max = levelpro
                mViewBinding.pbInvite.progress = it.friends_count
                bonusBalance = it.bonus_balance
                mViewBinding.tvBalance.text = "${StringUtil.getTwoDigit(it.bonus_balance)}元"
                mViewBinding.tvDay.text = "${it.continuation_active_days+it.friends_count*2}天"
                mViewBinding.tvMyFriendNumb.text = "${it.friends_count}人"

                if (it.level == 0)
                {
                    // At level 0 levelpro stays at its initial 10, so this reads as friends still
                    // needed out of 10; it goes negative once friends_count exceeds levelpro.
                    mViewBinding.tvProMsg.text = "还差${levelpro-it.friends_count}人即可升级为初级合伙人\n预计每周可分红20元"
                    mViewBinding.tvToadyPro.visibility = View.VISIBLE
                    mViewBinding.pbToadyActive.visibility = View.VISIBLE
                    mViewBinding.tvToadyActiveMsg.visibility = View.VISIBLE
                    // Active-day count adds two days per friend, e.g. 5 active days and 3 friends
                    // give 11/30 and "still 19 days".
                    mViewBinding.tvToadyPro.text = "${it.continuation_active_days+it.friends_count*2}/30"
                    mViewBinding.pbToadyActive.progress = it.continuation_active_days+it.friends_count*2
                    mViewBinding.tvToadyActiveMsg.text = "连续活跃30天，必成为初级合伙人，还差${30-(it.continuation_active_days+it.friends_count*2)}天"
                }
                else
                {
                    mViewBinding.tvProMsg.text = "还差${levelpro-it.friends_count}人即可升级为${levelname}合伙人\n预计每周可分红20元"
                    mViewBinding.tvToadyPro.visibility = View.GONE
                    mViewBinding.pbToadyActive.visibility = View.GONE
                    mViewBinding.tvToadyActiveMsg.visibility = View.GONE
                }
                mViewBinding.tvTodayActiveNumb.text = it.active_points.toString()
                val activemsg1 = if(it.active_points < 100) "未达成" else "达成"
                mViewBinding.tvActiveMsg1.text = StringUtil.getSpan(context,activemsg1, "今日活跃：$activemsg1")
                mViewBinding.tvActiveMsg2.text = StringUtil.getSpan(context,"100", "活跃：当日活跃达到100即算活跃")
                mViewBinding.tvActiveMsg3.text = StringUtil.getSpan(context,it.active_points.toString(), "当前活跃度：${it.active_points}")
                mViewBinding.tvActiveMsg6.text = StringUtil.getSpan(context,"【全都要】",resources.getString(R.string.active_msg6))
                g.d("hhr", "hhrdj", it.level.toString())
                g.d("hhr", "bzkdfz", it.this_week_bonus)
                g.d("hhr", "wdye", it.bonus_balance.toString())
                g.d("hhr", "hyts", it.continuation_active_days.toString())
                g.d("hhr", "hyd", it.active_points.toString())
            }
        )
    }

    private fun initClicks() {
        // The invite tab is shown by default before any listener is set.
        switchFragment(0)
        mViewBinding.ivInviteFriend.setOnClickListener {
            switchFragment(0)
        }
        mViewBinding.ivPersonActive.setOnClickListener {
            switchFragment(1)
        }
        mViewBinding.tvActiveDetail.setOnClickListener {
            g.d("hhr","hdxq_c")
            router.push("/module_task/page", mapOf("url" to "https://h5.partner.example/activeDetails"))
        }
        mViewBinding.tvLastDividend.setOnClickListener {
            g.d("hhr","szfh_c")
            DialogWebView("https://h5.partner.example/lastWeekMoney").show(childFragmentManager,"")
        }
        mViewBinding.tvMyFriend.setOnClickListener {
            router.push("/module_task/page", mapOf("url" to "https://h5.partner.example/myFriends"))
        }

        mViewBinding.tvInviteFriendRule.setOnClickListener {
            g.d("hhr","wddjgz_c")
            DialogWebView("https://h5.partner.example/rules").show(childFragmentManager,"")
        }

        mViewBinding.tvLevelNumb.setOnClickListener {
            showLevelDialog(LevelDialog.DialogType.LEVEL)
        }

        mViewBinding.tvWeekGet.setOnClickListener {
            showLevelDialog(LevelDialog.DialogType.DIVIDEND)

        }

        mViewBinding.tvMyAbouns.setOnClickListener {
            g.d("hhr","fhjl_c")
            router.push("/module_task/page", mapOf("url" to "https://h5.partner.example/myAbouns"))
        }

        mViewBinding.tvWithdrawRecord.setOnClickListener {
            g.d("hhr","txjl_c")
            router.push("/module_task/page", mapOf("url" to "https://h5.partner.example/recordDetails"))
        }

        mViewBinding.tvMyActiveDay.setOnClickListener {
            showActiveDialog(DialogActive.DialogType.ACTIVE_DAY)
        }
        mViewBinding.tvActiveMyFriend.setOnClickListener {
            router.push("/module_task/page", mapOf("url" to "https://h5.partner.example/myFriends"))
        }
        mViewBinding.tvToadyActive.setOnClickListener {
            showActiveDialog(DialogActive.DialogType.ACTIVE_POINT)
        }
        // Withdraw handling sits in a separate listener class holding this fragment.
        mViewBinding.btnWithdraw.setOnClickListener(PartnerFragmentInitClicksClosure14(this))
        mViewBinding.btnInviteFriend.setOnClickListener {
            inviteFriend()
        }
        mViewBinding.btnTodayActiveInviteFriend.setOnClickListener {
            inviteFriend()
        }
    }

    private fun initRecyclerView() {
        mViewBinding.rvDividend.apply {
            // The list does not scroll itself; the enclosing layout scrolls it, so nested
            // scrolling is off.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = dividendAdapter
        }
    }

    internal fun inviteFriend() {
        g.d("hhr","yqhy_c")
        viewModel.fetchInviteUrl(
            callback = { url ->
                val logo: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_launcher)
                val userinfo = UserDatabaseHolder.getInstance().getDatabase().userInfoDao().getOnlineUser()
                val view = try {
                    val binding = LayoutInflater.from(context).inflate(com.zm.libSettings.R.layout.layout_container, null)
                    val clRoot: ConstraintLayout = binding.findViewById(com.zm.libSettings.R.id.clRoot)
                    val ivQr: ImageView = binding.findViewById(com.zm.libSettings.R.id.ivQr)
                    val tvCode: TextView = binding.findViewById(com.zm.libSettings.R.id.tvCode)
                    val tvUserName: TextView = binding.findViewById(com.zm.libSettings.R.id.tvUserName)
                    tvCode.text = "邀请码：${userinfo?.inviteCode}"
                    tvUserName.text = userinfo?.user_name
                    val QR_WIDTH = ScreenUtils.dpToPxInt(60f)
                    val QR_HEIGHT = ScreenUtils.dpToPxInt(60f)
                    try {
                        // The logo square spans 2*logoSize, a quarter of the code width; with a
                        // 60dp code at 3x density (180px) that is 22px each side, a 44px logo.
                        val logoSize = QR_WIDTH / 8
                        val hints: MutableMap<EncodeHintType, Any> = HashMap()
                        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                        // Level H error correction lets the code still scan with its centre
                        // covered by the logo.
                        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                        hints[EncodeHintType.MARGIN] = 0
                        val bitMatrix: b = com.bravavik.android.r5.b().a(
                            url,
                            BarcodeFormat.QR_CODE,
                            QR_WIDTH, QR_HEIGHT,
                            hints
                        )

                        val width: Int = bitMatrix.p()
                        val height: Int = bitMatrix.l()

                        // Centre of the encoded matrix; the loops index by QR_WIDTH/QR_HEIGHT, so
                        // this assumes the matrix comes back at the requested size.
                        val startX: Int = (width / 2f).toInt()
                        val startY: Int = (height / 2f).toInt()

                        //logo缩放匹配
                        val matrix: Matrix = Matrix()
                        // Scales the launcher icon so it comes out about 2*logoSize pixels square
                        // whatever its source size.
                        matrix.setScale(logoSize * 2f / logo.width, logoSize * 2f / logo.height)
                        val mbitmap: Bitmap = Bitmap.createBitmap(
                            logo, 0, 0,
                            logo.width, logo.height, matrix, false
                        )

                        // Row-major pixel buffer: index y * QR_WIDTH + x, with stride QR_WIDTH
                        // passed to createBitmap below.
                        val colors = IntArray(QR_WIDTH * QR_HEIGHT)
                        for (y in 0 until QR_HEIGHT) {
                            for (x in 0 until QR_WIDTH) {
                                // Pixels strictly inside the square of half-width logoSize around
                                // the centre come from the scaled logo; the offset maps that
                                // square onto logo coordinates 1..2*logoSize-1, which stays inside
                                // the 2*logoSize-wide scaled bitmap.
                                if (x > startX - logoSize && x < startX + logoSize && y > startY - logoSize && y < startY + logoSize) {
                                    colors[y * QR_WIDTH + x] = mbitmap
                                        .getPixel(
                                            x - startX + logoSize,
                                            y - startY + logoSize
                                        )
                                } else {
                                    // Outside the logo, set modules are black and the rest white,
                                    // with MARGIN 0 so no quiet zone is added.
                                    if (bitMatrix.h(x, y)) {
                                        colors[y * QR_WIDTH + x] = Color.BLACK
                                    } else {
                                        colors[y * QR_WIDTH + x] = Color.WHITE
                                    }
                                }
                            }
                        }

                        Bitmap.createBitmap(colors, 0, QR_WIDTH, QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        // A failed encode leaves the QR view without an image but still renders
                        // the rest of the card.
                        null
                    }.let { ivQr.setImageBitmap(it) }
                    // The card was never attached to a window, so it is measured at full screen
                    // width with free height and laid out by hand before drawing.
                    clRoot.measure(
                        View.MeasureSpec.makeMeasureSpec(ScreenUtils.screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    clRoot.layout(0, 0, clRoot.measuredWidth, clRoot.measuredHeight)
                    Bitmap.createBitmap(clRoot.measuredWidth, clRoot.measuredHeight, Bitmap.Config.ARGB_8888).apply {
                        val canvas = Canvas(this)
                        // Smooths scaled bitmaps and edges when drawing the off-screen card.
                        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        clRoot.draw(canvas)
                    }
                } catch (err: Exception) {
                    // Any failure building the card yields null, which skips sharing and logs the
                    // failure event.
                    com.bravavik.android.xe.a_2.q("WXInvitation").e(err)
                    null
                }
                if(view != null)
                {
                    g.d("hhr","cgschb")
                    ShareUntil.h.p(view)
                }
                else
                    g.d("hhr","sbschb")
            }
        )
    }

    private fun showActiveDialog(dialogtype: DialogActive.DialogType)
    {
        // Dialogs need partner data; taps before it loads are ignored.
        val side = partnerInfo?:return
        // Nothing is shown if the fragment is not attached to a manager.
        fragmentManager?.let {
            DialogActive().apply {
                this.parterInfo = side
                this.dialogType = dialogtype
            }.show(it, "DialogActive")
        }
    }

    private fun showLevelDialog(dialogtype: LevelDialog.DialogType)
    {
        val side = partnerInfo?:return
        fragmentManager?.let {
            LevelDialog.newInstance().apply {
                // Passes the fragment's current level label and target, so the dialog reflects the
                // last loaded response.
                this.levelName = levelname
                this.levelPro = levelpro
                this.parterInfo = side
                this.dialogType = dialogtype
                this.inviteCallback = PartnerFragmentShowLevelDialogInlinedLetLambda1(side, this@PartnerFragment, dialogtype)
            }.show(it, "LevelDialog")
        }
    }

    /**
     * Any position other than 0 selects the personal-activity tab.
     */
    private fun switchFragment(position: Int) {
        if (position == 0) {
            mViewBinding.ivInviteFriend.isSelected = true
            mViewBinding.ivPersonActive.isSelected = false
            mViewBinding.groupInviteFriend.visibility = View.VISIBLE
            mViewBinding.groupPersonActive.visibility = View.GONE
        } else {
            mViewBinding.ivInviteFriend.isSelected = false
            mViewBinding.ivPersonActive.isSelected = true
            mViewBinding.groupInviteFriend.visibility = View.GONE
            mViewBinding.groupPersonActive.visibility = View.VISIBLE
        }
    }
}
