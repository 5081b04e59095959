/*
 * Builds, entirely in code, a vertical dialog panel with a right-aligned close icon at the top, a
 * body inflated from the "dialog_user_un_agreement_new" layout, a divider, and an agree button
 * above a disagree button. All size fields are filled in init before initLayout runs, because
 * every build method reads them. Button text, size, color and background fall back to built-in
 * defaults unless PrivacyPolicyImpl.getUnAgreeDialogConfig() returns a config with usable values.
 * Link taps in the body record a timestamp in PolicyClickRecorder and then notify the policy click
 * listener, if one is set. The getters expose the close row and both buttons to the caller.
 */
package com.zm.sdk.launcher.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cp.sdk.common.gui.SizeHelper
import com.bravavik.android.record.PolicyClickRecorder
import com.bravavik.android.resource.ResourceHelper
import com.zm.sdk.launcher.R
import com.zm.sdk.launcher.impl.PrivacyPolicyImpl
import com.zm.sdk.launcher.ui.view.DiscolorationTextView

class PolicyUnAgreeDialogLayout(context: Context) : LinearLayout(context) {
    /**
     * Assigned while initLayout runs during construction, so the getters return non-null views
     * once the constructor has finished.
     */
    private var disAgreeBtn: TextView? = null
    private var agreeBtn: TextView? = null
    private var closeLayoutView: LinearLayout? = null
    private var discolorationView:DiscolorationTextView?=null
    //分割线的高
    private var dividerHeight = 0
    //取消按钮底部的内边距
    private var disAgreeBottomPadding = 0
    //分割线距离同意按钮的距离
    private var dividerBottomMargin = 0
    /**
     * Shared spacing value: vertical padding of the agree button, top and bottom margin of the
     * body, bottom margin of the close row and top margin of the button block.
     */
    private var agreeVerticalPadding = 0
    //关闭图标大小
    private var closeIconSize = 0
    //同意按钮的字体大小
    private var agreeTextSize = 0
    //顶部左右间距
    private var horizontalMargin = 0
    //取消按钮字体大小
    private var disAgreeTextSize = 0
    //按钮区域左右间距
    private var bodySideMargin = 0
    //取消按钮顶部的内边距，也是按钮区域底部间距
    private var bodyBottomMargin = 0

    /**
     * prepare is called before any fromPxWidth, and all fields are set before initLayout, because
     * the build methods read these fields when they create views.
     */
    init {
        SizeHelper.prepare(context)
        dividerHeight = SizeHelper.fromPxWidth(1)
        SizeHelper.fromPxWidth(3)
        disAgreeBottomPadding = SizeHelper.fromPxWidth(5)
        SizeHelper.fromPxWidth(7)
        dividerBottomMargin = SizeHelper.fromPxWidth(8)
        agreeVerticalPadding = SizeHelper.fromPxWidth(10)
        closeIconSize = SizeHelper.fromPxWidth(12)
        agreeTextSize = SizeHelper.fromPxWidth(14)
        horizontalMargin = SizeHelper.fromPxWidth(15)
        SizeHelper.fromPxWidth(16)
        disAgreeTextSize = SizeHelper.fromPxWidth(17)
        bodySideMargin = SizeHelper.fromPxWidth(18)
        bodyBottomMargin = SizeHelper.fromPxWidth(20)
        SizeHelper.fromPxWidth(22)
        SizeHelper.fromPxWidth(32)
        SizeHelper.fromPxWidth(50)
        initLayout()
    }


    /**
     * The same params object is passed to both addView calls, so any later change to it affects
     * both buttons.
     */
    private fun buildButtonLayout(): View =
        LinearLayout(context).apply {
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = VERTICAL
            agreeBtn= TextView(context).apply {
                gravity = Gravity.CENTER
            }.apply {
                setBackgroundResource(ResourceHelper.getDrawableId(context,"bg_btn_agree"))
            }
            // The config is read each time this runs; a null config keeps every default below.
            var privacyPolicy = PrivacyPolicyImpl.getUnAgreeDialogConfig() ?: null
            if (privacyPolicy != null){
                // Only a resource id above 0 replaces bg_btn_agree; 0 or a negative id keeps the
                // default background.
                privacyPolicy.getAgreeBackgroundRes()?.let {
                    if (it > 0) {
                        agreeBtn?.setBackgroundResource(it)
                    }
                }

            }

            agreeBtn?.text = privacyPolicy?.getAgreeText() ?: "同意"
            agreeBtn?.setTextSize(TypedValue.COMPLEX_UNIT_PX, agreeTextSize.toFloat())
            // The config size is applied in pixels after the default, and only when it is above 0;
            // for example, 0f keeps agreeTextSize.
            privacyPolicy?.getAgreeTextSize()?.let { if(it>0) agreeBtn?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            agreeBtn?.setTextColor(Color.WHITE)
            // A color of 0 counts as unset, so a configured 0x00000000 leaves the text white.
            privacyPolicy?.getAgreeTextColor()?.let { if (it!=0) agreeBtn?.setTextColor(it) }
            agreeBtn?.setPadding(0, agreeVerticalPadding, 0, agreeVerticalPadding)
            addView(agreeBtn, params)
            disAgreeBtn= TextView(context).apply {
               gravity = Gravity.CENTER
           }
            // The disagree button gets a background only from the config, and only when the id is
            // above 0.
            privacyPolicy?.getDisAgreeBackgroundRes()?.let {
                if (it > 0) {
                    disAgreeBtn?.setBackgroundResource(it)
                }
            }
           disAgreeBtn?.text = privacyPolicy?.getDisAgreeText() ?: "不同意，退出App"
           disAgreeBtn?.setTextSize(TypedValue.COMPLEX_UNIT_PX, disAgreeTextSize.toFloat())

            privacyPolicy?.getDisAgreeTextSize()?.let { if(it>0) disAgreeBtn?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            disAgreeBtn?.setTextColor(-0x646465)
            privacyPolicy?.getDisAgreeTextColor()?.let { if (it!=0) disAgreeBtn?.setTextColor(it) }
            // The top padding reuses bodyBottomMargin and the bottom padding uses
            // disAgreeBottomPadding.
            disAgreeBtn?.setPadding(0, bodyBottomMargin, 0, disAgreeBottomPadding)
            addView(disAgreeBtn, params)
        }

    /**
     * Inflates the named layout with no parent, then takes the core_layout and tv_content views by
     * name through ResourceHelper; tv_content must be a DiscolorationTextView for the callbacks
     * below to be set.
     */
    private fun buildBodyView(): View =
        LinearLayout(context).apply {
            orientation = VERTICAL

            kotlin.run {
                val inflate = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context,"dialog_user_un_agreement_new"), null)
                val coreLayout = inflate.findViewById<ConstraintLayout>(ResourceHelper.getViewId(context,"core_layout"))
                val contentView = inflate.findViewById<DiscolorationTextView>(ResourceHelper.getViewId(context,"tv_content"))
                val params = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(
                    0,
                    agreeVerticalPadding,
                    0,
                    agreeVerticalPadding)
                // The click time is recorded before the optional listener is notified, so it is
                // stored even when no listener is registered.
                contentView.setUserClickCallback {
                    PolicyClickRecorder.instance.setUserAgreementClickTime(System.currentTimeMillis())
                    PrivacyPolicyImpl.getPolicyClickListener()?.onUserAgreementClick()
                }
                contentView.setPrivateClickCallback {
                    PolicyClickRecorder.instance.setPrivacyPolicyClickTime(System.currentTimeMillis())

                    PrivacyPolicyImpl.getPolicyClickListener()?.onPrivacyPolicyClick()}
                addView(coreLayout,params)

           }
        }

    /**
     * The icon is a square closeIconSize on each side. The container, not the ImageView, is stored
     * and returned, so getCloseLayoutView hands back the right-aligned row.
     */
    private fun buildCloseView(): View? {
        closeLayoutView = LinearLayout(context).apply {
            orientation = VERTICAL
        }
        val iv = ImageView(context)
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height = closeIconSize
        lp.width = closeIconSize
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageResource(R.drawable.ic_close)
        closeLayoutView?.gravity = Gravity.RIGHT
        closeLayoutView?.addView(iv, lp)
        return closeLayoutView
    }

    /**
     * The order of the addView calls fixes the top-to-bottom order: close row, body, divider,
     * buttons.
     */
    private fun initLayout() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(ResourceHelper.getDrawableId(context,"bg_round"))
        setPadding(0, horizontalMargin, 0, 0)
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.setMargins(0, 0, horizontalMargin, agreeVerticalPadding)
        }.let {
            addView(buildCloseView(), it)
        }
        // Built before the body but used only by the final addView for the button block.
        val buttonParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.setMargins(bodySideMargin, agreeVerticalPadding, bodySideMargin, bodyBottomMargin)
        }
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).run {
            setMargins(horizontalMargin, 0, horizontalMargin, 0)
            buttonParams.gravity = Gravity.CENTER
            addView(buildBodyView(), this)
        }
        // The divider is a plain View dividerHeight tall, inset by horizontalMargin on the left
        // only, with dividerBottomMargin below it.
        View(context).let {
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight).apply {
                setMargins(horizontalMargin, 0, 0, dividerBottomMargin)
            }.let { para ->
                addView(it, para)
            }
        }
        addView(buildButtonLayout(), buttonParams)
    }

    fun getAgreeBtn(): View? = agreeBtn

    fun getCloseLayoutView(): LinearLayout? = closeLayoutView

    fun getDisAgreeBtn(): View? = disAgreeBtn
}
