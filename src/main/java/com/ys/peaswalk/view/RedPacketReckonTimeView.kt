/*
 * Shows repeated countdown rounds as a progress bar and an "n/count" label. setData stores the
 * round length in seconds and the round count, then starts the first round. Each round ticks every
 * 500 ms, and its onFinish bumps the count, starts the next round and calls onTaskEnd once count
 * rounds are done. onPause and onReStart stop a round and resume it from the remaining
 * milliseconds.
 */
package com.ys.peaswalk.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.RedPacketReckonTimeViewBinding

class RedPacketReckonTimeView : RelativeLayout {
    val binding: RedPacketReckonTimeViewBinding
    var TAG = "RedPacketReckonTimeView"
    var timer: CountDownTimer?=null
    var timerCallback: TimerCallback? = null
    var currentCount = 0
    var time = 0L // 现在观看设置下一轮的时间
    var count = 0 // 现在观看设置的总次数
    var basicProgress = 0F // 基准值
    var currentProgress =0F // 当前进度
    /**
     * Written on every tick rather than in onPause, so onReStart resumes from the last tick.
     */
    var pauseTime = 0L // 暂停时剩余的毫秒数

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.red_packet_reckon_time_view, this, true
        )
    }

    private fun startTime(time: Long, count: Int,isReStart :Boolean = false) {
        timer?.cancel()
        timer=null
        val newTime:Long = if(isReStart){
            time
        }else{
            time * 1000
        }
        timer = object : CountDownTimer(newTime, 500) {
            override fun onFinish() {
                currentCount++
                binding.progressTv.text = "$currentCount/$count"
                currentProgress = 0F
                binding.countProgressView.setProgress(0F)
                // The next round starts before the limit check, so rounds keep running after
                // onTaskEnd with currentCount back at 0.
                startTime(this@RedPacketReckonTimeView.time, this@RedPacketReckonTimeView.count) // 重新开始
                if (currentCount >= count) {
                    // 本次倒计时任务结束
                    currentCount = 0
                    binding.progressTv.text = "$currentCount/$count"
                    (timerCallback)?.onTaskEnd()
                }
                Log.e(TAG, "onFinish")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Progress grows by a fixed step per tick instead of being derived from
                // millisUntilFinished, so a resumed round continues from the saved
                // currentProgress.
                currentProgress += basicProgress
                binding.countProgressView.setProgress(currentProgress)

                pauseTime = millisUntilFinished
                Log.e(TAG, "$currentProgress===${pauseTime/1000}===$newTime")
            }
        }
        timer?.start()
    }

    // 页面的生命周期和计时器联动
    fun onDestroy() {
        timer?.cancel()
        timer = null
    }
    // 保留当前计时状态
    fun onPause() {
        timer?.cancel()
        timer = null
        Log.e(TAG, "onPause$currentProgress")
    }
    // 继续当前计时状态
    fun onReStart() {
        binding.countProgressView.setProgress(currentProgress)
        // Passes true because pauseTime is already in milliseconds; later rounds still use time in
        // seconds.
        startTime(pauseTime,count,true) // 重新开始
        Log.e(TAG, "onPause$currentProgress")
    }

    // 设置参数开始倒计时
    fun setData(time: Long, count: Int) {
        this.time = time
        this.count = count
        val originalBasicProgress = (100 / time.toFloat()) // 最初的基准值
        // E.g. time 10 gives 100/10 = 10 per second, so 5 per 500 ms tick, about 20 ticks to reach
        // 100.
        basicProgress = originalBasicProgress / 2 // 每 500ms 走一次，所以需要减半
        binding.progressTv.text = "$currentCount/$count"
        binding.countProgressView.setProgress(0F)
        startTime(time, count)
    }

    interface TimerCallback{
        fun onTaskEnd()
    }
}
