package com.zm.module.task.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zm.libSettings.databinding.DialogGameAdBinding
import com.zm.libSettings.databinding.DialogJumpBinding
import com.zm.libSettings.databinding.DialogLotteryFailBinding
import utils.NormalAdDialogUtils

/** The ad the mini-game dialogs play before doubling a reward. */
private const val GAME_VIDEO_AD = "in_game_video"

/**
 * Plane game result: the coins won (or a try-again text when [coin] is null); "watch video" plays
 * the game video and then runs [onDouble].
 */
class GameAdDialog : DialogFragment() {
    var coin: Int? = null
    var onDouble: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogGameAdBinding.inflate(inflater, container, false)
        binding.tvCoin.text = coin?.let { "+$it" } ?: "再来一次"
        binding.viewVedio.setOnClickListener {
            NormalAdDialogUtils.videoAdCloseCallback(this, binding.frameAd, GAME_VIDEO_AD) { onDouble() }
        }
        binding.imgDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        binding.txtDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}

/** Jump game result: the coins won; "double" plays the game video and then runs [onDouble]. */
class JumpDialog : DialogFragment() {
    var coin: Int = 0
    var onDouble: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogJumpBinding.inflate(inflater, container, false)
        binding.txtTips.text = "+$coin"
        binding.btnDoubleGlod.setOnClickListener {
            NormalAdDialogUtils.videoAdCloseCallback(this, binding.frameAd, GAME_VIDEO_AD) { onDouble() }
        }
        binding.imgDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        binding.txtDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}

/** A lottery draw that won nothing but the consolation coins. */
class LotteryFailDialog : DialogFragment() {
    var coin: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLotteryFailBinding.inflate(inflater, container, false)
        binding.txtContent.text = "+$coin"
        binding.imgDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        binding.txtDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
