package com.ys.peaswalk.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ys.peaswalk.adapter.TtVideoHistoryAdapter
import com.ys.peaswalk.databinding.ActivityWatchHistoryBinding
import com.ys.peaswalk.utils.SaveVideoUtils
import com.zm.common.BaseActivity

/** 观看历史：本地保存的短剧记录，点击从保存的进度继续观看 */
class WatchHistoryActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WatchHistoryActivity::class.java))
        }
    }

    private val adapter = TtVideoHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWatchHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.rcyHistory.layoutManager = GridLayoutManager(this, 3)
        binding.rcyHistory.adapter = adapter
        adapter.setClickResult { item ->
            TtVideoDetailActivity.startActivity(item, item.maxUnlock, this)
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.updateData(ArrayList(SaveVideoUtils.billList), this)
    }
}
