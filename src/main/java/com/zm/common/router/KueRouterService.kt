package com.zm.common.router

import com.alibaba.android.arouter.facade.template.IProvider

/** A service other modules reach by path through [KueRouter.service]. */
interface KueRouterService : IProvider
