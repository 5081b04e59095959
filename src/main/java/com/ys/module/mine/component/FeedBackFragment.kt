package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ys.module.mine.adapter.FeedBackAdapter
import com.ys.module.mine.viewmodel.FeedBackListViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment

/** Page 0 of the help screen: the user's feedback thread with the service's replies. */
class FeedBackFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(BaseActivity.activity).get(FeedBackListViewModel::class.java)
        viewModel.getList().observe(viewLifecycleOwner, Observer {
            (view as RecyclerView).adapter = FeedBackAdapter().apply { data = it.list }
        })
        viewModel.loadList()
    }
}
