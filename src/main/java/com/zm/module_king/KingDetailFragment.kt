/*
 * Shows one of seven detail screens, chosen by the route argument index. Each screen has a
 * background image, a title and a body text, all taken from three parallel lists at that same
 * position, plus a back row that returns through the router. ARouter fills index from the fragment
 * arguments before onViewCreated reads it. Text centering and the back icon also depend on index.
 */
package com.zm.module_king

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import com.zm.common.ImmersiveModeUtil

import kotlin.jvm.JvmField

@Route(path = "/sport_zy/zy_index/detal")
class KingDetailFragment : BaseFragment() {
    /**
     * Stays 0 unless injected. It must be 0 to 6 to match the seven entries added to each list;
     * any other value throws IndexOutOfBoundsException at list[index].
     */
    @Autowired
    @JvmField//关键代码，必须加注解
     var index = 0

     /**
      * Position i in list, titleTexts and contentTexts always describes the same screen, so the
      * three lists must be extended together.
      */
     var list = ArrayList<Int>()
     var titleTexts = ArrayList<String>()
     var contentTexts = ArrayList<String>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_detail_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only while attached to an activity. It leaves full screen and sets a
        // transparent status bar with dark mode for this screen.
        activity?.run {
            ImmersiveModeUtil.quitFullScreen(requireActivity())
            ImmersiveModeUtil.setStatusBarTransparent(requireActivity())
            ImmersiveModeUtil.setStatusBarDarkMode(requireActivity(), true)
        }
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views must be assigned here before anything below touches them; reading one
        // earlier throws UninitializedPropertyAccessException.
        llBack = view.findViewById(R.id.ll_back)
        ivBg= view.findViewById(R.id.iv_bg)
        tvContent= view.findViewById(R.id.tv_content)
        tvTitle= view.findViewById(R.id.tv_title)
        ivBack= view.findViewById(R.id.iv_back)
        list.add(R.drawable.img_1_king)
        list.add(R.drawable.img_2_king)
        list.add(R.drawable.img_3_king)
        list.add(R.drawable.img_4_king)
        list.add(R.drawable.img_5_king)
        list.add(R.drawable.img_6_king)
        list.add(R.drawable.img_7_king)
        titleTexts.add(resources.getString(R.string.detail_1))
        titleTexts.add(resources.getString(R.string.detail_2))
        titleTexts.add(resources.getString(R.string.detail_3))
        titleTexts.add(resources.getString(R.string.detail_4))
        titleTexts.add(resources.getString(R.string.detail_5))
        titleTexts.add(resources.getString(R.string.detail_6))
        titleTexts.add(resources.getString(R.string.detail_7))
        contentTexts.add(resources.getString(R.string.detail_1_txt))
        contentTexts.add(resources.getString(R.string.detail_2_txt))
        contentTexts.add(resources.getString(R.string.detail_3_txt))
        contentTexts.add(resources.getString(R.string.detail_4_txt))
        contentTexts.add(resources.getString(R.string.detail_5_txt))
        contentTexts.add(resources.getString(R.string.detail_6_txt))
        contentTexts.add(resources.getString(R.string.detail_7_txt))
        // For example, index 4 shows img_5_king with detail_5 as the title and detail_5_txt as the
        // body.
        ivBg.setImageResource(list[index])
        tvContent.text = contentTexts[index].toString()
        tvTitle.text = titleTexts[index].toString()
        llBack.setOnClickListener {
            router.back()
        }
        // Only indexes 3 to 6 center the body text. Indexes 0 to 2 keep the layout's gravity.
        if(index>2){
            tvContent.gravity = Gravity.CENTER
        }
        // Indexes 3, 4 and 5 get the _w back icon, and 0, 1, 2 and 6 get the plain one. Any other
        // index leaves the layout's icon.
        when(index){
            0 -> ivBack.setImageResource(R.drawable.img_home_detail_back)
            1 -> ivBack.setImageResource(R.drawable.img_home_detail_back)
            2 -> ivBack.setImageResource(R.drawable.img_home_detail_back)
            3 -> ivBack.setImageResource(R.drawable.img_home_detail_back_w)
            4 -> ivBack.setImageResource(R.drawable.img_home_detail_back_w)
            5 -> ivBack.setImageResource(R.drawable.img_home_detail_back_w)
            6 -> ivBack.setImageResource(R.drawable.img_home_detail_back)
        }

    }

    lateinit var llBack: LinearLayout
    lateinit var ivBg: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var ivBack: ImageView
}
