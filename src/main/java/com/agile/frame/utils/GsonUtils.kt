package com.agile.frame.utils

import com.google.gson.Gson

object GsonUtils {
    val gson = Gson()
}
