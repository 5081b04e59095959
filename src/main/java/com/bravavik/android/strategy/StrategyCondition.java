package com.bravavik.android.strategy;

/**
 * One row of the strategy_condition table (StrategyDao). AdResultManager uses its own names for
 * some columns: revenue total = upTotal, ad count = prNum, average revenue = ecpmAvg, current
 * revenue = up, video/interstitial/dialog/splash/total shows = impressionVideo/Chaping/Dialog/
 * Kaiping/Total, total value = moneyTotal, register value = moneyLevel.
 */
public class StrategyCondition extends StrategyPersistentInfo {
    private int id;
    private double cpa;
    private double up;
    private double upMiddle;
    private double upTotal;
    private double ecpmAvg;
    private int prNum;
    private int withdrawalTimes;
    private double withdrawAmount;
    private double roi;
    private int payAppIns;
    private int impressionVideo;
    private int impressionChaping;
    private int impressionDialog;
    private int impressionKaiping;
    private int impressionTotal;
    private int level;
    private double moneyTotal;
    private double moneyLevel;
    private double moneyWithdraw;

    public int getId() { return id; }
    public void setId(int v) { id = v; }
    public double getCpa() { return cpa; }
    public void setCpa(double v) { cpa = v; }
    public double getUp() { return up; }
    public void setUp(double v) { up = v; }
    public double getUpMiddle() { return upMiddle; }
    public void setUpMiddle(double v) { upMiddle = v; }
    public double getUpTotal() { return upTotal; }
    public void setUpTotal(double v) { upTotal = v; }
    public double getEcpmAvg() { return ecpmAvg; }
    public void setEcpmAvg(double v) { ecpmAvg = v; }
    public int getPrNum() { return prNum; }
    public void setPrNum(int v) { prNum = v; }
    public int getWithdrawalTimes() { return withdrawalTimes; }
    public void setWithdrawalTimes(int v) { withdrawalTimes = v; }
    public double getWithdrawAmount() { return withdrawAmount; }
    public void setWithdrawAmount(double v) { withdrawAmount = v; }
    public double getRoi() { return roi; }
    public void setRoi(double v) { roi = v; }
    public int getPayAppIns() { return payAppIns; }
    public void setPayAppIns(int v) { payAppIns = v; }
    public int getImpressionVideo() { return impressionVideo; }
    public void setImpressionVideo(int v) { impressionVideo = v; }
    public int getImpressionChaping() { return impressionChaping; }
    public void setImpressionChaping(int v) { impressionChaping = v; }
    public int getImpressionDialog() { return impressionDialog; }
    public void setImpressionDialog(int v) { impressionDialog = v; }
    public int getImpressionKaiping() { return impressionKaiping; }
    public void setImpressionKaiping(int v) { impressionKaiping = v; }
    public int getImpressionTotal() { return impressionTotal; }
    public void setImpressionTotal(int v) { impressionTotal = v; }
    public int getLevel() { return level; }
    public void setLevel(int v) { level = v; }
    public double getMoneyTotal() { return moneyTotal; }
    public void setMoneyTotal(double v) { moneyTotal = v; }
    public double getMoneyLevel() { return moneyLevel; }
    public void setMoneyLevel(double v) { moneyLevel = v; }
    public double getMoneyWithdraw() { return moneyWithdraw; }
    public void setMoneyWithdraw(double v) { moneyWithdraw = v; }

    public double getTotalRevenue() { return upTotal; }
    public void setTotalRevenue(double v) { upTotal = v; }
    public int getAdCount() { return prNum; }
    public void setAdCount(int v) { prNum = v; }
    public double getAverageRevenue() { return ecpmAvg; }
    public void setAverageRevenue(double v) { ecpmAvg = v; }
    public void setCurrentRevenue(double v) { up = v; }
    public int getVideoCount() { return impressionVideo; }
    public void setVideoCount(int v) { impressionVideo = v; }
    public int getInterstitialCount() { return impressionChaping; }
    public void setInterstitialCount(int v) { impressionChaping = v; }
    public int getDialogCount() { return impressionDialog; }
    public void setDialogCount(int v) { impressionDialog = v; }
    public int getSplashCount() { return impressionKaiping; }
    public void setSplashCount(int v) { impressionKaiping = v; }
    public void setTotalShowCount(int v) { impressionTotal = v; }
    public double getTotalValue() { return moneyTotal; }
    public void setTotalValue(double v) { moneyTotal = v; }
    public void setRegisterValue(double v) { moneyLevel = v; }

    @Override
    public String toString() {
        return "StrategyCondition{" + "id=" + id + ", " + "cpa=" + cpa + ", " + "up=" + up + ", " + "upMiddle=" + upMiddle + ", " + "upTotal=" + upTotal + ", " + "ecpmAvg=" + ecpmAvg + ", " + "prNum=" + prNum + ", " + "withdrawalTimes=" + withdrawalTimes + ", " + "withdrawAmount=" + withdrawAmount + ", " + "roi=" + roi + ", " + "payAppIns=" + payAppIns + ", " + "impressionVideo=" + impressionVideo + ", " + "impressionChaping=" + impressionChaping + ", " + "impressionDialog=" + impressionDialog + ", " + "impressionKaiping=" + impressionKaiping + ", " + "impressionTotal=" + impressionTotal + ", " + "level=" + level + ", " + "moneyTotal=" + moneyTotal + ", " + "moneyLevel=" + moneyLevel + ", " + "moneyWithdraw=" + moneyWithdraw + "}";
    }
}
