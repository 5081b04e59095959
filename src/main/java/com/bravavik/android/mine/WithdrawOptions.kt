/*
 * Builds two fixed option lists of WithDrawEntity with amounts kept as strings: five withdrawal
 * amounts, and two packages with the first preselected.
 */
package com.bravavik.android.mine

import com.ys.module.mine.model.WithDrawEntity

/**
 * Returns the amounts in descending order, "10", "5", "1", "0.3" and "0.1", with none selected.
 */
fun createWithdrawAmounts(): ArrayList<WithDrawEntity> {
    val list: ArrayList<WithDrawEntity> = ArrayList<WithDrawEntity>()
    // info is reassigned to a new instance before each add, so every list entry is a distinct
    // object.
    var info = WithDrawEntity()
    info.selected = false
    info.money = "10"
    list.add(info)
    info = WithDrawEntity()
    info.selected = false
    info.money = "5"
    list.add(info)
    info = WithDrawEntity()
    info.selected = false
    info.money = "1"
    list.add(info)
    info = WithDrawEntity()
    info.selected = false
    info.money = "0.3"
    list.add(info)
    info = WithDrawEntity()
    info.selected = false
    info.money = "0.1"
    list.add(info)
    return list
}

/**
 * Returns "500", which is selected, followed by "300", which is not, so exactly one package starts
 * selected.
 */
fun createWithdrawPackages(): ArrayList<WithDrawEntity> {
    val packages: ArrayList<WithDrawEntity> = ArrayList<WithDrawEntity>()
    var dayInfo = WithDrawEntity()
    dayInfo.selected = true
    dayInfo.money = "500"
    packages.add(dayInfo)
    dayInfo = WithDrawEntity()
    dayInfo.selected = false
    dayInfo.money = "300"
    packages.add(dayInfo)
    return packages
}
