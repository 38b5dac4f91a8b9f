// Stand-in backend for the app's servers: accounts (register, log-in, SMS and picture codes, profile) and the user centre (points, published houses, follows, footprints).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class UserHandlers implements Backend.Area {

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "ucaction.login.normal.login":
                return login(q, b);
            case "ucaction.user.wealth.value.show":
                return wealth(q, b);
            case "homebaseapi.restful.inter.housesource.unionallhousepageofuc":
                return published(q, b);
            case "ucaction.user.attetion.show":
            case "ucaction.user.attetion.showzx":
                return listOf(b, "attentions", "attentionType", q, "totalCount");
            case "ucaction.user.footprint.show":
                return listOf(b, "footprints", "catagoryId", q, "totalCounts");
            case "ucaction.user.attention.add":
                return one("data", record(q, b, "attentions", "attentionType", "attentionId", "attentionName"));
            case "ucaction.user.attention.judge":
                return one("data", mine(q, b, "attentions", "attentionType", "attentionId").isEmpty() ? 0 : 1);
            case "ucaction.user.footprint.add":
                return one("data", record(q, b, "footprints", "catagoryId", "url", "title"));
            case "ucaction.anonymous.create.anonymousID":
                return anonymousId(b);
            case "ucaction.create.identifycode":
                return pictureCode(q, b);
            case "picgif.oauth.sms.sendcode":
                return sendSms(q, b);
            case "picgif.oauth.sms.verifycode":
                checkSmsCode(b, q.get("mobile"), q.get("code"), false);
                return one("code", "0");
            case "ucaction.user.adduserbymobile":
            case "ucaction.user.registerbyphone":
                return register(q, b);
            case "ucaction.login.mobile.login":
                return mobileLogin(q, b);
            case "ucaction.inter.app.getuseridbyopenid":
                return byOpenId(q, b);
            case "ucaction.inter.app.third.binding.login":
                return bindThird(q, b);
            case "ucaction.user.setting.binding.show":
                return bindings(q, b);
            case "ucaction.user.getuserinfobyid":
                return one("data", account(user(q, b)));
            case "ucaction.user.userid.decode":
                return decode(q, b);
            case "webimapi.im.login":
                return one("data", one("imToken", imToken(q, b)));
            case "ucaction.userinfo.check.nickname":
                return checkNickname(q, b);
            case "ucaction.user.modifyuserinfo":
                return modify(q, b);
            case "ucaction.inter.img.upload":
                return upload(q, b);
            case "ucaction.passwordset.updatepassword":
                user(q, b).addProperty("passwd", Backend.sha256(q.get("userPasswd")));
                return one("data", "修改成功");
            case "ucaction.inter.app.reset.passwd":
                return reset(q, b);
            case "ucaction.login.checkname":
                if (taken(b, q.get("loginName"))) {
                    throw new Backend.Fail("该账号已被注册");
                }
                return one("data", "可以使用");
            case "ucaction.user.phone.rebind":
                return changePhone(b, user(q, b), q.get("phone"), q.get("securityCode"));
            case "ucaction.mobilebinding.checkmobilebinding":
                return changePhone(b, user(q, b), q.get("mobileNum"), q.get("verifyCode"));
            case "ucaction.emailbinding.selectisemailbinding":
                return emailBinding(q, b);
            case "ucaction.emailbinding.emailbindingnoemail":
                user(q, b).addProperty("email", q.get("email"));
                return one("data", "绑定成功");
            default:
                return key.startsWith(AVATARS) && uploads.containsKey(key.substring(AVATARS.length()))
                        ? new Backend.Reply(200, "image/jpeg", uploads.get(key.substring(AVATARS.length()))) : null;
        }
    }

    /** The user named by userid; a token, when sent, must be the user's. */
    static JsonObject user(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("userid"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        String token = q.get("token");
        if (!token.isEmpty() && !token.equals(u.get("token").getAsString()) && !token.equals(u.get("userTokenId").getAsString())) {
            throw new Backend.Fail("无权操作", "isv.permission-denied");
        }
        return u;
    }

    /** Log-in by name or mobile number and password; answers the account and whether its mobile is verified. */
    private JsonObject login(Backend.Req q, Backend b) {
        return loggedIn(passwordUser(q.get("loginName"), q.get("userPasswd"), b));
    }

    /** The account that a login name or mobile number and a password log in to. */
    private static JsonObject passwordUser(String name, String password, Backend b) {
        JsonObject u = b.find("users", "loginName", name);
        u = u != null ? u : b.find("users", "mobileNum", name);
        if (u == null || !u.get("passwd").getAsString().equals(Backend.sha256(password))) {
            throw new Backend.Fail("用户名或密码错误", "isv.login-failed");
        }
        return u;
    }

    /** A log-in's answer: the account and whether its mobile is verified. */
    private static JsonObject loggedIn(JsonObject u) {
        u.addProperty("updateTime", now());
        JsonObject o = new JsonObject();
        o.add("data", account(u));
        o.addProperty("is_passed", u.get("mobileNum").getAsString().isEmpty() ? 0 : 1);
        return o;
    }

    /** An account as the app keeps it; avatarUrl is the sizes of the avatar as JSON text. */
    static JsonObject account(JsonObject u) {
        JsonObject a = u.deepCopy(), sizes = new JsonObject();
        a.remove("passwd");
        a.remove("forumRolePowers");
        sizes.add("small", u.get("avatar"));
        sizes.add("big", u.get("avatar"));
        a.addProperty("avatarUrl", sizes.toString());
        a.add("imgUrl", u.get("avatar"));
        return a;
    }

    /** Points (积分) and coins (酷币), in that order. */
    private JsonObject wealth(Backend.Req q, Backend b) {
        JsonObject u = user(q, b);
        JsonArray a = new JsonArray();
        String[][] kinds = {{"jifen", "积分"}, {"kubi", "酷币"}};
        for (String[] k : kinds) {
            JsonObject w = new JsonObject();
            w.addProperty("wealthType", k[0]);
            w.addProperty("wealthName", k[1]);
            w.add("wealthValue", u.get(k[0]));
            a.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    /** How many houses (houseSources) the user has published and not deleted. */
    private JsonObject published(Backend.Req q, Backend b) {
        String id = user(q, b).get("userid").getAsString();
        int total = (int) b.where("houseSources", "userid", id).stream().filter(s -> "0".equals(s.get("delState").getAsString())).count();
        int size = q.num("pagesize", 10);
        JsonObject dto = new JsonObject();
        dto.addProperty("totaldatas", total);
        dto.addProperty("pages", q.num("pages", 1));
        dto.addProperty("pagesize", size);
        dto.addProperty("totalpages", (total + size - 1) / size);
        JsonObject o = new JsonObject();
        o.add("resdto", dto);
        return o;
    }

    /** One page of the user's follows or footprints (of one type when given, newest first) with the total. */
    private JsonObject listOf(Backend b, String kind, String typeKey, Backend.Req q, String totalKey) {
        List<JsonObject> hits = b.where(kind, "userid", user(q, b).get("userid").getAsString());
        for (int i = hits.size() - 1; i >= 0; i--) {
            if (!q.get(typeKey).isEmpty() && !q.get(typeKey).equals(hits.get(i).get(typeKey).getAsString())) {
                hits.remove(i);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", Backend.array(Backend.page(Backend.sort(hits, "createTime", true), q.num("currentPage", 1), q.num("rowsPerPage", 10))));
        o.addProperty(totalKey, hits.size());
        return o;
    }

    /** The user's records of one kind whose first two fields equal the request's. */
    private static List<JsonObject> mine(Backend.Req q, Backend b, String kind, String... fields) {
        List<JsonObject> hits = b.where(kind, "userid", user(q, b).get("userid").getAsString());
        for (int i = hits.size() - 1; i >= 0; i--) {
            if (!q.get(fields[0]).equals(hits.get(i).get(fields[0]).getAsString()) || !q.get(fields[1]).equals(hits.get(i).get(fields[1]).getAsString())) {
                hits.remove(i);
            }
        }
        return hits;
    }

    /** Adds a follow or footprint of the user from the request's fields and url, in place of an equal earlier one; answers 1. */
    private static int record(Backend.Req q, Backend b, String kind, String... fields) {
        long id = 0;
        for (JsonObject old : b.where(kind, "", "")) {
            id = Math.max(id, old.get("id").getAsLong());
        }
        for (JsonObject old : mine(q, b, kind, fields)) {
            b.rows(kind).remove(old);
        }
        JsonObject r = one("id", id + 1);
        r.add("userid", user(q, b).get("userid"));
        for (String field : new String[]{fields[0], fields[1], fields[2], "url"}) {
            r.addProperty(field, q.get(field));
        }
        r.addProperty("createTime", System.currentTimeMillis());
        b.rows(kind).add(r);
        return 1;
    }

    // ---- accounts: anonymous ids, picture and SMS codes, register, log-in, third-party ids, profile

    private static final String AVATARS = "img3.housing.example/avatar/";
    /** Uploaded avatars by file name. */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Random random = new Random();

    private static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    /** A new anonymous id, for which picture codes are then drawn. */
    private JsonObject anonymousId(Backend b) {
        String id = "anon" + hex();
        b.rows("anonymousIds").add(id);
        return one("data", one("userid", id));
    }

    /** A new picture code for an anonymous id (its last one goes): the code's id and its image as a data URL. */
    private JsonObject pictureCode(Backend.Req q, Backend b) {
        String uid = q.get("uid"), code = String.format("%04d", random.nextInt(10000));
        if (!b.rows("anonymousIds").contains(new JsonPrimitive(uid))) {
            throw new Backend.Fail("匿名用户不存在");
        }
        for (JsonObject old : b.where("pictureCodes", "uid", uid)) {
            b.rows("pictureCodes").remove(old);
        }
        JsonObject p = one("id", "pc" + hex());
        p.addProperty("uid", uid);
        p.addProperty("code", code);
        b.rows("pictureCodes").add(p);
        // the digits in seven segments, so that no font is needed
        BufferedImage img = new BufferedImage(72, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 72, 30);
        g.setColor(Color.BLUE);
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{2, 3, 8, 2}, {10, 3, 2, 11}, {10, 14, 2, 11}, {2, 24, 8, 2}, {0, 14, 2, 11}, {0, 3, 2, 11}, {2, 13, 8, 2}};
        for (int i = 0; i < 4; i++) {
            for (int s = 0; s < 7; s++) {
                if ((digits[code.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(6 + 16 * i + segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject d = one("id", p.get("id"));
        d.addProperty("imgUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return one("data", d);
    }

    /** Texts a new code to the mobile: it is kept here, where its owner reads it. A picture code sent with its id must match, and is spent. */
    private JsonObject sendSms(Backend.Req q, Backend b) {
        if (!q.get("codeId").isEmpty()) {
            JsonObject p = b.find("pictureCodes", "id", q.get("codeId"));
            if (p != null) {
                b.rows("pictureCodes").remove(p);
            }
            if (p == null || !p.get("uid").getAsString().equals(q.get("uid")) || !p.get("code").getAsString().equals(q.get("code"))) {
                throw new Backend.Fail("图形校验码错误");
            }
        }
        JsonObject s = b.find("smsCodes", "mobile", q.get("mobile"));
        boolean first = s == null;
        if (first) {
            s = one("mobile", q.get("mobile"));
        }
        s.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        s.addProperty("sendTime", now());
        if (first) {
            // added whole, so that the phone's owner never reads a code still being written
            b.rows("smsCodes").add(s);
        }
        return one("code", "0");
    }

    /** Checks the code last texted to the mobile; the action that rests on it spends it. */
    private static void checkSmsCode(Backend b, String mobile, String code, boolean spend) {
        JsonObject s = b.find("smsCodes", "mobile", mobile);
        if (s == null || !s.get("code").getAsString().equals(code)) {
            throw new Backend.Fail("短信验证码错误", "isv.verifycode-error");
        }
        if (spend) {
            b.rows("smsCodes").remove(s);
        }
    }

    /** Whether a name is some account's login name or mobile. */
    private static boolean taken(Backend b, String name) {
        return b.find("users", "loginName", name) != null || b.find("users", "mobileNum", name) != null;
    }

    /** A new account with a mobile, on the SMS code texted to it; with a login name (adduserbymobile) or none (registerbyphone). */
    private JsonObject register(Backend.Req q, Backend b) {
        String mobile = q.get("mobileNum"), name = q.get("loginName");
        if (taken(b, mobile) || taken(b, name)) {
            throw new Backend.Fail(taken(b, mobile) ? "该手机号已注册" : "用户名已存在");
        }
        checkSmsCode(b, mobile, q.get("verifyCode"), true);
        newUser(b, name, mobile).addProperty("passwd", Backend.sha256(q.get("userPasswd")));
        return one("data", one("msg", "注册成功"));
    }

    private JsonObject newUser(Backend b, String name, String mobile) {
        int last = 0;
        for (JsonObject o : b.where("users", "userid", "")) {
            last = Math.max(last, o.get("userid").getAsInt());
        }
        JsonObject u = one("userid", String.valueOf(last + 1));
        u.addProperty("loginName", name);
        u.addProperty("passwd", "");
        u.addProperty("userName", name);
        u.addProperty("nickName", name.isEmpty() ? mobile : name);
        u.addProperty("mobileNum", mobile);
        for (String k : new String[] {"email", "sex", "birthday", "ssq"}) {
            u.addProperty(k, "");
        }
        u.addProperty("avatar", "http://static.housing.example/img/avatar.png");
        u.addProperty("token", hex());
        u.addProperty("userTokenId", hex());
        for (String k : new String[] {"jifen", "kubi", "msgCount", "attentionMeCounts", "forbidpost"}) {
            u.addProperty(k, 0);
        }
        u.addProperty("userLevel", 1);
        u.addProperty("roleId", "11");
        u.addProperty("createTime", now());
        u.addProperty("updateTime", now());
        b.rows("users").add(u);
        return u;
    }

    /** Log-in by mobile and SMS code: a mobile with no account gets one, and a third-party id sent along is bound to it. */
    private JsonObject mobileLogin(Backend.Req q, Backend b) {
        String mobile = q.get("mobileNum");
        checkSmsCode(b, mobile, q.get("verifyCode"), true);
        JsonObject u = b.find("users", "mobileNum", mobile);
        u = u != null ? u : newUser(b, "", mobile);
        if (!q.get("openId").isEmpty()) {
            bind(b, u, q.get("openId"), q.get("loginType"));
        }
        return loggedIn(u);
    }

    private static void bind(Backend b, JsonObject u, String openId, String loginType) {
        JsonObject t = b.find("thirdBindings", "openid", openId);
        if (t == null) {
            b.rows("thirdBindings").add(t = one("openid", openId));
        }
        t.addProperty("loginType", loginType);
        t.add("userid", u.get("userid"));
    }

    /** The account a third-party id is bound to, answered outside the wrapper. */
    private Backend.Reply byOpenId(Backend.Req q, Backend b) {
        JsonObject t = b.find("thirdBindings", "openid", q.get("openId"));
        JsonObject o = one("status", t == null ? "0" : "1");
        o.add("data", t == null ? new JsonPrimitive("该账号未绑定") : t.get("userid"));
        o.addProperty("is_passed", t == null ? 0 : 1);
        return Backend.json(o);
    }

    /** Binds a third-party id to the account that a name and password log in to; answers that account. */
    private JsonObject bindThird(Backend.Req q, Backend b) {
        JsonObject u = passwordUser(q.get("loginName"), q.get("userPasswd"), b);
        bind(b, u, q.get("openid"), q.get("loginType"));
        return account(u);
    }

    /** The login types ("1" QQ, "2" WeChat, "3" Weibo) bound to the user. */
    private JsonObject bindings(Backend.Req q, Backend b) {
        JsonArray types = new JsonArray();
        for (JsonObject t : b.where("thirdBindings", "userid", user(q, b).get("userid").getAsString())) {
            types.add(t.get("loginType"));
        }
        return one("data", types);
    }

    /** The plain id of a user id as the app holds it (here both are the same). */
    private JsonObject decode(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("id"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        return one("tid", u.get("userid"));
    }

    /** A new IM token for the user of a plain id (kept on the user), with which the app logs that account in to the IM service. */
    private String imToken(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "userid", q.get("userId"));
        if (u == null) {
            throw new Backend.Fail("用户不存在", "isv.user-not-exist");
        }
        u.addProperty("imToken", hex());
        return u.get("imToken").getAsString();
    }

    /** A nickname is free when no other account has it. */
    private JsonObject checkNickname(Backend.Req q, Backend b) {
        for (JsonObject u : b.where("users", "nickName", q.get("nickName"))) {
            if (!u.get("userid").getAsString().equals(q.get("userid"))) {
                throw new Backend.Fail("该昵称已被使用");
            }
        }
        return one("data", true);
    }

    /** Saves the profile fields that the request sends. */
    private JsonObject modify(Backend.Req q, Backend b) {
        JsonObject u = user(q, b);
        for (String f : new String[] {"nickName", "userName", "birthday", "sex"}) {
            if (q.params.containsKey(f)) {
                u.addProperty(f, q.get(f));
            }
        }
        u.addProperty("updateTime", now());
        return one("data", one("msg", "修改成功"));
    }

    /** Keeps an uploaded avatar as the user's; answered outside the wrapper, m_source in the form of avatarUrl. */
    private Backend.Reply upload(Backend.Req q, Backend b) {
        JsonObject u = user(q, b);
        if (!q.files.containsKey("image")) {
            return Backend.json(one("code", "0"));
        }
        String name = u.get("userid").getAsString() + "-" + hex() + ".jpg";
        uploads.put(name, q.files.get("image"));
        u.addProperty("avatar", "http://" + AVATARS + name);
        JsonObject o = one("code", "200");
        o.add("m_source", account(u).get("avatarUrl"));
        return Backend.json(o);
    }

    /** A new password for the account of a mobile, on the SMS code texted to it. */
    private JsonObject reset(Backend.Req q, Backend b) {
        JsonObject u = b.find("users", "mobileNum", q.get("mobileNum"));
        if (u == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        checkSmsCode(b, q.get("mobileNum"), q.get("verify"), true);
        u.addProperty("passwd", Backend.sha256(q.get("passwd")));
        return one("data", "重置成功");
    }

    /** Binds a mobile to the account, on the SMS code texted to it; a mobile belongs to one account only. */
    private JsonObject changePhone(Backend b, JsonObject u, String mobile, String code) {
        if (taken(b, mobile)) {
            throw new Backend.Fail("该手机号已被绑定");
        }
        checkSmsCode(b, mobile, code, true);
        u.addProperty("mobileNum", mobile);
        return one("data", "绑定成功");
    }

    /** Whether the user has an email bound, and which. */
    private JsonObject emailBinding(Backend.Req q, Backend b) {
        String email = user(q, b).get("email").getAsString();
        JsonObject d = one("binded", !email.isEmpty());
        d.addProperty("loginName", email);
        JsonObject o = one("status", "1");
        o.add("data", d);
        return o;
    }
}
