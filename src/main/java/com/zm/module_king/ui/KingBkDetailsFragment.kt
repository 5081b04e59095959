package com.zm.module_king.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import com.zm.module_king.databinding.FragmentBaikeDetailsKingBinding
import org.json.JSONArray

/**
 * One baike article: the route argument "type" (1 to 4, the button pressed on the baike tab)
 * picks the entry of the app's asset king/baike.json whose title and text are shown.
 */
@Route(path = "/king/bk/bk_details")
class KingBkDetailsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaikeDetailsKingBinding.inflate(inflater, container, false)
        val type = arguments?.getInt("type", 1) ?: 1
        val articles = JSONArray(inflater.context.assets.open("king/baike.json").bufferedReader().use { it.readText() })
        val article = articles.getJSONObject(type - 1)
        binding.content.text = article.getString("title") + "\n\n" + article.getString("content")
        binding.closeIv.setOnClickListener { router.back() }
        return binding.root
    }
}
