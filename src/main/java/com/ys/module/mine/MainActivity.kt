/*
 * Shows the activity_main layout and, when button btn1 is tapped, pushes the route
 * /module_mine/index through mRouter.
 */
package com.ys.module.mine

import android.os.Bundle
import android.widget.Button
import com.zm.common.BaseActivity

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.btn1).setOnClickListener {
            mRouter.push("/module_mine/index")
        }
    }
}
