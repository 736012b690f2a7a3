// Stand-in of the app's backend server for this build: the in-memory state and every API answer.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the server's state (loaded from backend/seed.json, then changed only by requests) and
 * answers the app's endpoints (frame/retrofit/HttpServices.java). Rows are Gson JsonObjects with
 * the seed's field names; answers are built from them with the app's bean field names.
 */
final class BackendState {

    /** 业务失败 (any refused request). */
    static final String CODE_FAIL = "10001";
    /** 密码错误. */
    static final String CODE_WRONG_PASSWORD = "10201";
    /** 一个手机号下有多个身份，msg 为 {"trcno": ...}. */
    static final String CODE_MULTI_IDENTITY = "10205";

    static final String V = "member/app-api/v1/";
    static final String BUCKET = "cnvolunteer";
    static final String BUCKET_HOST = "cnvolunteer.oss.aliyuncs.com";
    static final long SMS_VALID_MS = 5 * 60 * 1000L;

    /** One answer: the envelope's fields. */
    static final class Answer {
        final String code;
        final String msg;
        final JsonElement data;
        final String total;

        Answer(String code, String msg, JsonElement data, String total) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.total = total;
        }
    }

    /** A refused request, answered with its code and a message the user can read. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        String method;
        String path;
        String[] seg;
        Map<String, String> query;
        JsonObject body;
        String userId;
        final List<String> args = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final List<String> log;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** OSS objects: "<bucket host>/<key>" -> bytes. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> smsCodes = new HashMap<>();
    private final Map<String, String> traces = new HashMap<>();
    private int sequence = 1000;

    BackendState(String baseUrl, List<String> log) {
        this.baseUrl = baseUrl;
        this.log = log;
        this.seed = loadSeed();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
        storeSeedFiles(seed);
    }

    /** Each picture the seed names (a key such as "head/user1.png") goes into the file store from backend/files/, beside seed.json. */
    private void storeSeedFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                storeSeedFiles(x.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                storeSeedFiles(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png")) {
            String k = e.getAsString();
            InputStream in = BackendState.class.getClassLoader().getResourceAsStream("backend/files/" + k);
            File f = new File("stubs/backend/resources/backend/files/" + k);
            try {
                if (in == null && f.isFile()) {
                    in = new FileInputStream(f);
                }
                if (in != null) {
                    objects.put(BUCKET_HOST + "/" + k, in.readAllBytes());
                    in.close();
                }
            } catch (java.io.IOException ex) {
                throw new IllegalStateException("seed file " + k + " cannot be read", ex);
            }
        }
    }

    private static JsonObject loadSeed() {
        try {
            InputStream in = BackendState.class.getClassLoader().getResourceAsStream("backend/seed.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/backend/resources/backend/seed.json"));
            }
            try {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    // ===================================== OSS objects =====================================

    synchronized void putObject(String path, byte[] bytes) {
        objects.put(path, bytes);
    }

    synchronized byte[] getObject(String path) {
        return objects.get(path);
    }

    // ===================================== dispatch =====================================

    synchronized Answer handle(String method, String path, Map<String, String> query, JsonObject body, String token) {
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.seg = path.split("/", -1);
        r.query = query;
        r.body = body;
        if (token != null) {
            String uid = tokens.get(token);
            if (uid != null && "1".equals(s(user(uid), "status"))) {
                r.userId = uid;
            }
        }
        try {
            boolean open = "auth/app/login".equals(path);
            for (String s : r.seg) {
                if ("public".equals(s)) {
                    open = true;
                }
            }
            if (!open && r.userId == null) {
                throw new Fail(BaseBean.CODE_LOGIN_OVERTIME, "登录已过期，请重新登录");
            }
            return route(r);
        } catch (Fail f) {
            return new Answer(f.code, f.getMessage(), JsonNull.INSTANCE, "0");
        }
    }

    private boolean m(Req r, String method, String pattern) {
        if (!method.equals(r.method)) {
            return false;
        }
        String[] p = pattern.split("/", -1);
        if (p.length != r.seg.length) {
            return false;
        }
        r.args.clear();
        for (int i = 0; i < p.length; i++) {
            if ("*".equals(p[i])) {
                r.args.add(r.seg[i]);
            } else if (!p[i].equals(r.seg[i])) {
                return false;
            }
        }
        return true;
    }

    private Answer route(Req r) {
        // 账号
        if (m(r, "POST", "auth/app/login")) return login(r);
        if (m(r, "POST", V + "member-info")) return ok(userBean(me(r)));
        if (m(r, "GET", V + "members/my/info")) return ok(memberBean(me(r)));
        if (m(r, "GET", V + "members/public/cert-info/mobile/*/*")) return certInfoByPhone(r);
        if (m(r, "POST", V + "members/public/add")) return register(r);
        if (m(r, "POST", V + "members/change/login-pwd")) return updatePw(r);
        if (m(r, "POST", V + "members/public/forget/loginpwd")) return findPw(r);
        if (m(r, "POST", V + "members/change/bind-mobile")) return updatePhone(r);
        if (m(r, "POST", V + "member-info/update")) return updateUserInfo(r);
        if (m(r, "POST", V + "ccb/public/sms/code")) return sendCode(r);
        if (m(r, "POST", V + "members/log-off")) return removeUser(r);
        if (m(r, "GET", V + "statistics/time/*")) return myTimes(r);
        if (m(r, "POST", V + "members/volunteer/img")) return submitCredentialImg(r);
        if (m(r, "GET", V + "members/volunteer/img/page")) return credentialHistory(r);
        if (m(r, "GET", V + "members/public/other/info/*")) return otherUser(r);
        if (m(r, "POST", V + "data/app/feedback")) return feedback(r);
        // 字典、配置
        if (m(r, "GET", V + "data/public/app/version/*")) return version(r);
        if (m(r, "POST", V + "data/public/app/area_list")) return ok(seed.get("areas"));
        if (m(r, "GET", V + "data/public/banner/list/*")) return banners(r);
        if (m(r, "GET", V + "data/public/businessPopup/*")) return business(r);
        if (m(r, "GET", V + "data/ali/oss/filepath/*")) return ossToken(r);
        if (m(r, "GET", V + "data/public/activity/ai/type")) return ok(dict("activityAiType"));
        if (m(r, "GET", V + "data/public/ai/type")) return ok(dict("orgAiType"));
        if (m(r, "GET", V + "data/public/activity/type")) return ok(dict("activityType"));
        if (m(r, "GET", V + "data/public/enterprise/type")) return ok(dict("enterpriseType"));
        if (m(r, "GET", V + "data/public/profession/type")) return ok(dict("profession"));
        if (m(r, "GET", V + "data/public/highestEducation/type")) return ok(dict("highestEducation"));
        if (m(r, "GET", V + "data/public/politicalOutlook/type")) return ok(dict("politicalOutlook"));
        // 组织
        if (m(r, "GET", V + "org/join/page")) return joinedGroups(r);
        if (m(r, "POST", V + "org/public/query/page")) return groupsByCity(r);
        if (m(r, "GET", V + "org/public/detail/*")) return ok(groupBean(org(r.args.get(0)), r.userId));
        if (m(r, "GET", V + "org/admin/page")) return managedGroups(r);
        if (m(r, "GET", V + "org/admin/page/member/*/*")) return groupMembers(r);
        if (m(r, "GET", V + "org/admin/page/member/out/*/*")) return roster(r);
        if (m(r, "POST", V + "org/join/*")) return joinGroup(r);
        if (m(r, "POST", V + "org/admin/verify/member/*/*/*")) return auditMember(r);
        if (m(r, "POST", V + "org/admin/delete/member/*/*/*")) return deleteMember(r);
        if (m(r, "POST", V + "org/admin/member/*/*/*")) return setManager(r);
        if (m(r, "POST", V + "org/edit/info")) return editGroup(r);
        if (m(r, "POST", V + "org/register")) return registerGroup(r);
        if (m(r, "GET", V + "org/pending/trial/*")) return pendingCount(r);
        if (m(r, "POST", V + "org/public/org2activity/page")) return search(r);
        // 活动
        if (m(r, "GET", V + "activity/public/activity/by/org/*")) return groupActions(r);
        if (m(r, "POST", V + "activity/public/query/page")) return actionsByCity(r);
        if (m(r, "POST", V + "activity/public/recommend/query/page")) return recommendActions(r);
        if (m(r, "GET", V + "activity/public/detail/*/*/*")) return actionDetail(r);
        if (m(r, "GET", V + "activity/join/page/*/*")) return myActions(r);
        if (m(r, "GET", V + "statistics/activity/collection/*/*")) return collectedActions(r);
        if (m(r, "POST", V + "activity/operation")) return operateAction(r);
        if (m(r, "POST", V + "activity/sign")) return sign(r);
        if (m(r, "POST", V + "activity/register")) return publishAction(r);
        if (m(r, "GET", V + "activity/public/admin/page/member/*/*")) return rollMembers(r);
        if (m(r, "POST", V + "activity/admin/verify/member/*/*/*")) return auditRoll(r);
        if (m(r, "GET", V + "activity/not/send/trends/page")) return notPostedActions(r);
        if (m(r, "POST", "member/join/*")) return joinAction(r);
        if (m(r, "POST", "member/cancel/join/*")) return cancelJoin(r);
        if (m(r, "POST", "member/cancel/*")) return cancelAction(r);
        // 动态、评论、关注
        if (m(r, "POST", V + "trends/public/query/page")) return dynamicList(r);
        if (m(r, "POST", V + "trends/add")) return addDynamic(r);
        if (m(r, "GET", V + "trends/public/detail/*")) return ok(postBean(post(r.args.get(0)), r.userId));
        if (m(r, "GET", V + "trends/other/love/public/query/page/*")) return lovedPosts(r);
        if (m(r, "GET", V + "trends/other/send/public/query/page/*")) return sentPosts(r);
        if (m(r, "POST", V + "data/collection/*/*/*/*")) return collection(r);
        if (m(r, "GET", V + "statistics/member/other/follow/*")) return fans(r);
        if (m(r, "GET", V + "statistics/member/other/woo/*")) return follows(r);
        if (m(r, "POST", V + "data/comment/*/*")) return addComment(r);
        if (m(r, "POST", V + "data/comment/reply/*/*/*")) return addReply(r);
        if (m(r, "POST", V + "public/data/comment/*")) return comments(r);
        if (m(r, "GET", V + "public/data/replay/page/*/*")) return replies(r);
        // 消息
        if (m(r, "GET", V + "notice/page/*")) return notices(r, r.args.get(0));
        if (m(r, "GET", V + "notice/count")) return noticeTotals(r);
        if (m(r, "GET", V + "notice/love/page")) return notices(r, "4");
        if (m(r, "GET", V + "notice/comment/page")) return notices(r, "5");
        if (m(r, "GET", V + "notice/follow/page")) return notices(r, "6");
        // 实名、电子账户
        if (m(r, "POST", V + "ccb/cert/ocr-info")) return ocr(r);
        if (m(r, "POST", V + "ccb/face/real-name")) return realName(r);
        if (m(r, "GET", V + "members/cert-info")) return getRealName(r);
        if (m(r, "GET", V + "data/public/bankcard/type/*")) return ok(bankCard(r.args.get(0), r.userId));
        if (m(r, "POST", V + "ccb/open/ebank")) return openBank(r);
        if (m(r, "POST", V + "ccb/change/ebank")) return changeBank(r);
        if (m(r, "GET", V + "ccb/ebank")) return ebank(r);
        if (m(r, "GET", V + "ccb/ebank/balance")) return balance(r);
        if (m(r, "GET", V + "ccb/detail/ebank/page/*")) return records(r);
        if (m(r, "POST", V + "ccb/recharge/ebank")) return recharge(r);
        if (m(r, "POST", V + "ccb/withdraw/ebank")) return withdraw(r);
        throw new Fail(CODE_FAIL, "接口不存在：" + r.method + " /" + r.path);
    }

    // ===================================== accounts =====================================

    private Answer login(Req r) {
        String username = b(r, "username");
        String password = b(r, "password");
        if (username.isEmpty() || password.isEmpty()) {
            throw fail("请输入账号和密码");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : rows("users")) {
            if ("1".equals(s(u, "status")) && (username.equals(s(u, "mobile")) || username.equalsIgnoreCase(s(u, "certNo")))) {
                found.add(u);
            }
        }
        if (found.isEmpty()) {
            throw new Fail(BaseBean.CODE_NOEXIST_USER, "用户不存在，请先注册");
        }
        if (found.size() > 1) {
            String trcno = hex(16);
            traces.put(trcno, username);
            JsonObject msg = new JsonObject();
            msg.addProperty("trcno", trcno);
            throw new Fail(CODE_MULTI_IDENTITY, gson.toJson(msg));
        }
        JsonObject u = found.get(0);
        if (!password.equals(s(u, "password"))) {
            throw new Fail(CODE_WRONG_PASSWORD, "密码错误，请重新输入");
        }
        String token = hex(32);
        tokens.put(token, s(u, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return ok(data);
    }

    private Answer certInfoByPhone(Req r) {
        String trcno = r.args.get(0);
        String mobile = r.args.get(1);
        if (!mobile.equals(traces.get(trcno))) {
            throw fail("查询已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : rows("users")) {
            if ("1".equals(s(u, "status")) && mobile.equals(s(u, "mobile"))) {
                list.add(memberBean(u));
            }
        }
        return ok(list, list.size());
    }

    private Answer register(Req r) {
        String mobile = b(r, "mobile");
        String certNo = b(r, "certNo").toUpperCase();
        require(r, "certName", "请输入姓名");
        require(r, "certNo", "请输入证件号码");
        require(r, "loginPwd", "请输入密码");
        checkMobile(mobile);
        if (userByCertNo(certNo) != null) {
            throw fail("该证件号码已注册，请直接登录");
        }
        takeCode(mobile, "30", b(r, "smsCode"));
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("id", id);
        u.addProperty("status", "1");
        u.addProperty("mobile", mobile);
        u.addProperty("password", b(r, "loginPwd"));
        u.addProperty("certName", b(r, "certName"));
        u.addProperty("certType", b(r, "certType").isEmpty() ? "10" : b(r, "certType"));
        u.addProperty("certNo", certNo);
        u.addProperty("nickName", b(r, "certName"));
        u.addProperty("registerTime", now());
        u.addProperty("volunteerCode", "ZYZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        u.addProperty("authenticationFlag", "0");
        u.addProperty("vipStatus", "0");
        u.addProperty("point", "0");
        u.addProperty("balance", "0");
        if (certNo.length() == 18) {
            u.addProperty("birthday", certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-" + certNo.substring(12, 14));
            u.addProperty("gender", (certNo.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        } else {
            u.addProperty("gender", "0");
        }
        for (String k : new String[]{"liveAddress", "liveProvince", "liveProvinceCn", "liveCity", "liveCityCn", "liveRegion", "liveRegionCn"}) {
            u.addProperty(k, b(r, k));
        }
        rows("users").add(u);
        return ok(JsonNull.INSTANCE);
    }

    private Answer updatePw(Req r) {
        JsonObject u = me(r);
        String pw = b(r, "newLoginPwd");
        if (pw.isEmpty()) {
            throw fail("请输入新密码");
        }
        takeCode(s(u, "mobile"), "21", b(r, "smsCode"));
        u.addProperty("password", pw);
        revokeTokens(s(u, "id"));
        return ok(JsonNull.INSTANCE);
    }

    private Answer findPw(Req r) {
        JsonObject u = userByCertNo(b(r, "certNo").toUpperCase());
        if (u == null) {
            throw new Fail(BaseBean.CODE_NOEXIST_USER, "该证件号码未注册");
        }
        String pw = b(r, "newLoginPwd");
        if (pw.isEmpty()) {
            throw fail("请输入新密码");
        }
        takeCode(s(u, "mobile"), "31", b(r, "smsCode"));
        u.addProperty("password", pw);
        revokeTokens(s(u, "id"));
        return ok(JsonNull.INSTANCE);
    }

    private Answer updatePhone(Req r) {
        JsonObject u = me(r);
        String mobile = b(r, "newMobile");
        checkMobile(mobile);
        takeCode(mobile, "20", b(r, "smsCode"));
        u.addProperty("mobile", mobile);
        return ok(JsonNull.INSTANCE);
    }

    private Answer updateUserInfo(Req r) {
        JsonObject u = me(r);
        String[] plain = {"wish", "nickName", "liveDetailAddress", "workUnit", "avatarUrl", "volunteerImg",
                "liveProvince", "liveProvinceCn", "liveCity", "liveCityCn", "liveRegion", "liveRegionCn"};
        int changed = 0;
        for (String k : plain) {
            if (r.body.has(k)) {
                u.addProperty(k, key(b(r, k)));
                changed++;
            }
        }
        String[][] coded = {{"politicalOutlook", "politicalOutlook"}, {"profession", "profession"}, {"highestEducation", "highestEducation"}};
        for (String[] c : coded) {
            if (r.body.has(c[0])) {
                String code = b(r, c[0]);
                if (!dict(c[1]).has(code)) {
                    throw fail("所选项目不存在");
                }
                u.addProperty(c[0], code);
                changed++;
            }
        }
        if (changed == 0) {
            throw fail("没有要修改的信息");
        }
        if (r.body.has("liveProvinceCn")) {
            // 所在地 as the app shows it (liveAddress): the names, a city named like its province once
            String city = b(r, "liveCityCn").equals(b(r, "liveProvinceCn")) ? "" : b(r, "liveCityCn");
            u.addProperty("liveAddress", b(r, "liveProvinceCn") + city + b(r, "liveRegionCn"));
        }
        return ok(JsonNull.INSTANCE);
    }

    private Answer sendCode(Req r) {
        String type = b(r, "smsType");
        String mobile = b(r, "mobile");
        String data = b(r, "data");
        JsonObject u = r.userId == null ? null : user(r.userId);
        if ("31".equals(type)) {
            // 忘记密码：按证件号找到注册手机号
            JsonObject owner = userByCertNo(data.toUpperCase());
            if (owner == null) {
                throw new Fail(BaseBean.CODE_NOEXIST_USER, "该证件号码未注册");
            }
            mobile = s(owner, "mobile");
        } else if ("30".equals(type)) {
            if (userByCertNo(data.toUpperCase()) != null) {
                throw fail("该证件号码已注册，请直接登录");
            }
        } else if ("21".equals(type)) {
            if (u == null) {
                throw new Fail(BaseBean.CODE_LOGIN_OVERTIME, "登录已过期，请重新登录");
            }
            if (!mobile.isEmpty() && !mobile.equals(s(u, "mobile"))) {
                throw fail("请输入当前账号绑定的手机号");
            }
            mobile = s(u, "mobile");
        } else if ("20".equals(type)) {
            if (u == null) {
                throw new Fail(BaseBean.CODE_LOGIN_OVERTIME, "登录已过期，请重新登录");
            }
            if (mobile.equals(s(u, "mobile"))) {
                throw fail("新手机号不能与原手机号相同");
            }
        } else if (u == null) {
            throw new Fail(BaseBean.CODE_LOGIN_OVERTIME, "登录已过期，请重新登录");
        } else if (mobile.isEmpty() && u.has("ebank")) {
            mobile = s(u.getAsJsonObject("ebank"), "mobile");
        }
        checkMobile(mobile);
        // A real SMS verification service delivers this code to the phone; this stub sends
        // nothing. It only adds the code to the log list and prints it to standard output. The
        // entry is kept under "mobile|smsType" for takeCode to match.
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("code", code);
        sms.addProperty("data", data);
        sms.addProperty("expires", System.currentTimeMillis() + SMS_VALID_MS);
        smsCodes.put(mobile + "|" + type, sms);
        String line = "SMS " + mobile + " " + code;
        log.add(line);
        System.out.println(line);
        return ok(JsonNull.INSTANCE);
    }

    /** Checks and uses up the code sent to mobile for smsType (null: any type); returns the stored entry. */
    private JsonObject takeCode(String mobile, String type, String code) {
        if (code == null || code.isEmpty()) {
            throw fail("请输入验证码");
        }
        long nowMs = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, JsonObject>> it = smsCodes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonObject> e = it.next();
            boolean keyFits = type == null ? e.getKey().startsWith(mobile + "|") : e.getKey().equals(mobile + "|" + type);
            if (keyFits && code.equals(s(e.getValue(), "code"))) {
                it.remove();
                if (e.getValue().get("expires").getAsLong() < nowMs) {
                    throw fail("验证码已过期，请重新获取");
                }
                return e.getValue();
            }
        }
        throw fail("验证码错误");
    }

    private Answer removeUser(Req r) {
        JsonObject u = me(r);
        u.addProperty("status", "0");
        revokeTokens(s(u, "id"));
        return ok(JsonNull.INSTANCE);
    }

    private Answer myTimes(Req r) {
        JsonObject u = me(r);
        String kind = r.args.get(0);
        if (!"1".equals(kind) && !"2".equals(kind) && !"3".equals(kind)) {
            throw fail("时长类型错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : rows("times")) {
            if (s(t, "memberId").equals(s(u, "id")) && kind.equals(s(t, "kind"))) {
                JsonObject i = new JsonObject();
                for (String k : new String[]{"activityDate", "activityStart", "activityEnd", "activityName", "timeStatTime"}) {
                    i.addProperty(k, s(t, k));
                }
                i.addProperty("activityImg", url(s(t, "activityImg")));
                i.addProperty("activityImgNoHttp", s(t, "activityImg"));
                String hours = s(t, "hours");
                i.addProperty("volunteerTime", "1".equals(kind) ? hours : "0");
                i.addProperty("honorTime", "2".equals(kind) ? hours : "0");
                i.addProperty("trainTime", "3".equals(kind) ? hours : "0");
                items.add(i);
            }
        }
        sortDesc(items, "timeStatTime");
        Answer page = page(r, items);
        JsonObject data = new JsonObject();
        data.addProperty("totalTime", hours(s(u, "id"), kind));
        data.add("activity", page.data);
        return new Answer(BaseBean.CODE_SUCCESS, "成功", data, page.total);
    }

    private Answer submitCredentialImg(Req r) {
        JsonObject u = me(r);
        if (!"1".equals(s(u, "authenticationFlag"))) {
            throw fail("请先完成实名认证");
        }
        String img = key(b(r, "volunteerImg"));
        if (img.isEmpty()) {
            throw fail("请上传志愿者证图片");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("memberId", s(u, "id"));
        c.addProperty("volunteerCertImg", img);
        c.addProperty("generateType", "1");
        c.addProperty("gmtCreate", now());
        rows("credentials").add(c);
        return ok(JsonNull.INSTANCE);
    }

    private Answer credentialHistory(Req r) {
        JsonObject u = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("credentials")) {
            if (s(c, "memberId").equals(s(u, "id"))) {
                JsonObject o = c.deepCopy();
                o.addProperty("volunteerCertImg", url(s(c, "volunteerCertImg")));
                o.addProperty("gmtModified", s(c, "gmtCreate"));
                list.add(o);
            }
        }
        sortDesc(list, "gmtCreate");
        return page(r, list);
    }

    private Answer otherUser(Req r) {
        JsonObject u = user(r.args.get(0));
        if (u == null) {
            throw new Fail(CODE_FAIL, "该用户不存在");
        }
        String id = s(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("avatarUrl", url(s(u, "avatarUrl")));
        o.addProperty("nickName", nick(u));
        o.addProperty("gender", s(u, "gender"));
        o.addProperty("wish", s(u, "wish"));
        o.addProperty("authenticationFlag", s(u, "authenticationFlag"));
        o.addProperty("ageTips", ageTips(u));
        o.addProperty("volunteerTime", hours(id, "1"));
        o.addProperty("honorTime", hours(id, "2"));
        o.addProperty("trainTime", hours(id, "3"));
        o.addProperty("followNumber", String.valueOf(count("follows", "toId", id)));
        o.addProperty("wooNumber", String.valueOf(count("follows", "fromId", id)));
        o.addProperty("collectionNumber", String.valueOf(count("collections", "memberId", id)));
        int loves = 0;
        for (JsonObject l : rows("loves")) {
            JsonObject p = find("posts", "id", s(l, "trendsId"));
            if (p != null && id.equals(s(p, "memberId"))) {
                loves++;
            }
        }
        o.addProperty("loveNumber", String.valueOf(loves));
        o.addProperty("followStatus", follows(r.userId, id) ? "1" : "0");
        return ok(o);
    }

    private Answer feedback(Req r) {
        JsonObject u = me(r);
        if (b(r, "content").isEmpty()) {
            throw fail("请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("memberId", s(u, "id"));
        f.addProperty("content", b(r, "content"));
        f.add("videoPic", keys(r.body.get("videoPic")));
        f.addProperty("gmtCreate", now());
        rows("feedbacks").add(f);
        return ok(JsonNull.INSTANCE);
    }

    // ===================================== config =====================================

    private Answer version(Req r) {
        JsonObject v = seed.getAsJsonObject("version");
        if (!r.args.get(0).equals(s(v, "appCode"))) {
            throw fail("未找到该应用的版本信息");
        }
        JsonObject o = v.deepCopy();
        o.addProperty("areaListJsonVersion", s(seed, "areaListJsonVersion"));
        return ok(o);
    }

    private Answer banners(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject bn : rows("banners")) {
            if (r.args.get(0).equals(s(bn, "bannerType"))) {
                JsonObject o = bn.deepCopy();
                o.addProperty("videoPic", url(s(bn, "videoPic")));
                list.add(o);
            }
        }
        return ok(list, list.size());
    }

    private Answer business(Req r) {
        JsonObject p = find("business", "placeId", r.args.get(0));
        if (p == null) {
            return ok(JsonNull.INSTANCE);
        }
        JsonObject o = p.deepCopy();
        o.addProperty("videoPic", url(s(p, "videoPic")));
        return ok(o);
    }

    private Answer ossToken(Req r) {
        String type = r.args.get(0);
        if (!type.matches("[A-Za-z0-9_-]+")) {
            throw fail("文件类型错误");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        // Alibaba Cloud OSS and STS would return the bucket's own endpoint and temporary
        // credentials issued by STS. This stub points the endpoint at this server's "oss/<bucket
        // host>" path and fills the three STS fields with random hex from hex(). Nothing in this
        // class checks those fields again: putObject stores bytes under any path it is given.
        o.addProperty("endpoint", baseUrl + "oss/" + BUCKET_HOST);
        o.addProperty("bucketName", BUCKET);
        o.addProperty("fileKeyName", type + "/");
        o.addProperty("expiration", f.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        o.addProperty("stsAccessKeyId", "STS." + hex(12));
        o.addProperty("stsAccessKeySecret", hex(20));
        o.addProperty("stsSecurityToken", hex(32));
        return ok(o);
    }

    // ===================================== organisations =====================================

    private Answer joinedGroups(Req r) {
        JsonObject u = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mb : rows("orgMembers")) {
            if (s(mb, "memberId").equals(s(u, "id")) && !"1".equals(s(mb, "roleFlag"))) {
                JsonObject o = find("orgs", "id", s(mb, "orgId"));
                if (o != null) {
                    list.add(groupBean(o, s(u, "id")));
                }
            }
        }
        return page(r, list);
    }

    private Answer groupsByCity(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("orgs")) {
            if ("1".equals(s(o, "verifyStatus"))
                    && matches(b(r, "cityCode"), s(o, "registerCity"))
                    && matches(b(r, "regionCode"), s(o, "registerRegion"))
                    && matches(b(r, "enterpriseType"), s(o, "enterpriseType"))) {
                list.add(groupBean(o, r.userId));
            }
        }
        final String lat = b(r, "latitude");
        final String lon = b(r, "longitude");
        String ai = b(r, "aiType");
        if ("1".equals(ai)) {
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject c) {
                    return Double.compare(distance(lon, lat, s(a, "longitude"), s(a, "latitude")),
                            distance(lon, lat, s(c, "longitude"), s(c, "latitude")));
                }
            });
        } else if ("2".equals(ai)) {
            sortNumberDesc(list, "memberNumber");
        } else {
            sortDesc(list, "gmtCreate");
        }
        return page(r, list);
    }

    private Answer managedGroups(Req r) {
        JsonObject u = me(r);
        String status = q(r, "status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("orgs")) {
            String role = role(s(o, "id"), s(u, "id"));
            if (("1".equals(role) || "2".equals(role)) && ("99".equals(status) || status.isEmpty() || status.equals(s(o, "verifyStatus")))) {
                list.add(groupBean(o, s(u, "id")));
            }
        }
        return page(r, list);
    }

    private Answer groupMembers(Req r) {
        JsonObject o = org(r.args.get(0));
        String status = r.args.get(1);
        String keyword = q(r, "keyword");
        requireAdmin(o, r.userId);
        String myRole = role(s(o, "id"), r.userId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mb : rows("orgMembers")) {
            if (s(mb, "orgId").equals(s(o, "id")) && status.equals(s(mb, "joinStatus"))) {
                JsonObject u = user(s(mb, "memberId"));
                if (u == null) {
                    continue;
                }
                if (!keyword.isEmpty() && !s(u, "certName").contains(keyword) && !nick(u).contains(keyword) && !s(u, "mobile").contains(keyword)) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.addProperty("memberId", s(u, "id"));
                g.addProperty("avatarUrl", url(s(u, "avatarUrl")));
                g.addProperty("nickName", nick(u));
                g.addProperty("certName", s(u, "certName"));
                g.addProperty("wish", s(u, "wish"));
                g.addProperty("mobile", s(u, "mobile"));
                g.addProperty("orgId", s(o, "id"));
                g.addProperty("roleFlag", s(mb, "roleFlag"));
                g.addProperty("joinStatus", s(mb, "joinStatus"));
                g.addProperty("verifyStatus", s(mb, "joinStatus"));
                g.addProperty("selfRoleFlag", myRole);
                g.addProperty("gmtCreate", s(mb, "gmtCreate"));
                list.add(g);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                int byRole = s(a, "roleFlag").compareTo(s(c, "roleFlag"));
                return byRole != 0 ? byRole : s(c, "gmtCreate").compareTo(s(a, "gmtCreate"));
            }
        });
        return page(r, list);
    }

    private Answer roster(Req r) {
        JsonObject o = org(r.args.get(0));
        requireAdmin(o, r.userId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("orgRoster")) {
            if (s(p, "orgId").equals(s(o, "id"))) {
                JsonObject x = new JsonObject();
                x.addProperty("certName", s(p, "certName"));
                x.addProperty("certNo", s(p, "certNo"));
                x.addProperty("mobile", s(p, "mobile"));
                x.addProperty("orgId", s(o, "id"));
                x.addProperty("orgName", s(o, "orgName"));
                // 已激活：名册上的人已在平台注册
                x.addProperty("handleFlag", userByCertNo(s(p, "certNo")) != null ? "1" : "0");
                list.add(x);
            }
        }
        return page(r, list);
    }

    private Answer joinGroup(Req r) {
        JsonObject u = me(r);
        JsonObject o = org(r.args.get(0));
        if (!"1".equals(s(o, "verifyStatus"))) {
            throw fail("该组织尚未通过审核");
        }
        if (!"1".equals(s(u, "authenticationFlag"))) {
            throw fail("请先完成实名认证");
        }
        JsonObject mb = membership(s(o, "id"), s(u, "id"));
        if (mb != null && "1".equals(s(mb, "joinStatus"))) {
            throw fail("您已是该组织成员");
        }
        if (mb != null && "0".equals(s(mb, "joinStatus"))) {
            throw fail("您的申请正在审核中");
        }
        if (mb == null) {
            mb = new JsonObject();
            mb.addProperty("orgId", s(o, "id"));
            mb.addProperty("memberId", s(u, "id"));
            mb.addProperty("roleFlag", "3");
            rows("orgMembers").add(mb);
        }
        boolean audit = "1".equals(s(o, "verifyFlag"));
        mb.addProperty("joinStatus", audit ? "0" : "1");
        mb.addProperty("verifyMsg", "");
        mb.addProperty("gmtCreate", now());
        if (!audit) {
            notice(s(u, "id"), "1", "加入组织成功", "您已加入【" + s(o, "orgName") + "】", null, null);
        }
        return ok(JsonNull.INSTANCE, audit ? "申请成功，请等待组织审核" : "已加入组织");
    }

    private Answer auditMember(Req r) {
        JsonObject o = org(r.args.get(0));
        requireAdmin(o, r.userId);
        boolean pass = "pass".equals(r.args.get(1));
        String msg = b(r, "verifyMsg");
        if (!pass && msg.isEmpty()) {
            throw fail("请填写驳回原因");
        }
        for (String id : r.args.get(2).split(",")) {
            JsonObject mb = membership(s(o, "id"), id);
            if (mb == null || !"0".equals(s(mb, "joinStatus"))) {
                throw fail("该申请不存在或已处理");
            }
            mb.addProperty("joinStatus", pass ? "1" : "-1");
            mb.addProperty("verifyMsg", pass ? "" : msg);
            notice(id, "1", pass ? "入组申请已通过" : "入组申请未通过",
                    pass ? "您已加入【" + s(o, "orgName") + "】" : "【" + s(o, "orgName") + "】驳回了您的申请，原因：" + msg, r.userId, null);
        }
        return ok(JsonNull.INSTANCE);
    }

    private Answer deleteMember(Req r) {
        JsonObject o = org(r.args.get(0));
        requireAdmin(o, r.userId);
        for (String id : r.args.get(2).split(",")) {
            JsonObject mb = membership(s(o, "id"), id);
            if (mb == null || !"1".equals(s(mb, "joinStatus"))) {
                throw fail("该成员不在组织中");
            }
            if ("1".equals(s(mb, "roleFlag"))) {
                throw fail("不能移出组织创建者");
            }
            if ("2".equals(s(mb, "roleFlag")) && !"1".equals(role(s(o, "id"), r.userId))) {
                throw fail("只有创建者可以移出管理员");
            }
            rows("orgMembers").remove(mb);
        }
        return ok(JsonNull.INSTANCE);
    }

    private Answer setManager(Req r) {
        JsonObject o = org(r.args.get(0));
        if (!"1".equals(role(s(o, "id"), r.userId))) {
            throw fail("只有组织创建者可以设置管理员");
        }
        String action = r.args.get(1);
        if (!"add".equals(action) && !"delete".equals(action)) {
            throw fail("操作类型错误");
        }
        for (String id : r.args.get(2).split(",")) {
            JsonObject mb = membership(s(o, "id"), id);
            if (mb == null || !"1".equals(s(mb, "joinStatus")) || "1".equals(s(mb, "roleFlag"))) {
                throw fail("该成员不能设置");
            }
            mb.addProperty("roleFlag", "add".equals(action) ? "2" : "3");
        }
        return ok(JsonNull.INSTANCE);
    }

    private Answer editGroup(Req r) {
        JsonObject o = org(b(r, "orgId"));
        requireAdmin(o, r.userId);
        checkDirector(b(r, "directorName"), b(r, "directorCertNo"), b(r, "directorMobile"));
        if (b(r, "orgIntroduce").isEmpty()) {
            throw fail("请输入组织介绍");
        }
        if (!b(r, "logo").isEmpty()) {
            o.addProperty("logo", key(b(r, "logo")));
        }
        for (String k : new String[]{"directorName", "directorCertNo", "directorMobile", "orgIntroduce"}) {
            o.addProperty(k, b(r, k));
        }
        return ok(JsonNull.INSTANCE);
    }

    /**
     * 组织入驻（新建或驳回后重新提交）。平台审核由本服务当场完成：负责人证件号、手机号和必需材料齐全即通过，
     * 否则驳回并写明原因，结果出现在组织管理页和系统消息里。
     */
    private Answer registerGroup(Req r) {
        JsonObject u = me(r);
        if (!"1".equals(s(u, "authenticationFlag"))) {
            throw fail("请先完成实名认证");
        }
        String[] required = {"orgName", "enterpriseType", "registerAddress", "directorName", "directorCertNo", "directorMobile", "orgIntroduce"};
        for (String k : required) {
            if (b(r, k).isEmpty()) {
                throw fail("请完整填写组织信息");
            }
        }
        if (!dict("enterpriseType").has(b(r, "enterpriseType"))) {
            throw fail("组织类型不存在");
        }
        JsonObject o;
        String orgId = b(r, "orgId");
        if (!orgId.isEmpty()) {
            o = org(orgId);
            if (!"1".equals(role(orgId, s(u, "id")))) {
                throw fail("只有组织创建者可以重新提交");
            }
            if ("1".equals(s(o, "verifyStatus"))) {
                throw fail("该组织已通过审核，请在编辑资料中修改");
            }
        } else {
            for (JsonObject other : rows("orgs")) {
                if (b(r, "orgName").equals(s(other, "orgName")) && !"-1".equals(s(other, "verifyStatus"))) {
                    throw fail("该组织名称已存在");
                }
            }
            o = new JsonObject();
            o.addProperty("id", nextId());
            o.addProperty("creatorId", s(u, "id"));
            o.addProperty("gmtCreate", now());
            rows("orgs").add(o);
            JsonObject mb = new JsonObject();
            mb.addProperty("orgId", s(o, "id"));
            mb.addProperty("memberId", s(u, "id"));
            mb.addProperty("roleFlag", "1");
            mb.addProperty("joinStatus", "1");
            mb.addProperty("verifyMsg", "");
            mb.addProperty("gmtCreate", now());
            rows("orgMembers").add(mb);
        }
        for (String k : new String[]{"orgName", "enterpriseType", "orgIntroduce", "registerProvince", "registerProvinceCn",
                "registerCity", "registerCityCn", "registerRegion", "registerRegionCn", "registerAddress", "latitude", "longitude",
                "directorName", "directorMobile", "directorCertNo"}) {
            o.addProperty(k, b(r, k));
        }
        for (String k : new String[]{"logo", "handheldIdentityImg", "businessLicenseImg", "extraFile"}) {
            o.addProperty(k, key(b(r, k)));
        }
        o.addProperty("verifyFlag", "1".equals(b(r, "verifyFlag")) ? "1" : "0");
        String reason = null;
        if (s(o, "logo").isEmpty()) {
            reason = "未上传组织logo";
        } else if (s(o, "businessLicenseImg").isEmpty()) {
            reason = "未上传组织证明材料";
        } else if (s(o, "handheldIdentityImg").isEmpty()) {
            reason = "未上传负责人手持身份证照片";
        } else {
            try {
                checkDirector(s(o, "directorName"), s(o, "directorCertNo"), s(o, "directorMobile"));
            } catch (Fail f) {
                reason = f.getMessage();
            }
        }
        o.addProperty("verifyStatus", reason == null ? "1" : "-1");
        o.addProperty("verifyMsg", reason == null ? "" : reason);
        notice(s(u, "id"), "1", reason == null ? "组织审核通过" : "组织审核未通过",
                reason == null ? "【" + s(o, "orgName") + "】已通过审核" : "【" + s(o, "orgName") + "】未通过审核，原因：" + reason, null, null);
        return ok(JsonNull.INSTANCE);
    }

    private Answer pendingCount(Req r) {
        JsonObject o = org(r.args.get(0));
        requireAdmin(o, r.userId);
        int n = 0;
        for (JsonObject mb : rows("orgMembers")) {
            if (s(mb, "orgId").equals(s(o, "id")) && "0".equals(s(mb, "joinStatus"))) {
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("conunt", String.valueOf(n));
        return ok(data);
    }

    private Answer search(Req r) {
        String word = b(r, "keyWord");
        String type = b(r, "type");
        List<JsonObject> actions = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>();
        if (!"1".equals(type)) {
            for (JsonObject a : rows("actions")) {
                if (isPublic(a) && (s(a, "activityName").contains(word) || s(a, "activityDetail").contains(word) || s(a, "orgName").contains(word))) {
                    actions.add(actionBean(a, r.userId, b(r, "longitude"), b(r, "latitude")));
                }
            }
            sortDesc(actions, "activityDate");
        }
        if (!"2".equals(type)) {
            for (JsonObject o : rows("orgs")) {
                if ("1".equals(s(o, "verifyStatus")) && (s(o, "orgName").contains(word) || s(o, "orgIntroduce").contains(word))) {
                    groups.add(groupBean(o, r.userId));
                }
            }
        }
        Answer pa = page(r, actions);
        Answer pg = page(r, groups);
        JsonObject data = new JsonObject();
        JsonObject as = new JsonObject();
        as.add("list", pa.data);
        JsonObject gs = new JsonObject();
        gs.add("list", pg.data);
        data.add("activitySearch", as);
        data.add("orgSearch", gs);
        return new Answer(BaseBean.CODE_SUCCESS, "成功", data, "1".equals(type) ? pg.total : pa.total);
    }

    // ===================================== activities =====================================

    private Answer groupActions(Req r) {
        JsonObject o = org(r.args.get(0));
        String myRole = role(s(o, "id"), r.userId);
        boolean admin = "1".equals(myRole) || "2".equals(myRole);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("actions")) {
            if (s(a, "orgId").equals(s(o, "id")) && (admin || isPublic(a))) {
                list.add(actionBean(a, r.userId, "", ""));
            }
        }
        sortDesc(list, "gmtCreate");
        return page(r, list);
    }

    private Answer actionsByCity(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("actions")) {
            if (isPublic(a)
                    && matches(b(r, "cityCode"), s(a, "activityCity"))
                    && matches(b(r, "regionCode"), s(a, "activityRegion"))
                    && matches(b(r, "type"), s(a, "activityType"))) {
                list.add(actionBean(a, r.userId, b(r, "longitude"), b(r, "latitude")));
            }
        }
        String ai = b(r, "aiType");
        if ("1".equals(ai)) {
            sortByDistance(list);
        } else if ("3".equals(ai)) {
            sortNumberDesc(list, "signNumber");
        } else {
            sortDesc(list, "gmtCreate");
        }
        return page(r, list);
    }

    /** 推荐：同城、正在报名或进行中的活动，按日期先后、距离远近排列。 */
    private Answer recommendActions(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("actions")) {
            String st = s(a, "activateStatus");
            if (isPublic(a) && ("1".equals(st) || "2".equals(st)) && matches(b(r, "cityCode"), s(a, "activityCity"))) {
                list.add(actionBean(a, r.userId, b(r, "longitude"), b(r, "latitude")));
            }
        }
        sortByDistance(list);
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return (s(x, "activityDate") + s(x, "activityStart")).compareTo(s(y, "activityDate") + s(y, "activityStart"));
            }
        });
        return page(r, list);
    }

    private Answer actionDetail(Req r) {
        JsonObject a = action(r.args.get(0));
        if (!isPublic(a) && !canManage(a, r.userId) && joinOf(a, r.userId) == null) {
            throw fail("该活动不存在");
        }
        return ok(actionBean(a, r.userId, r.args.get(1), r.args.get(2)));
    }

    /**
     * 我参加的活动。activateStatus/joinStatus/signStatus 为 99 表示不限；activateStatus 10 表示未结束
     * （0、1、2），signStatus 10 表示未签退（0、3），签到页用它取可签到、签退的活动。
     */
    private Answer myActions(Req r) {
        JsonObject u = me(r);
        String act = q(r, "activateStatus");
        String join = q(r, "joinStatus");
        String sign = q(r, "signStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : rows("actionJoins")) {
            if (!s(j, "memberId").equals(s(u, "id"))) {
                continue;
            }
            JsonObject a = find("actions", "id", s(j, "activityId"));
            if (a == null || "-2".equals(s(a, "verifyStatus"))) {
                continue;
            }
            String st = s(a, "activateStatus");
            boolean actFits = "10".equals(act) ? ("0".equals(st) || "1".equals(st) || "2".equals(st)) : statusFits(act, st);
            boolean signFits = "10".equals(sign) ? ("0".equals(s(j, "signStatus")) || "3".equals(s(j, "signStatus"))) : statusFits(sign, s(j, "signStatus"));
            if (actFits && signFits && statusFits(join, s(j, "joinStatus"))) {
                list.add(actionBean(a, s(u, "id"), r.args.get(0), r.args.get(1)));
            }
        }
        sortDesc(list, "signTime");
        return page(r, list);
    }

    private Answer collectedActions(Req r) {
        JsonObject u = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("collections")) {
            if (s(c, "memberId").equals(s(u, "id"))) {
                JsonObject a = find("actions", "id", s(c, "activityId"));
                if (a != null && isPublic(a)) {
                    list.add(actionBean(a, s(u, "id"), r.args.get(0), r.args.get(1)));
                }
            }
        }
        return page(r, list);
    }

    /** 负责人开始（operationType 1）或结束（0）活动。开始时生成签到口令。 */
    private Answer operateAction(Req r) {
        JsonObject u = me(r);
        JsonObject a = action(b(r, "activityId"));
        if (!s(u, "id").equals(s(a, "directorMemberId"))) {
            throw fail("只有活动负责人可以操作");
        }
        JsonObject j = joinOf(a, s(u, "id"));
        if (j == null) {
            throw fail("活动数据异常");
        }
        String type = b(r, "operationType");
        if ("1".equals(type)) {
            if (!"1".equals(s(a, "verifyStatus")) || !"1".equals(s(a, "activateStatus"))) {
                throw fail("活动当前不能开始");
            }
            a.addProperty("activateStatus", "2");
            a.addProperty("actualStart", now());
            a.addProperty("actualSignUpPwd", String.format("%04d", random.nextInt(10000)));
            j.addProperty("signStatus", "3");
            j.addProperty("signUpTime", now());
            j.addProperty("signUpAddress", b(r, "signUpAddress"));
            j.addProperty("signUpLatitude", b(r, "signUpLatitude"));
            j.addProperty("signUpLongitude", b(r, "signUpLongitude"));
        } else if ("0".equals(type)) {
            if (!"2".equals(s(a, "activateStatus"))) {
                throw fail("活动尚未开始");
            }
            a.addProperty("activateStatus", "3");
            a.addProperty("actualEnd", now());
            j.addProperty("signStatus", "4");
            j.addProperty("signOutTime", now());
            j.addProperty("signOutAddress", b(r, "signUpAddress"));
            j.addProperty("signOutLatitude", b(r, "signUpLatitude"));
            j.addProperty("signOutLongitude", b(r, "signUpLongitude"));
            creditHours(a, j);
        } else {
            throw fail("操作类型错误");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** 志愿者签到（operationType 1）或签退（0）：口令正确，且所在位置在活动地点的签到范围内。 */
    private Answer sign(Req r) {
        JsonObject u = me(r);
        JsonObject a = action(b(r, "activityId"));
        JsonObject j = joinOf(a, s(u, "id"));
        if (j == null || !"1".equals(s(j, "joinStatus"))) {
            throw fail("您未报名该活动或报名未通过");
        }
        if (!"2".equals(s(a, "activateStatus"))) {
            throw fail("3".equals(s(a, "activateStatus")) ? "活动已结束" : "活动未开始");
        }
        double d = distance(b(r, "signUpLongitude"), b(r, "signUpLatitude"), s(a, "longitude"), s(a, "latitude"));
        if (d < 0) {
            throw fail("未获取到您的位置，请刷新定位");
        }
        double range = number(s(a, "signUpRange"));
        if (d > (range > 0 ? range : number(s(seed, "signUpRange")))) {
            throw fail("您不在活动签到范围内");
        }
        String type = b(r, "operationType");
        if ("1".equals(type)) {
            if (!"0".equals(s(j, "signStatus"))) {
                throw fail("您已签到");
            }
            if (!b(r, "signCode").equals(s(a, "actualSignUpPwd"))) {
                throw fail("签到口令错误");
            }
            j.addProperty("signStatus", "3");
            j.addProperty("signUpTime", now());
            j.addProperty("signUpAddress", b(r, "signUpAddress"));
            j.addProperty("signUpLatitude", b(r, "signUpLatitude"));
            j.addProperty("signUpLongitude", b(r, "signUpLongitude"));
            notice(s(u, "id"), "3", "签到成功", "您已在【" + s(a, "activityName") + "】签到", null, null);
        } else if ("0".equals(type)) {
            if (!"3".equals(s(j, "signStatus"))) {
                throw fail("您还未签到");
            }
            if (!b(r, "signCode").equals(s(a, "actualSignUpPwd"))) {
                throw fail("签退口令错误");
            }
            j.addProperty("signStatus", "4");
            j.addProperty("signOutTime", now());
            j.addProperty("signOutAddress", b(r, "signUpAddress"));
            j.addProperty("signOutLatitude", b(r, "signUpLatitude"));
            j.addProperty("signOutLongitude", b(r, "signUpLongitude"));
            String h = creditHours(a, j);
            notice(s(u, "id"), "3", "签退成功", "您已在【" + s(a, "activityName") + "】签退，获得志愿时长" + h + "小时", null, null);
        } else {
            throw fail("操作类型错误");
        }
        return ok(new JsonObject());
    }

    /** 活动发布与编辑。平台审核当场完成：日期、时间不早于现在且负责人是组织成员即通过，否则驳回并写明原因。 */
    private Answer publishAction(Req r) {
        JsonObject u = me(r);
        JsonObject o = org(b(r, "orgId"));
        if (!"1".equals(s(o, "verifyStatus"))) {
            throw fail("该组织尚未通过审核");
        }
        requireAdmin(o, s(u, "id"));
        for (String k : new String[]{"activityName", "activityDate", "activityStart", "activityEnd", "activityDetail", "activityType", "directorMemberId", "activityAddress"}) {
            if (b(r, k).isEmpty()) {
                throw fail("请完整填写活动信息");
            }
        }
        if (!dict("activityType").has(b(r, "activityType"))) {
            throw fail("活动类型不存在");
        }
        String start = hm(b(r, "activityStart"));
        String end = hm(b(r, "activityEnd"));
        if (!b(r, "activityDate").matches("\\d{4}-\\d{2}-\\d{2}") || start == null || end == null) {
            throw fail("活动时间格式错误");
        }
        JsonObject a;
        String id = b(r, "activityId");
        if (!id.isEmpty()) {
            a = action(id);
            if (!s(a, "orgId").equals(s(o, "id"))) {
                throw fail("活动不属于该组织");
            }
            if ("2".equals(s(a, "activateStatus")) || "3".equals(s(a, "activateStatus")) || "-2".equals(s(a, "verifyStatus"))) {
                throw fail("活动已开始或已取消，不能编辑");
            }
            JsonObject oldDirector = joinOf(a, s(a, "directorMemberId"));
            if (oldDirector != null && !s(a, "directorMemberId").equals(b(r, "directorMemberId"))) {
                rows("actionJoins").remove(oldDirector);
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", nextId());
            a.addProperty("gmtCreate", now());
            rows("actions").add(a);
        }
        for (String k : new String[]{"activityName", "activityDate", "orgId", "activityNumber", "activityDetail", "activityType",
                "signUpFlag", "directorMemberId", "activityProvince", "activityProvinceCn", "activityCity", "activityCityCn",
                "activityRegion", "activityRegionCn", "activityAddress", "longitude", "latitude"}) {
            a.addProperty(k, b(r, k));
        }
        a.addProperty("activityStart", start);
        a.addProperty("activityEnd", end);
        a.addProperty("activityImg", key(b(r, "activityImg")));
        a.addProperty("orgName", s(o, "orgName"));
        a.addProperty("signUpRange", s(seed, "signUpRange"));
        JsonObject director = user(b(r, "directorMemberId"));
        JsonObject dm = membership(s(o, "id"), b(r, "directorMemberId"));
        String reason = null;
        if (director == null || dm == null || !"1".equals(s(dm, "joinStatus"))) {
            reason = "活动负责人不是本组织成员";
        } else if (start.compareTo(end) >= 0) {
            reason = "活动结束时间须晚于开始时间";
        } else if ((s(a, "activityDate") + " " + start).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) <= 0) {
            reason = "活动时间已过，请重新选择";
        } else if (s(a, "activityImg").isEmpty()) {
            reason = "未上传活动封面";
        }
        a.addProperty("verifyStatus", reason == null ? "1" : "-1");
        a.addProperty("verifyMsg", reason == null ? "" : reason);
        a.addProperty("activateStatus", reason == null ? "1" : "0");
        if (director != null) {
            a.addProperty("directorCertName", s(director, "certName"));
            a.addProperty("directorMobile", s(director, "mobile"));
            if (reason == null) {
                // 负责人自动在报名表中（已通过），签到页和我的活动里由他开始、结束活动
                JsonObject j = joinOf(a, s(director, "id"));
                if (j == null) {
                    j = new JsonObject();
                    j.addProperty("activityId", s(a, "id"));
                    j.addProperty("memberId", s(director, "id"));
                    j.addProperty("signStatus", "0");
                    j.addProperty("signTime", now());
                    rows("actionJoins").add(j);
                }
                j.addProperty("director", true);
                j.addProperty("joinStatus", "1");
            }
        }
        notice(s(u, "id"), "2", reason == null ? "活动审核通过" : "活动审核未通过",
                reason == null ? "【" + s(a, "activityName") + "】已发布" : "【" + s(a, "activityName") + "】未通过审核，原因：" + reason, null, null);
        return ok(JsonNull.INSTANCE, reason == null ? "发布成功" : "活动未通过审核：" + reason);
    }

    private Answer rollMembers(Req r) {
        JsonObject a = action(r.args.get(0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : rows("actionJoins")) {
            if (s(j, "activityId").equals(s(a, "id")) && !j.has("director")) {
                JsonObject u = user(s(j, "memberId"));
                if (u == null) {
                    continue;
                }
                JsonObject x = new JsonObject();
                x.addProperty("activityId", s(a, "id"));
                x.addProperty("memberId", s(u, "id"));
                x.addProperty("avatarUrl", url(s(u, "avatarUrl")));
                x.addProperty("nickName", nick(u));
                x.addProperty("mobile", s(u, "mobile"));
                x.addProperty("wish", s(u, "wish"));
                x.addProperty("roleFlag", role(s(a, "orgId"), s(u, "id")));
                x.addProperty("joinStatus", s(j, "joinStatus"));
                x.addProperty("verifyStatus", s(j, "joinStatus"));
                x.addProperty("verifyMsg", s(j, "verifyMsg"));
                x.addProperty("signDateTime", s(j, "signTime"));
                list.add(x);
            }
        }
        sortDesc(list, "signDateTime");
        return page(r, list);
    }

    private Answer auditRoll(Req r) {
        JsonObject a = action(r.args.get(0));
        if (!canManage(a, r.userId)) {
            throw fail("您没有审核权限");
        }
        boolean pass = "pass".equals(r.args.get(1));
        if (!pass && !"refuse".equals(r.args.get(1))) {
            throw fail("审核状态错误");
        }
        String msg = b(r, "verifyMsg");
        if (!pass && msg.isEmpty()) {
            throw fail("请填写驳回原因");
        }
        for (String id : r.args.get(2).split(",")) {
            JsonObject j = joinOf(a, id);
            if (j == null || !"0".equals(s(j, "joinStatus"))) {
                throw fail("该报名不存在或已处理");
            }
            if (pass && full(a)) {
                throw fail("报名人数已满");
            }
            j.addProperty("joinStatus", pass ? "1" : "-1");
            j.addProperty("verifyMsg", pass ? "" : msg);
            notice(id, "2", pass ? "活动报名已通过" : "活动报名未通过",
                    pass ? "您报名的【" + s(a, "activityName") + "】已通过审核" : "您报名的【" + s(a, "activityName") + "】未通过审核，原因：" + msg, r.userId, null);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** 已完成（签退）但还没发过动态的活动。 */
    private Answer notPostedActions(Req r) {
        JsonObject u = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject j : rows("actionJoins")) {
            if (s(j, "memberId").equals(s(u, "id")) && "4".equals(s(j, "signStatus")) && !hasPost(s(u, "id"), s(j, "activityId"))) {
                JsonObject a = find("actions", "id", s(j, "activityId"));
                if (a != null) {
                    list.add(actionBean(a, s(u, "id"), "", ""));
                }
            }
        }
        sortDesc(list, "activityDate");
        return page(r, list);
    }

    private Answer joinAction(Req r) {
        JsonObject u = me(r);
        JsonObject a = action(r.args.get(0));
        if (!isPublic(a) || !"1".equals(s(a, "activateStatus"))) {
            throw fail("报名已截止");
        }
        if (!"1".equals(s(u, "authenticationFlag"))) {
            throw fail("请先完成实名认证");
        }
        JsonObject j = joinOf(a, s(u, "id"));
        if (j != null && ("0".equals(s(j, "joinStatus")) || "1".equals(s(j, "joinStatus")))) {
            throw fail("您已报名该活动");
        }
        if (full(a)) {
            throw fail("报名人数已满");
        }
        if (j == null) {
            j = new JsonObject();
            j.addProperty("activityId", s(a, "id"));
            j.addProperty("memberId", s(u, "id"));
            rows("actionJoins").add(j);
        }
        boolean audit = "1".equals(s(a, "signUpFlag"));
        j.addProperty("joinStatus", audit ? "0" : "1");
        j.addProperty("signStatus", "0");
        j.addProperty("verifyMsg", "");
        j.addProperty("signTime", now());
        return ok(JsonNull.INSTANCE, audit ? "报名成功，请等待审核" : "报名成功");
    }

    private Answer cancelJoin(Req r) {
        JsonObject u = me(r);
        JsonObject a = action(r.args.get(0));
        JsonObject j = joinOf(a, s(u, "id"));
        if (j == null || j.has("director")) {
            throw fail("您未报名该活动");
        }
        if (!"1".equals(s(a, "activateStatus")) || !"0".equals(s(j, "signStatus"))) {
            throw fail("活动已开始，不能取消报名");
        }
        rows("actionJoins").remove(j);
        return ok(JsonNull.INSTANCE);
    }

    private Answer cancelAction(Req r) {
        JsonObject a = action(r.args.get(0));
        requireAdmin(org(s(a, "orgId")), r.userId);
        if ("2".equals(s(a, "activateStatus")) || "3".equals(s(a, "activateStatus")) || "-2".equals(s(a, "verifyStatus"))) {
            throw fail("活动已开始或已取消");
        }
        a.addProperty("verifyStatus", "-2");
        for (JsonObject j : rows("actionJoins")) {
            if (s(j, "activityId").equals(s(a, "id")) && !j.has("director")) {
                notice(s(j, "memberId"), "2", "活动已取消", "您报名的【" + s(a, "activityName") + "】已被组织取消", r.userId, null);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    // ===================================== posts, comments, follows =====================================

    private Answer dynamicList(Req r) {
        String flag = b(r, "queryFlag");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("posts")) {
            boolean fits;
            if ("2".equals(flag)) {
                fits = matches(b(r, "cityCode"), s(p, "city"));
            } else if ("3".equals(flag)) {
                // 关注：我关注的人发的动态，未登录时为空
                fits = follows(r.userId, s(p, "memberId"));
            } else {
                fits = true;
            }
            if (fits) {
                list.add(postBean(p, r.userId));
            }
        }
        sortDesc(list, "gmtCreate");
        if ("4".equals(flag)) {
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject x, JsonObject y) {
                    return y.get("loveNumber").getAsInt() - x.get("loveNumber").getAsInt();
                }
            });
        }
        return page(r, list);
    }

    private Answer addDynamic(Req r) {
        JsonObject u = me(r);
        if (b(r, "title").isEmpty() || b(r, "content").isEmpty()) {
            throw fail("请输入标题和内容");
        }
        JsonArray pics = keys(r.body.get("videoPic"));
        if (pics.size() == 0) {
            throw fail("请添加图片或视频");
        }
        JsonObject a = action(b(r, "activityId"));
        JsonObject j = joinOf(a, s(u, "id"));
        if (j == null || !"4".equals(s(j, "signStatus"))) {
            throw fail("参加完志愿活动后才能发布动态哦");
        }
        if (hasPost(s(u, "id"), s(a, "id"))) {
            throw fail("该活动已发布过动态");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId());
        p.addProperty("memberId", s(u, "id"));
        for (String k : new String[]{"activityId", "address", "city", "content", "latitude", "longitude", "province", "region", "title"}) {
            p.addProperty(k, b(r, k));
        }
        p.addProperty("mediaType", "1".equals(b(r, "mediaType")) ? 1 : 0);
        p.addProperty("firstFrame", key(b(r, "firstFrame")));
        p.add("videoPic", pics);
        p.addProperty("gmtCreate", now());
        rows("posts").add(p);
        JsonObject data = new JsonObject();
        data.addProperty("id", s(p, "id"));
        return ok(data);
    }

    private Answer lovedPosts(Req r) {
        String memberId = r.args.get(0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : rows("loves")) {
            if (s(l, "memberId").equals(memberId)) {
                JsonObject p = find("posts", "id", s(l, "trendsId"));
                if (p != null) {
                    list.add(postBean(p, r.userId));
                }
            }
        }
        return page(r, list);
    }

    private Answer sentPosts(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("posts")) {
            if (s(p, "memberId").equals(r.args.get(0))) {
                list.add(postBean(p, r.userId));
            }
        }
        sortDesc(list, "gmtCreate");
        return page(r, list);
    }

    /**
     * 点赞、收藏、关注：targetType 1 点赞动态（topicId 为动态 id），2 收藏活动（活动 id），3 关注用户（用户 id）；
     * action 为 add 或 delete。
     */
    private Answer collection(Req r) {
        JsonObject u = me(r);
        String id = r.args.get(1);
        String target = r.args.get(2);
        boolean add = "add".equals(r.args.get(3));
        if (!add && !"delete".equals(r.args.get(3))) {
            throw fail("操作类型错误");
        }
        String me = s(u, "id");
        JsonObject data = new JsonObject();
        if ("1".equals(target)) {
            JsonObject p = post(id);
            JsonObject l = findPair("loves", "memberId", me, "trendsId", id);
            if (add && l == null) {
                l = new JsonObject();
                l.addProperty("memberId", me);
                l.addProperty("trendsId", id);
                rows("loves").add(l);
                if (!me.equals(s(p, "memberId"))) {
                    notice(s(p, "memberId"), "4", "赞了你的动态", s(p, "title"), me, id);
                }
            } else if (!add && l != null) {
                rows("loves").remove(l);
            }
            data.addProperty("loveNumber", count("loves", "trendsId", id));
        } else if ("2".equals(target)) {
            action(id);
            JsonObject c = findPair("collections", "memberId", me, "activityId", id);
            if (add && c == null) {
                c = new JsonObject();
                c.addProperty("memberId", me);
                c.addProperty("activityId", id);
                rows("collections").add(c);
            } else if (!add && c != null) {
                rows("collections").remove(c);
            }
            data.addProperty("collectionNumber", count("collections", "activityId", id));
        } else if ("3".equals(target)) {
            if (user(id) == null) {
                throw fail("该用户不存在");
            }
            if (me.equals(id)) {
                throw fail("不能关注自己");
            }
            JsonObject f = findPair("follows", "fromId", me, "toId", id);
            if (add && f == null) {
                f = new JsonObject();
                f.addProperty("fromId", me);
                f.addProperty("toId", id);
                f.addProperty("gmtCreate", now());
                rows("follows").add(f);
                notice(id, "6", "关注了你", "", me, null);
            } else if (!add && f != null) {
                rows("follows").remove(f);
            }
            data.addProperty("followStatus", add ? "1" : "0");
        } else {
            throw fail("操作类型错误");
        }
        return ok(data, add ? "操作成功" : "已取消");
    }

    private Answer fans(Req r) {
        String id = r.args.get(0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows("follows")) {
            if (s(f, "toId").equals(id)) {
                JsonObject fan = user(s(f, "fromId"));
                if (fan != null) {
                    JsonObject x = personBean(fan);
                    x.addProperty("followMemberId", s(fan, "id"));
                    x.addProperty("selfMemberId", id);
                    x.addProperty("eachOtherFollow", follows(id, s(fan, "id")) ? "1" : "0");
                    list.add(x);
                }
            }
        }
        return page(r, list);
    }

    private Answer follows(Req r) {
        String id = r.args.get(0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows("follows")) {
            if (s(f, "fromId").equals(id)) {
                JsonObject woo = user(s(f, "toId"));
                if (woo != null) {
                    JsonObject x = personBean(woo);
                    x.addProperty("wooMemberId", s(woo, "id"));
                    x.addProperty("selfMemberId", id);
                    x.addProperty("eachOtherFollow", follows(s(woo, "id"), id) ? "1" : "0");
                    list.add(x);
                }
            }
        }
        return page(r, list);
    }

    private Answer addComment(Req r) {
        JsonObject u = me(r);
        String type = r.args.get(0);
        String topicId = r.args.get(1);
        String owner = topicOwner(type, topicId);
        String content = b(r, "content").trim();
        if (content.isEmpty()) {
            throw fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("topicType", type);
        c.addProperty("topicId", topicId);
        c.addProperty("fromUid", s(u, "id"));
        c.addProperty("content", content);
        c.addProperty("gmtCreate", now());
        rows("comments").add(c);
        if ("3".equals(type) && !owner.equals(s(u, "id"))) {
            notice(owner, "5", "评论了你的动态", content, s(u, "id"), topicId);
        }
        return ok(commentBean(c, true));
    }

    private Answer addReply(Req r) {
        JsonObject u = me(r);
        String type = r.args.get(0);
        String topicId = r.args.get(1);
        topicOwner(type, topicId);
        JsonObject parent = find("comments", "id", r.args.get(2));
        if (parent == null || !topicId.equals(s(parent, "topicId")) || parent.has("parentId")) {
            throw fail("该评论不存在");
        }
        String content = b(r, "content").trim();
        if (content.isEmpty()) {
            throw fail("请输入回复内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("topicType", type);
        c.addProperty("topicId", topicId);
        c.addProperty("parentId", s(parent, "id"));
        c.addProperty("fromUid", s(u, "id"));
        c.addProperty("toUid", s(parent, "fromUid"));
        c.addProperty("content", content);
        c.addProperty("gmtCreate", now());
        rows("comments").add(c);
        if ("3".equals(type) && !s(parent, "fromUid").equals(s(u, "id"))) {
            notice(s(parent, "fromUid"), "5", "回复了你的评论", content, s(u, "id"), topicId);
        }
        return ok(commentBean(c, false));
    }

    private Answer comments(Req r) {
        String topicId = r.args.get(0);
        String type = q(r, "topicType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("comments")) {
            if (topicId.equals(s(c, "topicId")) && type.equals(s(c, "topicType")) && !c.has("parentId")) {
                list.add(commentBean(c, true));
            }
        }
        sortDesc(list, "gmtCreate");
        return page(r, list);
    }

    private Answer replies(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("comments")) {
            if (r.args.get(0).equals(s(c, "topicId")) && r.args.get(1).equals(s(c, "parentId"))) {
                list.add(commentBean(c, false));
            }
        }
        return page(r, list);
    }

    // ===================================== notices =====================================

    /** 系统消息：1 组织、2 活动、3 签到；互动消息：4 点赞、5 评论、6 关注。取出的消息记为已读。 */
    private Answer notices(Req r, String type) {
        JsonObject u = me(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : rows("notices")) {
            if (s(n, "toMemberId").equals(s(u, "id")) && type.equals(s(n, "type"))) {
                mine.add(n);
            }
        }
        sortDesc(mine, "gmtCreate");
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject n : mine) {
            beans.add(noticeBean(n));
        }
        Answer a = page(r, beans);
        for (JsonElement e : a.data.getAsJsonArray()) {
            JsonObject n = find("notices", "id", s(e.getAsJsonObject(), "id"));
            n.addProperty("status", "1");
        }
        return a;
    }

    private Answer noticeTotals(Req r) {
        JsonObject u = me(r);
        JsonArray list = new JsonArray();
        for (String type : new String[]{"1", "2", "3", "4", "5", "6"}) {
            List<JsonObject> mine = new ArrayList<>();
            int unread = 0;
            for (JsonObject n : rows("notices")) {
                if (s(n, "toMemberId").equals(s(u, "id")) && type.equals(s(n, "type"))) {
                    mine.add(n);
                    if (!"1".equals(s(n, "status"))) {
                        unread++;
                    }
                }
            }
            sortDesc(mine, "gmtCreate");
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            t.addProperty("totalCount", String.valueOf(mine.size()));
            t.addProperty("unreadCount", String.valueOf(unread));
            t.addProperty("fromMemberId", mine.isEmpty() ? "" : s(mine.get(0), "fromMemberId"));
            t.addProperty("gmtCreate", mine.isEmpty() ? "" : s(mine.get(0), "gmtCreate"));
            t.addProperty("gmtModified", mine.isEmpty() ? "" : s(mine.get(0), "gmtCreate"));
            JsonArray latest = new JsonArray();
            if (!mine.isEmpty()) {
                latest.add(noticeBean(mine.get(0)));
            }
            t.add("notices", latest);
            list.add(t);
        }
        return ok(list, list.size());
    }

    private void notice(String to, String type, String title, String content, String from, String trendsId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("toMemberId", to);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("fromMemberId", from == null ? "" : from);
        n.addProperty("trendsId", trendsId == null ? "" : trendsId);
        n.addProperty("status", "0");
        n.addProperty("gmtCreate", now());
        rows("notices").add(n);
    }

    private JsonObject noticeBean(JsonObject n) {
        JsonObject x = n.deepCopy();
        x.addProperty("gmtModified", s(n, "gmtCreate"));
        x.addProperty("subType", s(n, "type"));
        x.addProperty("remark", "");
        x.addProperty("unreadCount", "1".equals(s(n, "status")) ? "0" : "1");
        JsonObject from = user(s(n, "fromMemberId"));
        x.addProperty("avatarUrl", from == null ? "" : url(s(from, "avatarUrl")));
        x.addProperty("nickName", from == null ? "" : nick(from));
        x.addProperty("certName", from == null ? "" : s(from, "certName"));
        x.addProperty("wish", from == null ? "" : s(from, "wish"));
        x.addProperty("eachOtherFollow", from != null && follows(s(n, "toMemberId"), s(from, "id")) ? "1" : "0");
        JsonArray pics = new JsonArray();
        JsonObject p = find("posts", "id", s(n, "trendsId"));
        if (p != null) {
            for (JsonElement e : p.getAsJsonArray("videoPic")) {
                pics.add(url(e.getAsString()));
            }
        }
        x.add("videoPic", pics);
        return x;
    }

    // ===================================== real name, e-account =====================================

    /**
     * 身份证 OCR。本机没有 OCR 引擎：只在上传的图片字节本身带有证件字段时读取它们（PNG 的 tEXt/iTXt 文本块，
     * 键名 certName、certNo、sex、address、validStart、validEnd），否则回失败，由实名页走自己的出错处理。
     */
    private Answer ocr(Req r) {
        me(r);
        Map<String, String> fields = new HashMap<>();
        for (String k : new String[]{"headImg", "backImg"}) {
            String k2 = key(b(r, k));
            byte[] bytes = k2.isEmpty() ? null : objects.get(BUCKET_HOST + "/" + k2);
            if (bytes == null) {
                throw fail("未找到上传的证件照片，请重新上传");
            }
            fields.putAll(pngText(bytes));
        }
        String[] needed = {"certName", "certNo", "sex", "address", "validStart", "validEnd"};
        for (String k : needed) {
            if (!fields.containsKey(k) || fields.get(k).isEmpty()) {
                throw fail("证件信息识别失败，请重新拍摄");
            }
        }
        JsonObject o = new JsonObject();
        for (String k : needed) {
            if ("sex".equals(k)) {
                o.addProperty("sex", "2".equals(fields.get(k)) || "女".equals(fields.get(k)) ? 2 : 1);
            } else {
                o.addProperty(k, fields.get(k));
            }
        }
        String certNo = fields.get("certNo");
        if (certNo.length() == 18) {
            o.addProperty("birthDate", certNo.substring(6, 14));
        }
        return ok(o);
    }

    private static Map<String, String> pngText(byte[] b) {
        Map<String, String> out = new HashMap<>();
        if (b.length < 8 || (b[0] & 0xff) != 0x89 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') {
            return out;
        }
        int i = 8;
        while (i + 8 <= b.length) {
            int len = ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            String type = new String(b, i + 4, 4, StandardCharsets.ISO_8859_1);
            int start = i + 8;
            if (len < 0 || start + len > b.length) {
                break;
            }
            if ("tEXt".equals(type) || "iTXt".equals(type)) {
                int zero = start;
                while (zero < start + len && b[zero] != 0) {
                    zero++;
                }
                String k = new String(b, start, zero - start, StandardCharsets.ISO_8859_1);
                String v = null;
                if ("tEXt".equals(type) && zero < start + len) {
                    v = new String(b, zero + 1, start + len - zero - 1, StandardCharsets.ISO_8859_1);
                } else if ("iTXt".equals(type) && zero + 2 < start + len && b[zero + 1] == 0) {
                    // 未压缩的 iTXt：跳过语言标签和翻译关键字
                    int p = zero + 3;
                    for (int skip = 0; skip < 2; skip++) {
                        while (p < start + len && b[p] != 0) {
                            p++;
                        }
                        p++;
                    }
                    if (p <= start + len) {
                        v = new String(b, p, start + len - p, StandardCharsets.UTF_8);
                    }
                }
                if (v != null) {
                    out.put(k, v.trim());
                }
            }
            i = start + len + 4;
        }
        return out;
    }

    private Answer realName(Req r) {
        JsonObject u = me(r);
        if ("1".equals(s(u, "authenticationFlag"))) {
            throw fail("您已完成实名认证");
        }
        for (String k : new String[]{"certName", "certNo", "validStart", "validEnd", "headImg", "backImg", "profession"}) {
            if (b(r, k).isEmpty()) {
                throw fail("请完整填写实名信息");
            }
        }
        if (!b(r, "certNo").equalsIgnoreCase(s(u, "certNo")) || !b(r, "certName").equals(s(u, "certName"))) {
            throw fail("证件信息与注册信息不一致");
        }
        if (!dict("profession").has(b(r, "profession"))) {
            throw fail("所选职业不存在");
        }
        JsonObject rn = new JsonObject();
        for (String k : new String[]{"certName", "certNo", "validStart", "validEnd", "address", "profession"}) {
            rn.addProperty(k, b(r, k));
        }
        rn.addProperty("headImg", key(b(r, "headImg")));
        rn.addProperty("backImg", key(b(r, "backImg")));
        rn.addProperty("sex", "2".equals(b(r, "sex")) ? 2 : 1);
        u.add("realName", rn);
        u.addProperty("authenticationFlag", "1");
        u.addProperty("profession", b(r, "profession"));
        if (s(u, "liveAddress").isEmpty()) {
            u.addProperty("liveAddress", b(r, "address"));
        }
        return ok(new JsonObject());
    }

    private Answer getRealName(Req r) {
        JsonObject u = me(r);
        if (!u.has("realName")) {
            throw fail("您尚未完成实名认证");
        }
        JsonObject o = u.getAsJsonObject("realName").deepCopy();
        o.addProperty("headImg", url(s(o, "headImg")));
        o.addProperty("backImg", url(s(o, "backImg")));
        return ok(o);
    }

    /** 按卡号的发卡行识别码（前缀）查发卡行；卡号须通过 Luhn 校验。 */
    private JsonObject bankCard(String cardNo, String userId) {
        if (!cardNo.matches("\\d{15,19}") || !luhn(cardNo)) {
            throw fail("银行卡号有误，请核对");
        }
        JsonObject bin = null;
        for (JsonObject row : rows("bankBins")) {
            if (cardNo.startsWith(s(row, "prefix")) && (bin == null || s(row, "prefix").length() > s(bin, "prefix").length())) {
                bin = row;
            }
        }
        if (bin == null) {
            throw fail("暂不支持该银行卡");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardNo", cardNo);
        o.addProperty("cardType", s(bin, "cardType"));
        o.addProperty("issuBankName", s(bin, "issuBankName"));
        o.addProperty("openBankUnionNumber", s(bin, "openBankUnionNumber"));
        o.addProperty("isCcb", bin.get("isCcb").getAsBoolean());
        JsonObject u = userId == null ? null : user(userId);
        o.addProperty("mobile", u == null ? "" : s(u, "mobile"));
        return o;
    }

    private Answer openBank(Req r) {
        JsonObject u = me(r);
        if (!"1".equals(s(u, "authenticationFlag"))) {
            throw fail("请先完成实名认证");
        }
        if (u.has("ebank")) {
            throw fail("您已开通电子账户");
        }
        JsonObject card = bankCard(b(r, "bankCardNo"), null);
        String mobile = b(r, "mobile");
        checkMobile(mobile);
        JsonObject sms = takeCode(mobile, "10", b(r, "smsCode"));
        if (!s(sms, "data").equals(b(r, "bankCardNo"))) {
            throw fail("验证码与银行卡不符，请重新获取");
        }
        JsonObject e = new JsonObject();
        e.addProperty("cardNo", b(r, "bankCardNo"));
        e.addProperty("ebankNo", "6236" + String.format("%015d", (long) (random.nextDouble() * 1e15)));
        e.addProperty("mobile", mobile);
        e.addProperty("openBankName", s(card, "issuBankName"));
        e.addProperty("openBankUnionNumber", s(card, "openBankUnionNumber"));
        e.addProperty("registerDate", now().substring(0, 10));
        u.add("ebank", e);
        u.addProperty("balance", "0");
        if (!b(r, "professionCode").isEmpty() && dict("profession").has(b(r, "professionCode"))) {
            u.addProperty("profession", b(r, "professionCode"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("ebankNo", s(e, "ebankNo"));
        return ok(data, "开户成功");
    }

    private Answer changeBank(Req r) {
        JsonObject u = me(r);
        JsonObject e = myEbank(u);
        JsonObject card = bankCard(b(r, "bankCardNo"), null);
        if (b(r, "bankCardNo").equals(s(e, "cardNo"))) {
            throw fail("新卡与当前绑定的银行卡相同");
        }
        String mobile = b(r, "mobile");
        checkMobile(mobile);
        JsonObject sms = takeCode(mobile, "15", b(r, "smsCode"));
        if (!s(sms, "data").equals(b(r, "bankCardNo"))) {
            throw fail("验证码与银行卡不符，请重新获取");
        }
        e.addProperty("cardNo", b(r, "bankCardNo"));
        e.addProperty("mobile", mobile);
        e.addProperty("openBankName", s(card, "issuBankName"));
        e.addProperty("openBankUnionNumber", s(card, "openBankUnionNumber"));
        return ok(JsonNull.INSTANCE, "更换成功");
    }

    private Answer ebank(Req r) {
        JsonObject u = me(r);
        return ok(u.has("ebank") ? u.getAsJsonObject("ebank").deepCopy() : JsonNull.INSTANCE);
    }

    private Answer balance(Req r) {
        JsonObject u = me(r);
        myEbank(u);
        JsonObject data = new JsonObject();
        data.addProperty("balance", s(u, "balance"));
        return ok(data);
    }

    /** type：all 全部，其余按交易方向（+ 或 -）筛选。 */
    private Answer records(Req r) {
        JsonObject u = me(r);
        myEbank(u);
        String type = r.args.get(0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows("ebankRecords")) {
            if (s(t, "memberId").equals(s(u, "id")) && ("all".equals(type) || type.equals(s(t, "txnFlag")))) {
                list.add(t.deepCopy());
            }
        }
        Collections.reverse(list); // newest first also within one second of txnTime (the sort keeps ties in order)
        sortDesc(list, "txnTime");
        return page(r, list);
    }

    private Answer recharge(Req r) {
        JsonObject u = me(r);
        JsonObject e = myEbank(u);
        long amt = fen(r, "amt");
        if (amt <= 0) {
            throw fail("请输入正确的充值金额");
        }
        JsonObject sms = takeCode(s(e, "mobile"), "12", b(r, "smsCode"));
        if (Math.round(Double.parseDouble(s(sms, "data").isEmpty() ? "0" : s(sms, "data"))) != amt) {
            throw fail("充值金额与验证码不符，请重新获取");
        }
        u.addProperty("balance", String.valueOf(Long.parseLong(s(u, "balance")) + amt));
        record(u, "2000", "充值", "+", amt);
        return ok(JsonNull.INSTANCE, "充值成功");
    }

    /** 提现：金额（分）不超过余额，验证码须是发到电子账户预留手机号的。 */
    private Answer withdraw(Req r) {
        JsonObject u = me(r);
        JsonObject e = myEbank(u);
        long amt = fen(r, "amt");
        if (amt <= 0) {
            throw fail("请输入正确的提现金额");
        }
        if (amt > Long.parseLong(s(u, "balance"))) {
            throw fail("余额不足");
        }
        takeCode(s(e, "mobile"), null, b(r, "smsCode"));
        u.addProperty("balance", String.valueOf(Long.parseLong(s(u, "balance")) - amt));
        record(u, "3000", "提现", "-", amt);
        return ok(JsonNull.INSTANCE, "提现成功");
    }

    private void record(JsonObject u, String code, String name, String flag, long amt) {
        JsonObject t = new JsonObject();
        t.addProperty("memberId", s(u, "id"));
        t.addProperty("txnCode", code);
        t.addProperty("txnName", name);
        t.addProperty("txnFlag", flag);
        t.addProperty("amt", String.valueOf(amt));
        t.addProperty("txnTime", now());
        t.addProperty("txnRemark", name + "至电子账户");
        rows("ebankRecords").add(t);
    }

    private JsonObject myEbank(JsonObject u) {
        if (!u.has("ebank")) {
            throw fail("您尚未开通电子账户");
        }
        return u.getAsJsonObject("ebank");
    }

    private long fen(Req r, String k) {
        JsonElement e = r.body.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : Math.round(e.getAsDouble());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    // ===================================== beans =====================================

    private JsonObject userBean(JsonObject u) {
        String id = s(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("authenticationFlag", s(u, "authenticationFlag"));
        o.addProperty("ebankFlag", u.has("ebank") ? "1" : "0");
        boolean admin = false;
        boolean joined = false;
        for (JsonObject mb : rows("orgMembers")) {
            if (s(mb, "memberId").equals(id) && "1".equals(s(mb, "joinStatus"))) {
                admin |= "1".equals(s(mb, "roleFlag")) || "2".equals(s(mb, "roleFlag"));
                joined |= "3".equals(s(mb, "roleFlag"));
            }
        }
        o.addProperty("adminOrgFlag", admin ? "1" : "0");
        o.addProperty("joinOrgFlag", joined ? "1" : "0");
        o.addProperty("jpushAlias", "cnv_" + id);
        o.add("member", memberBean(u));
        JsonObject x = new JsonObject();
        for (String k : new String[]{"highestEducation", "politicalOutlook", "profession", "workUnit", "liveAddress", "liveDetailAddress",
                "liveProvince", "liveProvinceCn", "liveCity", "liveCityCn", "liveRegion", "liveRegionCn"}) {
            x.addProperty(k, s(u, k));
        }
        x.addProperty("highestEducationCn", label("highestEducation", s(u, "highestEducation")));
        x.addProperty("politicalOutlookCn", label("politicalOutlook", s(u, "politicalOutlook")));
        x.addProperty("professionCn", label("profession", s(u, "profession")));
        o.add("extrInfoDTO", x);
        o.add("ebankDTO", u.has("ebank") ? u.getAsJsonObject("ebank").deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject memberBean(JsonObject u) {
        String id = s(u, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        for (String k : new String[]{"mobile", "certName", "certNo", "volunteerCode", "gender", "birthday", "registerTime",
                "wish", "vipStatus", "vipValid", "authenticationFlag", "point", "balance", "status"}) {
            m.addProperty(k, s(u, k));
        }
        m.addProperty("nickName", nick(u));
        m.addProperty("avatarUrl", url(s(u, "avatarUrl")));
        m.addProperty("volunteerImg", url(s(u, "volunteerImg")));
        m.addProperty("certTypeCn", label("certType", s(u, "certType")));
        m.addProperty("ageTips", ageTips(u));
        m.addProperty("volunteerTime", hours(id, "1"));
        m.addProperty("honorTime", hours(id, "2"));
        m.addProperty("trainTime", hours(id, "3"));
        return m;
    }

    private JsonObject personBean(JsonObject u) {
        JsonObject x = new JsonObject();
        x.addProperty("avatarUrl", url(s(u, "avatarUrl")));
        x.addProperty("nickName", nick(u));
        x.addProperty("certName", s(u, "certName"));
        x.addProperty("wish", s(u, "wish"));
        return x;
    }

    private JsonObject groupBean(JsonObject o, String userId) {
        String id = s(o, "id");
        JsonObject g = new JsonObject();
        for (String k : new String[]{"id", "orgName", "enterpriseType", "orgIntroduce", "verifyFlag", "verifyMsg", "verifyStatus",
                "directorName", "directorMobile", "directorCertNo", "latitude", "longitude", "registerAddress", "registerCity",
                "registerCityCn", "registerProvince", "registerProvinceCn", "registerRegion", "registerRegionCn", "gmtCreate"}) {
            g.addProperty(k, s(o, k));
        }
        g.addProperty("enterpriseTypeCn", label("enterpriseType", s(o, "enterpriseType")));
        for (String k : new String[]{"logo", "businessLicenseImg", "handheldIdentityImg"}) {
            g.addProperty(k, url(s(o, k)));
            g.addProperty(k + "NoHttp", s(o, k));
        }
        g.addProperty("extraFile", url(s(o, "extraFile")));
        int members = 0;
        for (JsonObject mb : rows("orgMembers")) {
            if (s(mb, "orgId").equals(id) && "1".equals(s(mb, "joinStatus"))) {
                members++;
            }
        }
        g.addProperty("memberNumber", String.valueOf(members));
        g.addProperty("outMemberNumber", String.valueOf(count("orgRoster", "orgId", id)));
        int actions = 0;
        double service = 0;
        for (JsonObject a : rows("actions")) {
            if (s(a, "orgId").equals(id) && "1".equals(s(a, "verifyStatus"))) {
                actions++;
                for (JsonObject t : rows("times")) {
                    if ("1".equals(s(t, "kind")) && s(a, "id").equals(s(t, "activityId"))) {
                        service += Double.parseDouble(s(t, "hours"));
                    }
                }
            }
        }
        g.addProperty("activityNumber", String.valueOf(actions));
        g.addProperty("serviceTime", fmtHours(service));
        g.addProperty("commentNumber", String.valueOf(commentCount("1", id)));
        JsonObject mb = membership(id, userId);
        g.addProperty("roleFlag", mb == null || !"1".equals(s(mb, "joinStatus")) ? "" : s(mb, "roleFlag"));
        g.addProperty("joinStatus", mb == null ? "-9" : s(mb, "joinStatus"));
        g.addProperty("joinVerifyMsg", mb == null ? "" : s(mb, "verifyMsg"));
        return g;
    }

    private JsonObject actionBean(JsonObject a, String userId, String lon, String lat) {
        String id = s(a, "id");
        JsonObject x = new JsonObject();
        for (String k : new String[]{"id", "activityName", "activityAddress", "activityDate", "activityStart", "activityEnd",
                "activityNumber", "activityType", "activateStatus", "activityDetail", "activityProvince", "activityProvinceCn",
                "activityCity", "activityCityCn", "activityRegion", "activityRegionCn", "orgId", "orgName", "directorMemberId",
                "directorCertName", "directorMobile", "signUpFlag", "signUpRange", "verifyStatus", "verifyMsg", "actualStart",
                "actualEnd", "latitude", "longitude", "gmtCreate"}) {
            x.addProperty(k, s(a, k));
        }
        x.addProperty("activityImg", url(s(a, "activityImg")));
        x.addProperty("activityImgNoHttp", s(a, "activityImg"));
        x.addProperty("activityTypeCn", label("activityType", s(a, "activityType")));
        x.addProperty("signUpLatitude", s(a, "latitude"));
        x.addProperty("signUpLongitude", s(a, "longitude"));
        x.addProperty("signUpAddress", s(a, "activityAddress"));
        x.addProperty("signNumber", String.valueOf(approved(a)));
        x.addProperty("collectionNumber", String.valueOf(count("collections", "activityId", id)));
        x.addProperty("commentNumber", String.valueOf(commentCount("2", id)));
        double d = distance(lon, lat, s(a, "longitude"), s(a, "latitude"));
        x.addProperty("distance", d < 0 ? "" : String.format(Locale.US, "%.2f", d / 1000));
        String st = s(a, "activateStatus");
        x.addProperty("openTips", "1".equals(st) ? "活动将于" + s(a, "activityDate") + " " + s(a, "activityStart") + "开始"
                : "0".equals(st) ? "活动未发布" : "");
        boolean manager = canManage(a, userId);
        x.addProperty("roleFlag", manager ? "1" : "0");
        x.addProperty("directorFlag", userId != null && userId.equals(s(a, "directorMemberId")) ? "1" : "0");
        x.addProperty("actualSignUpPwd", manager ? s(a, "actualSignUpPwd") : "");
        x.addProperty("collectionStatus", userId != null && findPair("collections", "memberId", userId, "activityId", id) != null ? "1" : "0");
        JsonObject j = joinOf(a, userId);
        x.addProperty("joinStatus", j == null ? "-9" : s(j, "joinStatus"));
        x.addProperty("signStatus", j == null ? "0" : s(j, "signStatus"));
        x.addProperty("joinVerifyMsg", j == null ? "" : s(j, "verifyMsg"));
        x.addProperty("signTime", j == null ? "" : s(j, "signTime"));
        x.addProperty("signUpTime", j == null ? "" : s(j, "signUpTime"));
        for (String k : new String[]{"signOutAddress", "signOutLatitude", "signOutLongitude"}) {
            x.addProperty(k, j == null ? "" : s(j, k));
        }
        JsonObject u = userId == null ? null : user(userId);
        x.addProperty("memberId", u == null ? "" : s(u, "id"));
        x.addProperty("mobile", u == null ? "" : s(u, "mobile"));
        x.addProperty("certName", u == null ? "" : s(u, "certName"));
        x.addProperty("remark", "");
        return x;
    }

    private JsonObject postBean(JsonObject p, String userId) {
        String id = s(p, "id");
        JsonObject x = new JsonObject();
        x.addProperty("id", Integer.parseInt(id));
        for (String k : new String[]{"memberId", "title", "content", "activityId", "address", "province", "city", "region", "gmtCreate"}) {
            x.addProperty(k, s(p, k));
        }
        x.addProperty("gmtModified", s(p, "gmtCreate"));
        x.addProperty("latitude", number(s(p, "latitude")));
        x.addProperty("longitude", number(s(p, "longitude")));
        x.addProperty("mediaType", p.get("mediaType").getAsInt());
        JsonArray pics = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("videoPic")) {
            pics.add(url(e.getAsString()));
        }
        x.add("videoPic", pics);
        x.addProperty("firstFrame", url(s(p, "firstFrame")));
        JsonObject u = user(s(p, "memberId"));
        x.addProperty("nickName", u == null ? "" : nick(u));
        x.addProperty("avatarUrl", u == null ? "" : url(s(u, "avatarUrl")));
        x.addProperty("wish", u == null ? "" : s(u, "wish"));
        JsonObject a = find("actions", "id", s(p, "activityId"));
        for (String k : new String[]{"activityName", "activityDate", "activityStart", "activityEnd", "activityType"}) {
            x.addProperty(k, a == null ? "" : s(a, k));
        }
        x.addProperty("activityImg", a == null ? "" : url(s(a, "activityImg")));
        x.addProperty("loveNumber", count("loves", "trendsId", id));
        x.addProperty("loveStatus", userId != null && findPair("loves", "memberId", userId, "trendsId", id) != null ? 1 : 0);
        x.addProperty("followStatus", follows(userId, s(p, "memberId")) ? "1" : "0");
        x.addProperty("commentNumber", String.valueOf(commentCount("3", id)));
        x.addProperty("collection", 0);
        x.addProperty("collectionStatus", 0);
        x.addProperty("limitNumber", 0);
        x.addProperty("recommend", "0");
        x.addProperty("roleFlag", 0);
        x.addProperty("selfCreate", userId != null && userId.equals(s(p, "memberId")) ? 1 : 0);
        return x;
    }

    /** 评论（withReplies：附第一页 3 条回复与回复总数）或回复。 */
    private JsonObject commentBean(JsonObject c, boolean withReplies) {
        JsonObject x = new JsonObject();
        for (String k : new String[]{"id", "fromUid", "toUid", "content", "gmtCreate", "topicId", "topicType"}) {
            x.addProperty(k, s(c, k));
        }
        x.addProperty("gmtModified", s(c, "gmtCreate"));
        x.addProperty("good", false);
        JsonObject from = user(s(c, "fromUid"));
        JsonObject to = user(s(c, "toUid"));
        x.addProperty("fromAvatarUrl", from == null ? "" : url(s(from, "avatarUrl")));
        x.addProperty("fromNickname", from == null ? "" : nick(from));
        x.addProperty("toAvatarUrl", to == null ? "" : url(s(to, "avatarUrl")));
        x.addProperty("toNickname", to == null ? "" : nick(to));
        JsonArray replies = new JsonArray();
        int total = 0;
        if (withReplies) {
            for (JsonObject r : rows("comments")) {
                if (s(c, "id").equals(s(r, "parentId"))) {
                    if (total < 3) {
                        replies.add(commentBean(r, false));
                    }
                    total++;
                }
            }
        }
        x.addProperty("replyTotal", String.valueOf(total));
        x.add("replyList", replies);
        return x;
    }

    // ===================================== helpers =====================================

    private Answer ok(JsonElement data) {
        return ok(data, "成功");
    }

    private Answer ok(JsonElement data, String msg) {
        return new Answer(BaseBean.CODE_SUCCESS, msg, data, "0");
    }

    private Answer ok(JsonArray data, int total) {
        return new Answer(BaseBean.CODE_SUCCESS, "成功", data, String.valueOf(total));
    }

    /** One page of list, by the app's limit and page (page starts at 1); total is the whole count. */
    private Answer page(Req r, List<JsonObject> list) {
        int limit = parseInt(q(r, "limit"), 15);
        int page = parseInt(q(r, "page"), 1);
        if (limit <= 0) {
            limit = 15;
        }
        if (page < 1) {
            page = 1;
        }
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * limit; i < list.size() && i < page * limit; i++) {
            arr.add(list.get(i));
        }
        return ok(arr, list.size());
    }

    private static Fail fail(String msg) {
        return new Fail(CODE_FAIL, msg);
    }

    private JsonObject me(Req r) {
        JsonObject u = r.userId == null ? null : user(r.userId);
        if (u == null) {
            throw new Fail(BaseBean.CODE_LOGIN_OVERTIME, "登录已过期，请重新登录");
        }
        return u;
    }

    private void revokeTokens(String userId) {
        tokens.values().removeAll(Collections.singleton(userId));
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> t = tables.get(table);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(table, t);
        }
        return t;
    }

    private JsonObject find(String table, String k, String v) {
        if (v == null || v.isEmpty()) {
            return null;
        }
        for (JsonObject o : rows(table)) {
            if (v.equals(s(o, k))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject findPair(String table, String k1, String v1, String k2, String v2) {
        for (JsonObject o : rows(table)) {
            if (s(o, k1).equals(v1) && s(o, k2).equals(v2)) {
                return o;
            }
        }
        return null;
    }

    private int count(String table, String k, String v) {
        int n = 0;
        for (JsonObject o : rows(table)) {
            if (s(o, k).equals(v)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject user(String id) {
        JsonObject u = find("users", "id", id);
        return u != null && "1".equals(s(u, "status")) ? u : null;
    }

    private JsonObject userByCertNo(String certNo) {
        for (JsonObject u : rows("users")) {
            if ("1".equals(s(u, "status")) && certNo.equalsIgnoreCase(s(u, "certNo"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject org(String id) {
        JsonObject o = find("orgs", "id", id);
        if (o == null) {
            throw fail("该组织不存在");
        }
        return o;
    }

    private JsonObject action(String id) {
        JsonObject a = find("actions", "id", id);
        if (a == null) {
            throw fail("该活动不存在");
        }
        return a;
    }

    private JsonObject post(String id) {
        JsonObject p = find("posts", "id", id);
        if (p == null) {
            throw fail("该动态不存在");
        }
        return p;
    }

    private JsonObject membership(String orgId, String userId) {
        return userId == null ? null : findPair("orgMembers", "orgId", orgId, "memberId", userId);
    }

    /** The user's role in the org ("1" creator, "2" manager, "3" member), or "" if not a joined member. */
    private String role(String orgId, String userId) {
        JsonObject mb = membership(orgId, userId);
        return mb != null && "1".equals(s(mb, "joinStatus")) ? s(mb, "roleFlag") : "";
    }

    private void requireAdmin(JsonObject o, String userId) {
        String role = role(s(o, "id"), userId);
        if (!"1".equals(role) && !"2".equals(role)) {
            throw fail("您不是该组织的管理员");
        }
    }

    private boolean canManage(JsonObject a, String userId) {
        if (userId == null) {
            return false;
        }
        String role = role(s(a, "orgId"), userId);
        return "1".equals(role) || "2".equals(role) || userId.equals(s(a, "directorMemberId"));
    }

    private JsonObject joinOf(JsonObject a, String userId) {
        return userId == null ? null : findPair("actionJoins", "activityId", s(a, "id"), "memberId", userId);
    }

    private boolean isPublic(JsonObject a) {
        return "1".equals(s(a, "verifyStatus"));
    }

    private int approved(JsonObject a) {
        int n = 0;
        for (JsonObject j : rows("actionJoins")) {
            if (s(j, "activityId").equals(s(a, "id")) && !j.has("director") && "1".equals(s(j, "joinStatus"))) {
                n++;
            }
        }
        return n;
    }

    private boolean full(JsonObject a) {
        int limit = parseInt(s(a, "activityNumber"), 0);
        return limit > 0 && approved(a) >= limit;
    }

    private boolean hasPost(String userId, String activityId) {
        return findPair("posts", "memberId", userId, "activityId", activityId) != null;
    }

    private boolean follows(String from, String to) {
        return from != null && findPair("follows", "fromId", from, "toId", to) != null;
    }

    private String topicOwner(String type, String topicId) {
        if ("1".equals(type)) {
            return s(org(topicId), "creatorId");
        } else if ("2".equals(type)) {
            return s(action(topicId), "directorMemberId");
        } else if ("3".equals(type)) {
            return s(post(topicId), "memberId");
        }
        throw fail("评论类型错误");
    }

    private int commentCount(String type, String topicId) {
        int n = 0;
        for (JsonObject c : rows("comments")) {
            if (type.equals(s(c, "topicType")) && topicId.equals(s(c, "topicId"))) {
                n++;
            }
        }
        return n;
    }

    /** Credits the hours between sign-in and sign-out as volunteer time; returns them. */
    private String creditHours(JsonObject a, JsonObject j) {
        double h = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long ms = f.parse(s(j, "signOutTime")).getTime() - f.parse(s(j, "signUpTime")).getTime();
            h = Math.round(ms / 360000.0) / 10.0;
        } catch (Exception ignored) {
            // 时间缺失时记 0 小时
        }
        JsonObject t = new JsonObject();
        t.addProperty("memberId", s(j, "memberId"));
        t.addProperty("kind", "1");
        t.addProperty("activityId", s(a, "id"));
        for (String k : new String[]{"activityName", "activityDate", "activityStart", "activityEnd", "activityImg"}) {
            t.addProperty(k, s(a, k));
        }
        t.addProperty("hours", fmtHours(h));
        t.addProperty("timeStatTime", now());
        rows("times").add(t);
        return fmtHours(h);
    }

    private String hours(String userId, String kind) {
        double sum = 0;
        for (JsonObject t : rows("times")) {
            if (s(t, "memberId").equals(userId) && kind.equals(s(t, "kind"))) {
                sum += Double.parseDouble(s(t, "hours"));
            }
        }
        return fmtHours(sum);
    }

    private static String fmtHours(double h) {
        double r = Math.round(h * 10) / 10.0;
        return r == Math.floor(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static String ageTips(JsonObject u) {
        String b = s(u, "birthday");
        if (b.length() < 4) {
            return "";
        }
        int year = parseInt(b.substring(0, 4), 0);
        return year == 0 ? "" : String.format("%02d后", (year % 100) / 10 * 10);
    }

    private static String nick(JsonObject u) {
        return s(u, "nickName").isEmpty() ? s(u, "certName") : s(u, "nickName");
    }

    private JsonObject dict(String name) {
        JsonObject d = seed.getAsJsonObject("dictionaries").getAsJsonObject(name);
        return d == null ? new JsonObject() : d;
    }

    private String label(String dict, String code) {
        return s(dict(dict), code);
    }

    private void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    /** 负责人姓名、身份证号（18 位校验码）、手机号。 */
    private void checkDirector(String name, String certNo, String mobile) {
        if (name.isEmpty()) {
            throw fail("请输入负责人姓名");
        }
        if (!idCardValid(certNo)) {
            throw fail("负责人身份证号码有误");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw fail("负责人手机号码有误");
        }
    }

    private static boolean idCardValid(String no) {
        if (no == null || !no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    private static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** "HH:mm" or "HH:mm:ss" -> "HH:mm"; null when malformed. */
    private static String hm(String t) {
        return t.matches("\\d{2}:\\d{2}(:\\d{2})?") ? t.substring(0, 5) : null;
    }

    /** Metres between two points given as strings, -1 when any is missing. */
    private static double distance(String lon1, String lat1, String lon2, String lat2) {
        double a1, o1, a2, o2;
        try {
            o1 = Double.parseDouble(lon1);
            a1 = Double.parseDouble(lat1);
            o2 = Double.parseDouble(lon2);
            a2 = Double.parseDouble(lat2);
        } catch (RuntimeException e) {
            return -1;
        }
        double ra1 = Math.toRadians(a1);
        double ra2 = Math.toRadians(a2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((ra1 - ra2) / 2), 2)
                + Math.cos(ra1) * Math.cos(ra2) * Math.pow(Math.sin(Math.toRadians(o1 - o2) / 2), 2)));
        return s * 6378137;
    }

    private void sortByDistance(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                double dx = s(x, "distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(s(x, "distance"));
                double dy = s(y, "distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(s(y, "distance"));
                return Double.compare(dx, dy);
            }
        });
    }

    private static void sortDesc(List<JsonObject> list, final String k) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return s(y, k).compareTo(s(x, k));
            }
        });
    }

    private static void sortNumberDesc(List<JsonObject> list, final String k) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return parseInt(s(y, k), 0) - parseInt(s(x, k), 0);
            }
        });
    }

    private static boolean statusFits(String wanted, String actual) {
        return wanted.isEmpty() || "99".equals(wanted) || wanted.equals(actual);
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** Stored form of an uploaded file: the key after the bucket host ("head/x.png"); full URLs of this server are cut back to it. */
    private String key(String value) {
        String marker = "oss/" + BUCKET_HOST + "/";
        int i = value.indexOf(marker);
        return i >= 0 ? value.substring(i + marker.length()) : value;
    }

    private JsonArray keys(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) {
                    out.add(key(x.getAsString()));
                }
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            for (String x : e.getAsString().split(",")) {
                out.add(key(x.trim()));
            }
        }
        return out;
    }

    /** Full URL of a stored file key; values that already are URLs stay. */
    private String url(String key) {
        if (key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return baseUrl + "oss/" + BUCKET_HOST + "/" + key;
    }

    private static String s(JsonObject o, String k) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String b(Req r, String k) {
        return s(r.body, k);
    }

    private static String q(Req r, String k) {
        String v = r.query.get(k);
        return v == null ? "" : v;
    }

    private void require(Req r, String k, String msg) {
        if (b(r, k).isEmpty()) {
            throw fail(msg);
        }
    }

    private static int parseInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String nextId() {
        return String.valueOf(++sequence);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
