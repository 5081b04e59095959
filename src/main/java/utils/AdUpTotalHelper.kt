/*
 * Computes a withdrawal amount from tiered ratios, loading the tiers from the server on a
 * background coroutine and falling back to built-in tiers. ensureConfigsLoaded starts a request
 * when the list is empty. Each failure retries until three requests have been made, after which
 * five default tiers are stored. calculateWithdrawMoney reads the same shared list, takes the
 * ratio of the first tier whose range holds the total, and returns 0.0 while no tiers are loaded.
 */
package utils

import com.zm.common.Kue
import configs.getErrorCode
import configs.getHttp
import data.WithdrawUpTotalConfigDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 提现阶梯比例辅助类
 * 当请求服务器UpTotalConfig失败或者接口没有返回数据,就使用默认配置.
 */
object AdUpTotalHelper {
    private val withdrawMoneyKey = "withdrawMoney"
    /**
     * Set to an empty list in init, then filled from the IO coroutine and read by
     * calculateWithdrawMoney.
     */
    private var upTotalConfigs: ArrayList<WithdrawUpTotalConfigDetailModel>? = null
    /**
     * Counts failed requests; reset to 0 after a response that returns at least one tier.
     */
    private var attemptCount = 0

    init {
        upTotalConfigs = ArrayList()
    }

    /**
     * 请求次数不足3次时重新请求，否则使用默认配置
     */
    private fun loadDefaultConfigs() {
        // The count is raised once per request, so three requests fail before the defaults are
        // used: after the third failure the count is 3 and the else branch runs.
        if (attemptCount < 3) {
            loadUpTotalAsync()
        } else {
            upTotalConfigs?.clear()
            // Tiers are half-open ranges [min, max) in ascending order; the last has an empty max
            // and supplies 0.2 for any total no earlier tier holds.
            upTotalConfigs?.add(WithdrawUpTotalConfigDetailModel(1, 74, "0", "0.5", "0.8", "", ""))
            upTotalConfigs?.add(WithdrawUpTotalConfigDetailModel(2, 74, "0.5", "1", "0.6", "", ""))
            upTotalConfigs?.add(WithdrawUpTotalConfigDetailModel(3, 74, "1", "2", "0.4", "", ""))
            upTotalConfigs?.add(WithdrawUpTotalConfigDetailModel(4, 74, "2", "5", "0.3", "", ""))
            upTotalConfigs?.add(WithdrawUpTotalConfigDetailModel(5, 74, "5", "", "0.2", "", ""))
        }
    }

    /**
     * 请求UpTotal，如果失败返回null
     * */
    private fun requestUpTotalConfig(): String? {
        // Counted before the call, so a request that throws still counts toward the three
        // attempts.
        attemptCount++
        val responseString =
            Kue.kue.getHttp()?.post { url = "video/getWithdrawUpTotalConfig";synch = true }
        val errorCode = responseString?.getErrorCode()
        // A null response, or an error code that is missing or non-zero, gives null, which the
        // caller treats as a failure.
        return if (errorCode == 0) responseString?.data else null
    }

    /**
     * 请求总的 UpTotal
     */
    private fun loadUpTotalAsync() {
        try {
            // The Deferred is never awaited; exceptions thrown inside the block reach
            // invokeOnCompletion instead.
            GlobalScope.async(context = Dispatchers.IO) {
                // 请求 UpTotal
                val dataJson = requestUpTotalConfig()
                if (null != dataJson) {
                    // An empty or non-object body returns without a retry or defaults, so the list
                    // stays as it was.
                    if (dataJson.isEmpty() || !dataJson.startsWith("{")) return@async
                    // JSONObject throws on malformed text, which completes the coroutine with a
                    // cause and so triggers loadDefaultConfigs below.
                    val data = JSONObject(dataJson)
                    // 解析 upTotal 实体
                    if (data.has("data")) {
                        // A data value that is not an array takes the same fallback as an empty
                        // array.
                        val upTotalJsonArray = data.optJSONArray("data") ?: return@async loadDefaultConfigs()
                        if (upTotalJsonArray.length() <= 0) {
                            loadDefaultConfigs()
                        } else {
                            // A successful load resets the count and replaces every tier at once.
                            attemptCount = 0
                            upTotalConfigs?.clear()
                            for (upTotalIndex in 0 until upTotalJsonArray.length()) {
                                val upTotalJson = upTotalJsonArray.optJSONObject(upTotalIndex)
                                upTotalConfigs?.add(
                                    WithdrawUpTotalConfigDetailModel(
                                        upTotalJson.optInt("id"),
                                        upTotalJson.optInt("app_id"),
                                        upTotalJson.optString("min"),
                                        upTotalJson.optString("max"),
                                        upTotalJson.optString("ratio"),
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                    }
                } else {
                    loadDefaultConfigs()
                }
            }.invokeOnCompletion { cause -> if (cause != null) loadDefaultConfigs() }
        } catch (e: Throwable) {
            // This catch covers failures while starting the coroutine; errors inside it go through
            // the completion handler.
            loadDefaultConfigs()
        }
    }

    /**
     * 按阶梯比例计算提现金额
     */
    fun calculateWithdrawMoney(upTotal: Double, upString: Double): Double {
        try {
            // The !! throws if the list is null, and the catch below turns that into 0.0.
            if (upTotalConfigs!!.size <= 0) {
                return 0.0
            }
            var ratio = 0.0
            // With the defaults, upTotal 1.5 skips [0, 0.5) and [0.5, 1), matches [1, 2) and takes
            // 0.4; with upString 10 the result is 4.0.
            for (configIndex in upTotalConfigs!!.indices) {
                // A tier with no max sets the ratio without leaving the loop, so a later matching
                // tier still overrides it.
                if (upTotalConfigs!![configIndex].max.isNullOrEmpty()) {
                    ratio = upTotalConfigs!![configIndex].ratio!!.toDouble()
                } else if (upTotal >= upTotalConfigs!![configIndex].min!!.toDouble() && upTotal < upTotalConfigs!![configIndex].max!!.toDouble()) {
                    ratio = upTotalConfigs!![configIndex].ratio!!.toDouble()
                    break
                }
            }
            // The product is computed in BigDecimal and truncated toward zero at four places, so
            // 0.3 × 0.12345 = 0.037035 becomes 0.0370.
            return BigDecimal.valueOf(ratio).multiply(BigDecimal.valueOf(upString)).setScale(4, RoundingMode.DOWN)
                .toDouble()
        } catch (error: java.lang.Exception) {
            // A NumberFormatException from a non-numeric min, max or ratio also lands here, and
            // the method returns 0.0.
            error.printStackTrace()
        }
        return 0.0
    }

    /**
     * 配置为空时重新请求
     */
    fun ensureConfigsLoaded() {
        // Requests only when the list is null or empty, so it does nothing once tiers are stored;
        // a call made while a request is still running starts another one.
        if (upTotalConfigs == null) {
            loadUpTotalAsync()
        } else if (upTotalConfigs!!.size <= 0) {
            loadUpTotalAsync()
        }
    }

    /**
     * Only exposes the constant; nothing in this object reads the key itself.
     */
    fun getWithdrawMoneyKey(): String {
        return withdrawMoneyKey
    }
}
