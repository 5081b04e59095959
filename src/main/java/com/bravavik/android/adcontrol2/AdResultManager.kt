/*
 * Adds each ad result into a stored condition record, then derives a level and a launcher mode
 * from the running revenue total. recordAdResult reads the condition from StrategyDao. It adds
 * revenue from "pr" and show counts from "apo", then recomputes level, total value and register
 * value from the level list, and picks a mode from the revenue band before returning the record.
 * The level list is parsed once in init from the MMKV key "level_config". getRemainingCount reads
 * the same record and level list to estimate how many more ads the next threshold needs. Revenue
 * is kept in units that SCALE converts: thresholds are multiplied by it and bands are divided by
 * it.
 */
package com.bravavik.android.adcontrol2

import com.google.gson.Gson
import com.bravavik.android.config.LauncherFacade
import com.bravavik.android.storage.StrategyDao
import com.bravavik.android.strategy.StrategyPersistentInfo
import com.tencent.mmkv.MMKV
import com.zm.common.util.LogUtils
import data.LevelConfigEntity
import utils.RLog
import java.math.BigDecimal
import java.math.RoundingMode

object AdResultManager {

    const val TAG = "AdResultManager"
    private const val SCALE = 100000
    /*
    当前liver*/
    private var currentLevel = 0

    /*
    广告字符串*/
    private var lastPlacement = ""

    /*
     * liver集合*/
    private var levelConfig: LevelConfigEntity? = null

    /** 记录一次广告事件，并进行查询关卡升级 **/
    fun recordAdResult(params: MutableMap<String, Any>): StrategyPersistentInfo {
        RLog.show("ad回调数据 = $params")
        val condition = StrategyDao.queryCondition()
        currentLevel=condition.getLevel()
        if (params.containsKey("pr")) {
            // "pr" must be a String holding a number; another type or unparsable text throws. A
            // value of zero or less leaves revenue, count and average unchanged.
            val doubleValue = (params["pr"] as String).toDouble()
            if (doubleValue > 0) {
                //总收益
                val totalEarn = condition.getTotalRevenue() + doubleValue
                // The stored total is rounded to 3 places, while the average below uses the
                // unrounded totalEarn.
                condition.setTotalRevenue(BigDecimal(totalEarn).setScale(3, RoundingMode.HALF_UP).toDouble())
//        广告次数
                condition.setAdCount(condition.getAdCount() + 1)
//        平均每次
                condition.setAverageRevenue(
                    BigDecimal(totalEarn).divide(
                        BigDecimal(condition.getAdCount()),
                        5,
                        RoundingMode.HALF_UP
                    ).toDouble()
                )
                //            当前数据,注册总值
                val bigDecimal: BigDecimal = BigDecimal(doubleValue)
                    .divide(BigDecimal(SCALE), 3, RoundingMode.HALF_UP)
                condition.setCurrentRevenue(
                    BigDecimal(bigDecimal.toDouble())
                        .setScale(3, RoundingMode.HALF_UP).toDouble()
                )

            }
        }

        if (params.containsKey("apo")) {
            lastPlacement =params["apo"] as String
            // Checks run in order and the first matching substring wins, so "video_dialog" counts
            // as video. A placement matching none is counted nowhere.
            if (lastPlacement.contains("video")) {
                condition.setVideoCount(condition.getVideoCount() + 1)
            } else if (lastPlacement.contains("chaping")) {
                condition.setInterstitialCount(condition.getInterstitialCount() + 1)
            } else if (lastPlacement.contains("dialog")) {
                condition.setDialogCount(condition.getDialogCount() + 1)
            } else if (lastPlacement.contains("kaiping")) {
                condition.setSplashCount(condition.getSplashCount() + 1)
            }
        }
        // Rebuilt from the four counters on each call, so it always equals their sum.
        condition.setTotalShowCount(condition.getVideoCount() + condition.getInterstitialCount() + condition.getDialogCount() + condition.getSplashCount())
        // 检查等级升级
        if (levelConfig!=null&&!levelConfig!!.data.isEmpty()) {
            // Total value is reset, then each level whose condition holds adds its money. Item 0
            // matches only while below its threshold, later items when at or above theirs. The
            // last match sets level and register value, so an ascending list is assumed. With
            // thresholds 0.1, 0.5, 1.0 and a total of 60000, only item 1 matches.
            condition.setTotalValue(0.0)
            for (i in levelConfig!!.data.indices) {
                val levelItem = levelConfig!!.data[i]
                if (i==0){
                    if (condition.getTotalRevenue() < levelItem.up_total*SCALE){
                        condition.setLevel(levelItem.level)
                        //总价值
                        condition.setTotalValue(condition.getTotalValue()+(levelItem.money))
                        //注册价值
                        condition.setRegisterValue(levelItem.money)
                    }
                }else{
                    if (condition.getTotalRevenue() >= levelItem.up_total*SCALE){
                        condition.setLevel(levelItem.level)
                        //总价值
                        condition.setTotalValue(condition.getTotalValue()+(levelItem.money))
                        //注册价值
                        condition.setRegisterValue(levelItem.money)
                    }
                }
            }
        }
        // Bands are 0.2 wide and disjoint, so at most one setMode runs per call. Below 0.2 no mode
        // is set; a total of 30000 gives 0.3, the first band.
        val d1 = condition.getTotalRevenue() / SCALE
        if (d1 >= 0.2 && d1 < 0.4) {
            LauncherFacade.setMode(607)
        }
        if (d1 >= 0.4 && d1 < 0.6) {
            LauncherFacade.setMode(608)
        }
        if (d1 >= 0.6 && d1 < 0.8) {
            LauncherFacade.setMode(609)
        }
        if (d1 >= 0.8 && d1 < 1) {
            LauncherFacade.setMode(610)
        }
        if (d1 >= 1 && d1 < 1.2) {
            LauncherFacade.setMode(611)
        }
        if (d1 >= 1.2 && d1 < 1.4) {
            LauncherFacade.setMode(612)
        }
        if (d1 >= 1.4 && d1 < 1.6) {
            LauncherFacade.setMode(613)
        }
        if (d1 >= 1.6 && d1 < 1.8) {
            LauncherFacade.setMode(614)
        }
        if (d1 >= 1.8 && d1 < 2) {
            LauncherFacade.setMode(615)
        }
        if (d1 >= 2 && d1 < 2.2) {
            LauncherFacade.setMode(616)
        }
        if (d1 >= 2.2 && d1 < 2.4) {
            LauncherFacade.setMode(617)
        }
        if (d1 >= 2.5) {
            LauncherFacade.setMode(618)
        }
        RLog.show("本次插入数据 = $condition")
        return condition

    }

    /** 获取距离下一级还需要多少次广告 **/
    fun getRemainingCount(): Int {
        return try {
            var result = 1


            val condition = StrategyDao.queryCondition()

            // Without a level list the estimate is 1.
            if (levelConfig==null||levelConfig!!.data.isEmpty()) return result
            val size = levelConfig!!.data.size
            // The current level number is used as the index of the next threshold; when it is at
            // or past the end, the result stays 1.
            if (size>condition.getLevel()){
                val levelItem = levelConfig!!.data[condition.getLevel()]
                // Threshold 1.0 gives 100000; with a total of 60000 and an average of 2000 the
                // result is 20. Double division by a zero average does not throw; toInt turns
                // Infinity into Int.MAX_VALUE and NaN into 0.
                result = ((levelItem.up_total * SCALE - condition.getTotalRevenue()) / condition.getAverageRevenue()).toInt()

            }
            result
        }catch (e:Throwable){
            1
        }

    }
    init {
        LogUtils.tag("AdResultManager").d("initLevel")
        // A missing key gives a null string, which Gson parses to null, so levelConfig stays null
        // and both level passes are skipped.
        levelConfig = Gson().fromJson(MMKV.defaultMMKV().decodeString("level_config"),LevelConfigEntity::class.java)
    }
}
