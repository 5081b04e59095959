package stubserver;

import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * In-memory state of the backend stand-in: its settings (what a real backend keeps in its admin
 * tables) and everything the app's requests change. Coins are red coins: 100000 = 1 yuan, so one
 * cent is 1000 coins. Tests read and change it through {@link StubServer#state()}.
 */
public final class State {
    public Clock clock = Clock.systemDefaultZone();
    public final Random rnd = new Random(7);

    // settings
    public final Map<String, Object> videoConfig = map("sliding_times", 5, "circle_interval", 20,
            "not_arrived_index_page_popup_ad_time", 3, "free_for_several", 5, "unlock_for_several", 2);
    /** ad switches (video/getAdControl) and ad slot extend values (e.g. "rate"), by slot */
    public final Map<String, Object> adControl = map("in_ad1_chaping", 1, "in_ad3_chaping", 1, "in_ad4_chaping", 1,
            "in_ad5_chaping", 1, "in_xrhb1_video", 1, "in_qd1_video", 1);
    /** ad slot config served at ad/config (no path for it in the code): per slot its scripts (the source the ad module
     *  shows: adtype 12 full-screen video, 117 GDT banner inside a dialog) and extend values */
    public final Map<String, Map<String, Object>> adSlots = new LinkedHashMap<>();
    public int adBlack = 0;
    {
        for (String s : ("in_kaiping2 in_tab_chaping in_recycle_chaping in_dsp_video in_dsp1_video in_dsp_chaping in_dsp1_chaping "
                + "in_lqjl_video in_lqjl_chaping in_qbdy_video in_qbdy_chaping in_jjjs_video in_cg_video in_kspdb_video in_qd1_video "
                + "in_qd2_video in_ad1_chaping in_ad3_chaping in_ad4_chaping in_ad5_chaping in_xrhb1_video in_xrhb2_video "
                + "in_close_video in_notice_video in_notice_dialog in_task_video2 in_jingcai_video2 in_game_video in_game_video1 "
                + "in_game_video2 in_game_chaping in_kpop_chaping in_kpop_video in_mine_dialog in_txtzq_chaping in_txtzt_chaping "
                + "in_txtza_chaping in_txtzv_chaping in_withdraw003_video").split(" "))
            adSlots.put(s, map("extend", s.endsWith("_chaping") || s.equals("in_close_video") ? map("rate", "50") : map(),
                    "scripts", List.of(map("source", s.endsWith("_dialog") ? "gdt" : "gromore", "contentObj",
                            map("posid", "pos_" + s, "adtype", s.endsWith("_dialog") ? 117 : 12, "strategy_id", 1)))));
    }
    public final List<Map<String, Object>> navTabs = new ArrayList<>(List.of(
            map("path", "/module_ks_video/index", "name", "剧场"), map("path", "/module_video/index", "name", "视频"),
            map("path", "/module_task/index?url=https://h5.example/task", "name", "任务"), map("path", "/module_partner/index", "name", "合伙人"),
            map("path", "/module_mine/index", "name", "提现")));
    public final List<Map<String, Object>> levels = new ArrayList<>(List.of(
            map("level", 1, "ad_num", 10, "money", 0.3, "up_total", 1.0), map("level", 2, "ad_num", 30, "money", 1.0, "up_total", 5.0),
            map("level", 3, "ad_num", 60, "money", 5.0, "up_total", 20.0)));
    public final List<Map<String, Object>> upTotalConfig = new ArrayList<>(List.of(
            map("id", 1, "app_id", 1, "min", "0", "max", "1", "ratio", "1.0"), map("id", 2, "app_id", 1, "min", "1", "max", "10", "ratio", "0.8")));
    /** withdraw options: money in cents; condition active_days/level; times_per_day */
    public final List<Map<String, Object>> withdrawOptions = new ArrayList<>(List.of(
            map("id", 1, "money", 30, "type", 1, "name", "新人专享", "condition_type1", "active_days", "condition_value1", "1",
                    "condition_type2", "level", "condition_value2", "0", "consume_type1", "coin", "consume_value1", "30000", "times_per_day", 1),
            map("id", 2, "money", 100, "type", 2, "name", "每日提现", "condition_type1", "active_days", "condition_value1", "2",
                    "condition_type2", "level", "condition_value2", "1", "consume_type1", "coin", "consume_value1", "100000", "times_per_day", 1),
            map("id", 3, "money", 500, "type", 2, "name", "大额提现", "condition_type1", "active_days", "condition_value1", "7",
                    "condition_type2", "level", "condition_value2", "2", "consume_type1", "coin", "consume_value1", "500000", "times_per_day", 1)));
    public final List<Map<String, Object>> withdrawTaskConfig = new ArrayList<>(List.of(
            map("id", 1, "app_id", 1, "money", 30, "balance_task", 30000, "watch_task", 1, "login_task", 1),
            map("id", 2, "app_id", 1, "money", 100, "balance_task", 100000, "watch_task", 5, "login_task", 3)));
    public final int[] signInCoins = {1000, 2000, 3000, 5000, 8000, 10000, 30000};
    public int luckyRedPacketCoins = 30000;
    public int boxTimesPerDay = 10, boxCdSeconds = 600, boxMaxCoin = 5000;
    public final Map<String, Integer> redbagCoins = new HashMap<>(Map.of("redbag010", 2000, "redbag015", 5000));
    public final Map<String, Integer> gameCoinPerLevel = new HashMap<>(Map.of("plane", 200, "jump", 150, "fankuai", 100));
    /** daily tasks: kind sign|box|circle|finish counts today's sign-in, boxes, circle rewards, finishTask calls */
    public final List<Map<String, Object>> tasks = new ArrayList<>(List.of(
            map("task_id", 1, "title", "每日签到", "coin", 2000, "kind", "sign", "target", 1),
            map("task_id", 2, "title", "开启宝箱3次", "coin", 3000, "kind", "box", "target", 3),
            map("task_id", 3, "title", "领取时段红包5次", "coin", 3000, "kind", "circle", "target", 5),
            map("task_id", 2034, "title", "添加桌面小组件", "coin", 5000, "kind", "finish", "target", 1)));
    public final List<Map<String, Object>> strategyDialogs = new ArrayList<>(List.of(
            map("id", 1, "dialog_type", 1, "page_url", "", "coin", 500, "coin_id", "kd1"),
            map("id", 2, "dialog_type", 3, "page_url", "", "coin", 1000, "coin_id", "kd2")));
    public final Map<Integer, Integer> partnerLevelBonus = new HashMap<>(Map.of(1, 1, 2, 3, 3, 8));
    public final Map<String, Integer> payPrices = new HashMap<>(Map.of("1", 600, "2", 1800, "3", 6800));
    public int inviteRewardCoins = 10000, minRedCiWithdrawCents = 30, minPartnerWithdrawCents = 100;
    public int reviewState = 0, appState = 1;
    public String channel = "official", qid = "q0", contactQQ = "800012345";
    public final Map<String, Object> tagConfig = map("tags", List.of(1, 2), "score", 60, "x", 30, "y", 60, "risk_level", "low");
    public final Map<String, Object> competitors = map("packages", List.of());
    public final List<String> searchWords = new ArrayList<>(List.of("甜宠", "逆袭", "重生"));
    public final List<Map<String, Object>> notifyList = new ArrayList<>(List.of(
            map("id", 1, "show_id", 1, "ad_type", 3, "coin", 100, "background_img", "", "h5_url", "/app/index?tab=video",
                    "show_start_time", "08:00:00", "show_end_time", "22:00:00"),
            // the two dialog kinds: ad_type 1 a reward dialog, 2 one with a "double by video" button
            map("id", 2, "show_id", 2, "ad_type", 1, "coin", 50, "background_img", "", "h5_url", "/app/index?tab=video",
                    "show_start_time", "08:00:00", "show_end_time", "22:00:00"),
            map("id", 3, "show_id", 3, "ad_type", 2, "coin", 80, "background_img", "", "h5_url", "/app/index?tab=video",
                    "show_start_time", "08:00:00", "show_end_time", "22:00:00")));
    public final List<Map<String, Object>> notifyClicks = new ArrayList<>();

    // what requests change
    public final List<User> users = new ArrayList<>();
    public final Map<String, User> byToken = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat OAuth stand-in: code -> open_id, open_id -> access_token */
    public final Map<String, String> wxAccessTokens = new HashMap<>();
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    // sdk: what the event log, plugin and detection reports sent, in order
    public final List<Map<String, Object>> events = new ArrayList<>(), pluginReports = new ArrayList<>(), detectionReports = new ArrayList<>();
    /** the detection verdict: reward scale, reason, data-source status (4098 = matched) */
    public double detectionScale = 1.0;
    public int detectionReason = 0, detectionStatus = 4098;

    public static final class User {
        public int id, coin, redCoinToday, redCoinTotal, deleted, signInDays, luckyStatus, signedToday;
        public String token, udi, nick, avatar, phone = "", wx = "", withdrawHeadImg = "", inviteCode, lastSignDate = "";
        public Integer inviterId;
        public double bonusBalance;
        public String thisWeekBonus = "0.00";
        public LocalDate day;
        public final Set<LocalDate> activeDays = new LinkedHashSet<>();
        /** today's counters: "box", "circle", "finish:<taskId>", "withdraw:<optionId>", "redbag:<type>" */
        public final Map<String, Integer> today = new HashMap<>();
        public final Set<Integer> tasksClaimedToday = new LinkedHashSet<>();
        public long boxReadyAt;
        public Map<String, Object> pendingCircle;
        public final Map<String, Integer> gameWins = new HashMap<>();
        public final Set<Integer> dialogsClaimed = new LinkedHashSet<>();
        public final List<Map<String, Object>> feedback = new ArrayList<>();

        public boolean member() { return !phone.isEmpty() || !wx.isEmpty(); }
        public int count(String k) { return today.getOrDefault(k, 0); }
        public void inc(String k) { today.merge(k, 1, Integer::sum); }
    }

    public LocalDate today() { return LocalDate.now(clock); }
    public long now() { return clock.millis(); }

    public User user(String token) { return token == null ? null : byToken.get(token); }

    public User newUser(String udi) {
        User u = new User();
        u.id = 10000 + users.size() + 1;
        u.udi = udi;
        u.nick = "游客" + u.id;
        u.avatar = "https://backend.example/avatar/" + u.id + ".png";
        u.inviteCode = Integer.toString(u.id * 7 + 1000, 36).toUpperCase();
        users.add(u);
        return u;
    }

    /** a new session token; earlier sessions stay valid (// mine: the app binds WeChat with the token it held before the login answer) */
    public String issueToken(User u) {
        u.token = "tk" + u.id + "x" + Long.toHexString(rnd.nextLong() & 0xffffffffL);
        byToken.put(u.token, u);
        return u.token;
    }

    /** starts a new day for the user when the date changed, and counts today as an active day */
    public void touch(User u) {
        LocalDate d = today();
        if (!d.equals(u.day)) {
            u.day = d;
            u.today.clear();
            u.tasksClaimedToday.clear();
            u.redCoinToday = 0;
            u.signedToday = 0;
        }
        u.activeDays.add(d);
    }

    public void addCoins(User u, int coins) {
        u.coin += coins;
        if (coins > 0) { u.redCoinToday += coins; u.redCoinTotal += coins; }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
