package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static stubserver.State.map;

/**
 * Stand-in for the app's own backend (api.example, backend.example, ... and WeChat's OAuth endpoint):
 * an HTTPS server on 127.0.0.1:443 (and plain HTTP on :80 for test-api.example) answering every path
 * the app calls in its envelope {error_code, error_message, data}, computed from the request and the
 * in-memory {@link State}. The host names reach it through the hosts file and trust store that
 * build/android.groovy makes in target/stub-server (see README "Backend stand-in"). The user is the
 * one whose token the request carries: "Authorization: Bearer &lt;token&gt;", a "token" header or a
 * "token" field.
 */
public final class StubServer {
    private static StubServer running;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int NOT_LOGGED_IN = 401, NOT_FOUND = 404, REFUSED = 409, MISSING = 422;

    private final State state = new State();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer https, http;

    /** Starts the shared instance once; later calls return it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start (run through mvn: it needs target/stub-server)", e);
            }
        }
        return running;
    }

    public static State state() {
        return start().state;
    }

    private StubServer() throws Exception {
        char[] pw = "changeit".toCharArray();
        File dir = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-server/truststore.p12")).getParentFile();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "keystore.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByName("api.example"); // the hosts file's address
        HttpsServer s = null;
        HttpServer h = null;
        for (int tries = 0; ; tries++) { // another test JVM on this machine may hold the ports: wait for it
            try {
                s = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                h = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
                break;
            } catch (BindException e) {
                if (s != null) s.stop(0);
                s = null;
                if (tries == 600) throw e;
                if (tries == 0) System.err.println("stub-server: ports 443/80 in use, waiting up to 10 minutes");
                Thread.sleep(1000);
            }
        }
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        https = s;
        http = h;
        routes();
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", this::exchange);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    // ------------------------------------------------------------------ plumbing

    /** a refusal: answered with the app's error envelope */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** an answer that is not in the envelope (WeChat OAuth, anchor report, uploaded files) */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(Object json) {
            this(GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** one request: its fields (query, JSON, form or multipart) and the caller's token */
    final class Req {
        final Map<String, Object> p = new HashMap<>();
        final String path, token, remote;

        Req(HttpExchange ex, String path, byte[] body) {
            this.path = path;
            query(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                multipart(type, body);
            } else if (text.startsWith("{")) {
                Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
                Object wrapped = json.get("nameValuePairs"); // an org.json.JSONObject body written by Gson
                p.putAll(json.size() == 1 && wrapped instanceof Map ? (Map<String, Object>) wrapped : json);
            } else {
                query(text);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : ex.getRequestHeaders().getFirst("token");
            token = t != null && !t.isEmpty() ? t : s("token");
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        private void query(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(String type, byte[] body) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : all.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find()) continue;
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    p.put("filename", file.group(1));
                    p.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String k) {
            Object v = p.get(k);
            if (v instanceof Double && (Double) v % 1 == 0) return Long.toString(((Double) v).longValue());
            return v == null ? null : v.toString();
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(MISSING, "缺少参数 " + k);
            return v;
        }

        int needInt(String k) {
            try {
                return new BigDecimal(need(k)).intValue();
            } catch (NumberFormatException e) {
                throw new Fail(MISSING, "参数错误 " + k);
            }
        }

        /** the caller, by token; a new day starts its daily counters */
        State.User u() {
            State.User u = state.user(token);
            if (u == null || u.deleted == 1) throw new Fail(NOT_LOGGED_IN, "请先登录");
            state.touch(u);
            return u;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        Object answer;
        try {
            Function<Req, Object> route = routes.get(path);
            if (route == null) route = routes.get("*/" + path.substring(path.lastIndexOf('/') + 1)); // device API under common/ or api/
            if (route == null) route = routes.get(path.replaceFirst("/.*", "/*"));
            if (route == null) {
                status = 404;
                throw new Fail(NOT_FOUND, "no such path: " + path);
            }
            Req req = new Req(ex, path, in);
            synchronized (state) {
                answer = route.apply(req);
            }
        } catch (Fail f) {
            answer = new Raw(map("error_code", f.code, "error_message", f.getMessage(), "data", null));
        } catch (RuntimeException e) {
            status = 500;
            answer = new Raw(map("error_code", 500, "error_message", String.valueOf(e), "data", null));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer : new Raw(map("error_code", 0, "error_message", "", "data", answer));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        State st = state;
        // account
        on("common/login/temp", r -> {
            // The device layer's udi, empty until the device is registered (nothing in the app
            // registers it at start): a tourist is then kept per empty udi.
            String udi = r.s("udi") == null ? "" : r.s("udi");
            State.User u = st.users.stream().filter(x -> udi.equals(x.udi) && !x.member() && x.deleted == 0).findFirst().orElse(null);
            if (u == null) {
                u = st.newUser(udi);
                invite(u, r.s("inviter_code"));
            }
            st.issueToken(u);
            st.touch(u);
            return userJson(u);
        });
        on("common/refresh", r -> map("token", r.u().token));
        on("common/user", r -> userJson(r.u()));
        on("common/send_code_check", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(REFUSED, "手机号格式错误");
            st.smsCodes.put(phone, String.format("%06d", st.rnd.nextInt(1000000)));
            return map();
        });
        on("common/login/phone", r -> {
            // mine: the udi is empty while nothing registers the device (as for common/login/temp)
            String phone = r.need("phone"), code = r.need("code"), udi = r.s("udi") == null ? "" : r.s("udi");
            checkCode(phone, code);
            State.User u = st.users.stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
            if (u == null) (u = tourist(r, udi)).phone = phone;
            return login(u);
        });
        on("common/bind/phone", r -> {
            State.User u = r.u();
            String phone = r.need("phone"), code = r.need("code");
            r.need("udi");
            checkCode(phone, code);
            if (st.users.stream().anyMatch(x -> x != u && phone.equals(x.phone))) throw new Fail(REFUSED, "该手机号已绑定其他账号");
            u.phone = phone;
            return userJson(u);
        });
        on("sns/oauth2/access_token", r -> { // api.weixin.qq.com: WeChat's OAuth exchange of an auth code
            String code = r.s("code");
            if (code == null || code.isEmpty()) return new Raw(map("errcode", 40029, "errmsg", "invalid code"));
            String openId = "o" + Integer.toHexString(code.hashCode()), token = "at" + Long.toHexString(st.rnd.nextLong() & 0xffffffffL);
            st.wxAccessTokens.put(openId, token);
            return new Raw(map("access_token", token, "expires_in", 7200, "refresh_token", "rt" + token, "openid", openId, "scope", "snsapi_userinfo"));
        });
        on("common/login/wx", r -> {
            String openId = r.need("open_id"), udi = r.s("udi") == null ? "" : r.s("udi"); // mine: may be empty, as above
            checkWx(openId, r.need("access_token"));
            State.User u = st.users.stream().filter(x -> openId.equals(x.wx)).findFirst().orElse(null);
            if (u == null) {
                u = tourist(r, udi);
                u.wx = openId;
                u.nick = "微信用户" + openId.substring(1, 5);
                invite(u, r.s("inviter_code"));
            }
            return login(u);
        });
        on("common/bind/wx", r -> {
            State.User u = r.u();
            String openId = r.need("open_id"), type = r.need("type");
            checkWx(openId, r.need("access_token"));
            if (st.users.stream().anyMatch(x -> x != u && openId.equals(x.wx))) throw new Fail(REFUSED, "该微信已绑定其他账号");
            u.wx = openId;
            if (type.equals("2")) u.withdrawHeadImg = u.avatar; // bound for withdrawals
            return userJson(u);
        });
        on("common/user/delete", r -> {
            State.User u = r.u();
            u.deleted = 1;
            st.byToken.remove(u.token);
            return userJson(u);
        });
        on("userInvitation/invitationOtherUser", r -> {
            String err = invite(r.u(), r.need("invitation_code"));
            if (err != null) throw new Fail(REFUSED, err);
            return map();
        });

        // settings the app reads at start
        on("video/config", r -> new HashMap<>(st.videoConfig));
        on("video/getAdControl", r -> new HashMap<>(st.adControl));
        on("ad/config", r -> map("black", st.adBlack, "slots", st.adSlots));
        on("common/nav/getNewNav", r -> st.navTabs);
        on("ciCommon/red_ci/withdraw/level_conf", r -> st.levels);
        on("video/getWithdrawUpTotalConfig", r -> st.upTotalConfig);
        on("video/getWithdrawTaskConfig", r -> st.withdrawTaskConfig);
        on("common/getContactQQ", r -> st.contactQQ);
        on("common/huawei/switchStatus", r -> map("state", st.reviewState));
        on("common/getAsyncTime", r -> map("device_brand", r.need("device_brand"), "time", st.now() / 1000));
        on("common/jp", r -> {
            r.need("ver");
            return rc4(st.competitors);
        });
        on("common/GetTagConfig", r -> rc4(st.tagConfig));
        on("api/common/getIp", r -> {
            r.need("sign");
            r.need("ts");
            return r.remote;
        });
        on("search/default/list", r -> map("searchDefaultList", st.searchWords));
        on("notify/list", r -> st.notifyList);
        on("notify/click", r -> {
            st.notifyClicks.add(map("id", r.s("id"), "show_id", r.s("show_id"), "ad_type", r.s("ad_type")));
            return map();
        });
        on("notify/reward", r -> {
            State.User u = r.u();
            int coin = 0; // the notification's coins, twice when doubled
            for (Map<String, Object> n : st.notifyList) if (String.valueOf(n.get("id")).equals(r.s("id"))) coin = (Integer) n.get("coin");
            if ("1".equals(r.s("is_double"))) coin *= 2;
            u.coin += coin;
            return map("coin", coin);
        });

        // balance, rewards, tasks
        on("video/ci/getRedCi", r -> {
            State.User u = r.u();
            return map("money", money(u.coin), "redCoin", u.coin, "redCoinToday", u.redCoinToday, "redCoinTotal", u.redCoinTotal);
        });
        on("common/redCoin/userGetRedCoin", r -> {
            State.User u = r.u();
            String type = r.need("redbagtype");
            int coin;
            if (type.equals("redbag003")) {
                coin = takeCircle(u, false);
            } else if (type.equals("redbag005")) {
                coin = openBox(u);
            } else {
                Integer c = st.redbagCoins.get(type);
                if (c == null) throw new Fail(REFUSED, "未知红包类型 " + type);
                coin = c;
                u.inc("redbag:" + type);
            }
            st.addCoins(u, coin);
            return map("get_icon", Integer.toString(coin));
        });
        on("video/box/getInfo", r -> {
            State.User u = r.u();
            return map("can_receive_times", st.boxTimesPerDay - u.count("box"), "cd_time", Math.max(0, (u.boxReadyAt - st.now() + 999) / 1000),
                    "max_coin", st.boxMaxCoin, "today_received_times", u.count("box"));
        });
        on("video/box/receiveReward", r -> {
            State.User u = r.u();
            int coin = openBox(u);
            st.addCoins(u, coin);
            return map("cd_time", st.boxCdSeconds, "coin", coin);
        });
        on("video/circle/getReward", r -> {
            State.User u = r.u();
            if (u.pendingCircle == null) {
                int coin = 100 + st.rnd.nextInt(401);
                u.pendingCircle = map("task_id", u.count("circle") + 1, "max_coin", coin * 3, "coin", coin, "red_packet", coin);
            }
            return u.pendingCircle;
        });
        on("video/circle/receiveReward", r -> {
            State.User u = r.u();
            Map<String, Object> c = u.pendingCircle;
            int coin = takeCircle(u, r.need("type").equals("1"));
            st.addCoins(u, coin);
            return map("task_id", c.get("task_id"), "max_coin", c.get("max_coin"), "coin", coin, "red_packet", coin);
        });
        on("video/task/getTasks", r -> {
            State.User u = r.u();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.tasks) {
                Map<String, Object> m = new HashMap<>(t);
                m.put("progress", Math.min(progress(u, t), (Integer) t.get("target")));
                m.put("button_status", taskStatus(u, t));
                out.add(m);
            }
            return out;
        });
        on("video/task/receiveTaskRewards", r -> {
            State.User u = r.u();
            Map<String, Object> t = task(r.needInt("task_id"));
            boolean all = r.need("type").equals("1");
            if (taskStatus(u, t) != 1) throw new Fail(REFUSED, taskStatus(u, t) == 2 ? "奖励已领取" : "任务未完成");
            int base = (Integer) t.get("coin"), coin = all ? base * 2 : base;
            u.tasksClaimedToday.add((Integer) t.get("task_id"));
            st.addCoins(u, coin);
            return map("task_id", t.get("task_id"), "max_coin", base * 2, "coin", coin, "red_packet", coin);
        });
        on("ciCommon/task/bddTask/finishTask", r -> {
            State.User u = r.u();
            Map<String, Object> t = task(r.needInt("taskId"));
            if (!"finish".equals(t.get("kind"))) throw new Fail(REFUSED, "该任务不能直接完成");
            u.inc("finish:" + t.get("task_id"));
            return map("task_id", t.get("task_id"), "button_status", taskStatus(u, t));
        });
        on("video/userActiveDay", r -> map("activeDay", r.u().activeDays.size()));
        on("common/user/active_days", r -> map("active_days", r.u().activeDays.size()));
        on("video/luckyRedPacket/info", r -> {
            State.User u = r.u();
            return map("red_coin_count", st.luckyRedPacketCoins, "receive_reward_status", u.luckyStatus);
        });
        on("video/luckyRedPacket/receiveReward/v2", r -> {
            State.User u = r.u();
            if (u.luckyStatus == 1) throw new Fail(REFUSED, "红包已领取");
            String type = r.s("type") == null ? "1" : r.s("type"); // 1: plain, 2: after the video (double)
            if (!type.equals("1") && !type.equals("2")) throw new Fail(REFUSED, "参数错误 type");
            int coin = st.luckyRedPacketCoins * Integer.parseInt(type);
            u.luckyStatus = 1;
            st.addCoins(u, coin);
            return map("red_coin_count", coin, "receive_reward_status", 1);
        });
        on("video/signIn/info", r -> {
            State.User u = r.u();
            streak(u);
            boolean signed = st.today().toString().equals(u.lastSignDate);
            return map("sign_in_days", u.signInDays, "today_sign_in_status", signed ? 1 : 0, "is_lock", signed);
        });
        on("video/signIn/act/v2", r -> {
            State.User u = r.u();
            streak(u);
            if (st.today().toString().equals(u.lastSignDate)) throw new Fail(REFUSED, "今日已签到");
            int coin = st.signInCoins[u.signInDays++];
            u.lastSignDate = st.today().toString();
            u.inc("sign");
            st.addCoins(u, coin);
            return map("sign_in_days", u.signInDays, "today_sign_in_status", 1, "money", coin);
        });
        for (String game : new String[]{"plane", "jump", "fankuai"}) {
            on("ciCommon/" + game + "/win", r -> {
                State.User u = r.u();
                int level = r.needInt("level");
                if (level < 1) throw new Fail(REFUSED, "参数错误 level");
                int coin = st.gameCoinPerLevel.get(game) * level;
                u.gameWins.put(game + ":" + level, coin);
                st.addCoins(u, coin);
                return map("coin", coin, "level", level, "redCoin", u.coin, "money", money(u.coin));
            });
            on("ciCommon/" + game + "/d_view", r -> { // doubles the last win at that level, once
                State.User u = r.u();
                int level = r.needInt("level");
                Integer coin = u.gameWins.remove(game + ":" + level);
                if (coin == null) throw new Fail(REFUSED, "没有可翻倍的奖励");
                st.addCoins(u, coin);
                return map("coin", coin, "level", level, "redCoin", u.coin, "money", money(u.coin));
            });
        }
        on("walk/strategy_dialog/get_list", r -> {
            State.User u = r.u();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : st.strategyDialogs)
                if ((Integer) d.get("coin") == 0 || !u.dialogsClaimed.contains((Integer) d.get("id"))) out.add(d);
            return out;
        });
        on("walk/strategy_dialog/send_ci", r -> {
            State.User u = r.u();
            int id = r.needInt("dialog_id"), coin = r.needInt("coin");
            String coinId = r.need("coin_id");
            Map<String, Object> d = st.strategyDialogs.stream().filter(x -> x.get("id").equals(id)).findFirst()
                    .orElseThrow(() -> new Fail(REFUSED, "弹窗不存在"));
            if (!d.get("coin").equals(coin) || !d.get("coin_id").equals(coinId)) throw new Fail(REFUSED, "奖励不匹配");
            if (!u.dialogsClaimed.add(id)) throw new Fail(REFUSED, "奖励已领取");
            st.addCoins(u, coin);
            return map("coin", coin, "redCoin", u.coin);
        });

        // withdrawals
        on("ciCommon/red_ci/withdraw/list/v2", r -> {
            State.User u = r.u();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.withdrawOptions) {
                Map<String, Object> m = new HashMap<>(o);
                int left = (Integer) m.remove("times_per_day") - u.count("withdraw:" + o.get("id"));
                m.put("can_withdraw_times_today", left > 0 ? left : -1); // negative: none left today
                out.add(m);
            }
            return out;
        });
        on("ciCommon/red_ci/withdraw/apply/v2", r -> {
            State.User u = r.u();
            int amount = r.needInt("amount"), level = r.needInt("level");
            String type = r.need("type");
            Map<String, Object> o = st.withdrawOptions.stream().filter(x -> x.get("money").equals(amount)).findFirst()
                    .orElseThrow(() -> new Fail(REFUSED, "没有该提现金额"));
            if (u.withdrawHeadImg.isEmpty()) throw new Fail(REFUSED, "请先绑定微信");
            if (u.activeDays.size() < Integer.parseInt((String) o.get("condition_value1"))) throw new Fail(REFUSED, "活跃天数不足");
            if (level < Integer.parseInt((String) o.get("condition_value2"))) throw new Fail(REFUSED, "等级不足");
            if (u.count("withdraw:" + o.get("id")) >= (Integer) o.get("times_per_day")) throw new Fail(REFUSED, "今日提现已达上限");
            int coins = Integer.parseInt((String) o.get("consume_value1"));
            if (u.coin < coins) throw new Fail(REFUSED, "余额不足");
            u.inc("withdraw:" + o.get("id"));
            return withdraw(u, "red_ci", amount, coins, map("option_id", o.get("id"), "type", type, "level", level, "oaid", r.s("oaid"), "imei", r.s("imei")));
        });
        on("video/redCiWithdraw", r -> {
            State.User u = r.u();
            int amount = r.needInt("amount");
            r.need("withdraw_type");
            if (amount < st.minRedCiWithdrawCents) throw new Fail(REFUSED, "未达到提现门槛");
            if (u.coin < amount * 1000) throw new Fail(REFUSED, "余额不足");
            return withdraw(u, "red_ci_quick", amount, amount * 1000, map("oaid", r.s("oaid"), "imei", r.s("imei")));
        });

        // partner programme
        on("common/partner/info", r -> {
            State.User u = r.u();
            return map("active_points", points(u), "bonus_balance", u.bonusBalance, "continuation_active_days", activeStreak(u),
                    "friends_count", friends(u), "level", partnerLevel(u), "this_week_bonus", u.thisWeekBonus);
        });
        on("video/partner/bonusPrediction/list", r -> {
            r.u();
            List<Map<String, Object>> list = new ArrayList<>();
            int total = 0;
            for (int level = 1; level <= 3; level++) {
                int lv = level, num = (int) st.users.stream().filter(x -> x.deleted == 0 && partnerLevel(x) == lv).count();
                int every = st.partnerLevelBonus.get(level);
                total += num * every;
                list.add(map("every_bonus", every, "level", level, "num", num, "total_bonus", Integer.toString(num * every)));
            }
            return map("list", list, "total", Integer.toString(total));
        });
        on("video/partner/withdraw/add", r -> {
            State.User u = r.u();
            int amount = r.needInt("amount");
            r.need("withdraw_type");
            if (amount < st.minPartnerWithdrawCents) throw new Fail(REFUSED, "未达到提现门槛");
            if (amount > Math.round(u.bonusBalance * 100)) throw new Fail(REFUSED, "分红余额不足");
            u.bonusBalance = (Math.round(u.bonusBalance * 100) - amount) / 100.0;
            return withdraw(u, "partner", amount, 0, map("oaid", r.s("oaid"), "imei", r.s("imei")));
        });
        on("common/invite_url", r -> inviteUrl(r.u()));
        on("shareQrcode/getData", r -> {
            State.User u = r.u();
            return map("url", inviteUrl(u), "invitation_code", u.inviteCode);
        });

        // push ids, pay, feedback, uploads
        Function<Req, Object> cid = r -> {
            Map<String, Object> d = st.devices.computeIfAbsent(r.need("udi"), k -> new HashMap<>());
            r.p.forEach((k, v) -> { if (k.endsWith("_cid") || k.equals("app_code")) d.put(k, v); });
            return map();
        };
        on("common/uploadCid", cid);
        on("common/push/cid_upload", cid);
        on("api/regCid", r -> {
            r.need("app_code");
            return cid.apply(r);
        });
        on("user/pay", r -> {
            State.User u = r.u();
            String moneyType = r.need("money_type");
            Integer price = st.payPrices.get(moneyType);
            if (price == null) throw new Fail(REFUSED, "没有该商品");
            String no = "P" + (st.orders.size() + 1) + "U" + u.id, nonce = Long.toHexString(st.rnd.nextLong() & 0xffffffffL);
            String ts = Long.toString(st.now() / 1000), prepay = "wx" + no;
            st.orders.add(map("order_no", no, "user_id", u.id, "money_type", moneyType, "price", price, "status", "created"));
            return map("order_no", no, "app_response", map("appid", "wxstub", "partnerid", "stub", "prepayid", prepay, "noncestr", nonce,
                    "timestamp", ts, "sign", md5(prepay + nonce + ts), "package", "Sign=WXPay"));
        });
        on("user/feedback/add", r -> {
            State.User u = r.u();
            u.feedback.add(map("content", r.need("content"), "contact_way", r.s("contact_way"), "img_url", r.s("url"),
                    "created_at", st.today().toString(), "type", "1"));
            return map();
        });
        on("user/feedback/list", r -> map("list", r.u().feedback));
        on("upload", r -> {
            if (!(r.p.get("file") instanceof byte[])) throw new Fail(MISSING, "缺少参数 file");
            String name = st.uploads.size() + 1 + "-" + String.valueOf(r.s("filename")).replaceAll("[^A-Za-z0-9._-]", "");
            st.uploads.put(name, (byte[]) r.p.get("file"));
            return "https://backend.example/uploads/" + name;
        });
        on("uploads/*", r -> {
            byte[] f = st.uploads.get(r.path.substring("uploads/".length()));
            if (f == null) throw new Fail(NOT_FOUND, "no such file");
            return new Raw(f, "application/octet-stream");
        });

        // device API (DeviceRepository): <common|api>/<call>
        on("*/createUdi", r -> {
            r.need("time");
            String udi = r.s("udi") != null && !r.s("udi").isEmpty() ? r.s("udi") : "udi" + Long.toHexString(st.rnd.nextLong() & 0xffffffffffL);
            st.devices.computeIfAbsent(udi, k -> new HashMap<>()).put("oaid", r.s("oaid"));
            return map("udi", udi, "channel", st.channel, "request_qid", st.qid, "c", Long.toString(st.now() / 1000));
        });
        on("*/uploadInfo", r -> {
            String udi = r.s("udi");
            if (udi != null) st.devices.computeIfAbsent(udi, k -> new HashMap<>()).putAll(r.p);
            return map("udi", udi, "qid", st.qid, "request_qid", st.qid);
        });
        on("*/startAppState", r -> map("state", st.appState, "channel", st.channel, "request_qid", st.qid));
        on("*/reportBasic", r -> map());
        on("*/syncDeviceInfo", r -> map());
        on("*/reportAnchor", r -> r.s("anchor") == null ? new Raw(map("code", MISSING, "msg", "缺少参数 anchor"))
                : new Raw(map("code", 0, "msg", "ok")));

        // sdk: event log (BaseReportSDK), plugin action reports (ReportManager), detection results (HttpUtils)
        on("common/report/event", r -> {
            st.events.add(map("kind", r.need("kind"), "en", r.need("en"), "sub_en", r.s("sub_en"), "params", r.p.get("params")));
            return map();
        });
        on("common/plugin/report", r -> {
            st.pluginReports.add(map("event_id", r.need("event_id"), "task", r.p.get("task"), "data", r.p.get("data")));
            return map();
        });
        on("common/detection/report", r -> {
            st.detectionReports.add(new HashMap<>(r.p));
            return map("value", st.detectionScale, "reason", st.detectionReason, "status", st.detectionStatus);
        });
    }

    // ------------------------------------------------------------------ rules

    private Map<String, Object> userJson(State.User u) {
        return map("token", u.token, "nick_name", u.nick, "avatar", u.avatar, "id", u.id, "need_bind_phone", false,
                "phone", u.phone, "wx", u.wx, "invitation_code", u.inviteCode, "is_real", u.member() ? 1 : 0,
                "balance", money(u.coin), "withdraw_headimgurl", u.withdrawHeadImg, "coin", u.coin, "deleted", u.deleted);
    }

    /** the caller's tourist account (by token, else by device), or a new one for the device */
    private State.User tourist(Req r, String udi) {
        State.User u = state.user(r.token);
        if (u == null || u.member() || u.deleted == 1)
            u = state.users.stream().filter(x -> udi.equals(x.udi) && !x.member() && x.deleted == 0).findFirst().orElse(null);
        return u != null ? u : state.newUser(udi);
    }

    /** a deleted account is answered with deleted = 1 and no token */
    private Map<String, Object> login(State.User u) {
        if (u.deleted == 0) {
            state.issueToken(u);
            state.touch(u);
        }
        return userJson(u);
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(state.smsCodes.get(phone))) throw new Fail(REFUSED, "验证码错误");
        state.smsCodes.remove(phone);
    }

    private void checkWx(String openId, String accessToken) {
        if (!accessToken.equals(state.wxAccessTokens.get(openId))) throw new Fail(REFUSED, "微信授权已失效");
    }

    /** binds u to the owner of the code once; both get the invitation reward. Returns the refusal, if any. */
    private String invite(State.User u, String code) {
        if (code == null || code.isEmpty()) return "缺少参数 invitation_code";
        State.User inviter = state.users.stream().filter(x -> code.equalsIgnoreCase(x.inviteCode) && x.deleted == 0).findFirst().orElse(null);
        if (inviter == null) return "邀请码不存在";
        if (inviter == u) return "不能填写自己的邀请码";
        if (u.inviterId != null) return "已填写过邀请码";
        u.inviterId = inviter.id;
        state.addCoins(u, state.inviteRewardCoins);
        state.addCoins(inviter, state.inviteRewardCoins);
        return null;
    }

    private int openBox(State.User u) {
        if (u.count("box") >= state.boxTimesPerDay) throw new Fail(REFUSED, "今日宝箱已领完");
        if (state.now() < u.boxReadyAt) throw new Fail(REFUSED, "宝箱冷却中");
        u.inc("box");
        u.boxReadyAt = state.now() + state.boxCdSeconds * 1000L;
        return state.boxMaxCoin / 5 + state.rnd.nextInt(state.boxMaxCoin * 4 / 5 + 1);
    }

    private int takeCircle(State.User u, boolean max) {
        if (u.pendingCircle == null) throw new Fail(REFUSED, "暂无可领取的奖励");
        int coin = (Integer) u.pendingCircle.get(max ? "max_coin" : "coin");
        u.pendingCircle = null;
        u.inc("circle");
        return coin;
    }

    private Map<String, Object> task(int id) {
        return state.tasks.stream().filter(t -> t.get("task_id").equals(id)).findFirst().orElseThrow(() -> new Fail(REFUSED, "任务不存在"));
    }

    private int progress(State.User u, Map<String, Object> t) {
        String kind = (String) t.get("kind");
        return kind.equals("finish") ? u.count("finish:" + t.get("task_id")) : u.count(kind);
    }

    /** 0 in progress, 1 reward can be claimed, 2 claimed today */
    private int taskStatus(State.User u, Map<String, Object> t) {
        if (u.tasksClaimedToday.contains((Integer) t.get("task_id"))) return 2;
        return progress(u, t) >= (Integer) t.get("target") ? 1 : 0;
    }

    /** consecutive sign-in days: broken by a missed day, a new round after 7 */
    private void streak(State.User u) {
        String today = state.today().toString(), yesterday = state.today().minusDays(1).toString();
        if (u.lastSignDate.equals(today)) return;
        if (!u.lastSignDate.equals(yesterday) || u.signInDays >= state.signInCoins.length) u.signInDays = 0;
    }

    private int friends(State.User u) {
        return (int) state.users.stream().filter(x -> Integer.valueOf(u.id).equals(x.inviterId) && x.deleted == 0).count();
    }

    private int points(State.User u) {
        return u.activeDays.size() * 10 + friends(u) * 50;
    }

    private int partnerLevel(State.User u) {
        int p = points(u);
        return p >= 500 ? 3 : p >= 100 ? 2 : p > 0 ? 1 : 0;
    }

    private int activeStreak(State.User u) {
        int n = 0;
        while (u.activeDays.contains(state.today().minusDays(n))) n++;
        return n;
    }

    private String inviteUrl(State.User u) {
        return "https://h5.partner.example/invite?code=" + u.inviteCode;
    }

    private Map<String, Object> withdraw(State.User u, String source, int cents, int coins, Map<String, Object> extra) {
        state.addCoins(u, -coins);
        Map<String, Object> w = map("id", state.withdrawals.size() + 1, "user_id", u.id, "source", source, "amount", cents,
                "coins", coins, "time", state.now(), "status", "success");
        w.putAll(extra);
        state.withdrawals.add(w);
        return map("id", w.get("id"), "amount", cents, "redCoin", u.coin, "money", money(u.coin));
    }

    private static double money(int coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(100000), 2, RoundingMode.DOWN).doubleValue();
    }

    /** the app reads these payloads as Base64 of RC4 with the key its code names */
    private static String rc4(Object payload) {
        byte[] key = "RC4_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), data = GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return Base64.getEncoder().encodeToString(out);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
