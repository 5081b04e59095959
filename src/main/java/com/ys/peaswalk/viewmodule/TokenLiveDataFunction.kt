/*
 * Maps any integer input to MainRepository's token LiveData. The input value itself is never used.
 */
package com.ys.peaswalk.viewmodule

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

import com.ys.peaswalk.repository.MainRepository

object TokenLiveDataFunction: Function<Int, LiveData<Boolean>> {
    override fun apply(input: Int): LiveData<Boolean> {
        return MainRepository.getToken()
    }

}
