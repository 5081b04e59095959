/*
 * Shows a page of four tappable rows that each open the same details route, passing the row's
 * position, 1 to 4, as the "type" argument. The view is inflated first. Only after it is created
 * does initView find the rows and attach listeners. Navigation goes through the router inherited
 * from BaseFragment.
 */
package com.zm.module_king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zm.common.BaseFragment

class KingBaiKeFragment: BaseFragment() {
    /**
     * The four rows stay null until initView runs. The safe calls there skip any row whose id is
     * absent from the layout.
     */
    var firstButton: LinearLayout ?=null
    var secondButton: LinearLayout ?=null
    var thirdButton: LinearLayout ?=null
    var fourthButton: LinearLayout ?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_baike_king, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        firstButton =view.findViewById(R.id.btn1)
        secondButton =view.findViewById(R.id.btn2)
        thirdButton =view.findViewById(R.id.btn3)
        fourthButton =view.findViewById(R.id.btn4)
        firstButton?.setOnClickListener {
            router.push("/king/bk/bk_details", mapOf("type" to 1))
        }
        secondButton?.setOnClickListener {
            router.push("/king/bk/bk_details", mapOf("type" to 2))
        }
        thirdButton?.setOnClickListener {
            router.push("/king/bk/bk_details", mapOf("type" to 3))
        }
        fourthButton?.setOnClickListener {
            router.push("/king/bk/bk_details", mapOf("type" to 4))
        }
    }
}
