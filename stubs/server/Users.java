// Users beyond logging in: identity verification (e-mail, or ID and work card pictures; the
// audit passes at once), the avatar, changing the bound phone, and WeChat sign-in: the WeChat
// server is outside, so the stand-in takes the code that the WeChat SDK hands over as the WeChat
// user's id.
package server;

import com.google.gson.JsonObject;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

import static server.Store.*;

final class Users {

    static final int EMAIL = 1, CREDENTIAL = 2; // VerifyStatus

    static void verify(Backend.User user, int status) {
        if (num(user.info, "verifyStatus") < status) user.info.addProperty("verifyStatus", status);
    }

    /** /app/user/verify/email (email): the mail is outside; it goes to the console and counts as followed. */
    static JsonObject email(Call call) {
        Backend.User user = call.login();
        String email = call.param("email");
        if (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(null, "请输入正确的邮箱地址");
        System.out.println("[server] mail to " + email + ": 请点击链接完成认证");
        account(username(user)).addProperty("email", email);
        verify(user, EMAIL);
        return new JsonObject();
    }

    /** /app/user/verify/getToken: a token and the keys for the ID card and work card pictures. */
    static JsonObject verifyToken(Call call) {
        String pattern = Pictures.keyPattern(call.login(), "verify");
        return obj("token", Pictures.token(), "idCardKey", String.format(pattern, 0), "workCardKey", String.format(pattern, 1));
    }

    /** /app/user/verify/uploadImage (idCardKey, workCardKey), once both are uploaded. */
    static JsonObject verifyImages(Call call) {
        Backend.User user = call.login();
        JsonObject reply = obj("idCardImage", Pictures.uploaded(call.param("idCardKey")),
                "workCardImage", Pictures.uploaded(call.param("workCardKey")));
        verify(user, CREDENTIAL);
        return reply;
    }

    /** /app/user/favicon/getToken */
    static JsonObject faviconToken(Call call) {
        return obj("token", Pictures.token(), "faviconKey", String.format(Pictures.keyPattern(call.login(), "favicon"), 0));
    }

    /** /app/user/favicon/uploadImage (faviconKey), once uploaded: the user's new avatar. */
    static JsonObject favicon(Call call) {
        Backend.User user = call.login();
        String url = Pictures.uploaded(call.param("faviconKey"));
        user.info.addProperty("faviconUrl", url);
        return obj("faviconImage", url);
    }

    static Backend.User byPhone(String phone) {
        return Backend.users.values().stream().filter(u -> phone.equals(str(u.info, "telephone"))
                || phone.equals(str(u.info, "username"))).findFirst().orElse(null);
    }

    /** The SMS code of the new phone; it is used up only when the step succeeds. */
    static String phoneWithCode(Call call) {
        String phone = call.required("telephone");
        if (!call.required("verifyCode").equalsIgnoreCase(Backend.smsCodes.get(phone))) throw new ApiError(null, "验证码错误");
        return phone;
    }

    /** /app/user/resetTelephone (username, token, verifyCode, telephone): 1003 when another account has the phone. */
    static JsonObject resetTelephone(Call call) {
        Backend.User user = call.login();
        String phone = phoneWithCode(call);
        Backend.User owner = byPhone(phone);
        if (owner != null && owner != user) throw new ApiError(1003, "该手机号已绑定其他账号");
        Backend.smsCodes.remove(phone);
        user.info.addProperty("telephone", phone);
        return new JsonObject();
    }

    /** /app/user/oauth/params (oauthPlatform) */
    static JsonObject oauthParams(Call call) {
        return obj("oauthPlatform", call.num("oauthPlatform", 3), "params", obj("appid", str(map("wechat"), "appid"),
                "scope", str(map("wechat"), "scope"), "state", Long.toHexString(Backend.random.nextLong())));
    }

    static Backend.User byWechat(String wechatId) {
        return Backend.users.values().stream().filter(u -> wechatId.equals(str(u.info, "wechatId"))).findFirst().orElse(null);
    }

    static String wechatId(Call call) {
        return "wx-" + call.required("code");
    }

    /** /app/user/oauth/login (oauthPlatform, code): the bound user, or a new one still without a phone. */
    static JsonObject oauthLogin(Call call) {
        String wechatId = wechatId(call);
        Backend.User user = byWechat(wechatId);
        if (user == null) {
            JsonObject info = obj("id", ++Backend.lastUserId, "username", "wechat_" + Backend.lastUserId, "type", 1, "status", 0,
                    "verifyStatus", 0, "wechatId", wechatId, "wechatName", "微信用户" + Backend.lastUserId);
            user = new Backend.User(info, null);
            Backend.users.put(str(info, "username"), user);
        }
        JsonObject reply = Backend.newSession(user);
        reply.addProperty("username", str(user.info, "username"));
        reply.addProperty("hasTelephone", !empty(str(user.info, "telephone")));
        return reply;
    }

    /** /app/user/oauth/bind (oauthPlatform, code): binds WeChat to the logged-in user. */
    static JsonObject oauthBind(Call call) {
        Backend.User user = call.login();
        String wechatId = wechatId(call);
        Backend.User owner = byWechat(wechatId);
        if (owner != null && owner != user) throw new ApiError(null, "该微信已绑定其他账号");
        user.info.addProperty("wechatId", wechatId);
        user.info.addProperty("wechatName", "微信用户");
        return new JsonObject();
    }

    /** /app/user/oauth/rebind (username, token, verifyCode, telephone, oauthPlatform): WeChat moves to the phone's account. */
    static JsonObject rebind(Call call) {
        Backend.User wechatUser = call.login();
        String phone = phoneWithCode(call);
        Backend.User owner = byPhone(phone);
        if (owner == null) throw new ApiError(null, "该手机号尚未注册");
        Backend.smsCodes.remove(phone);
        for (String key : list("wechatId", "wechatName", "wechatFavicon")) {
            if (wechatUser.info.has(key)) owner.info.add(key, wechatUser.info.remove(key));
        }
        if (empty(str(wechatUser.info, "telephone"))) {
            Backend.users.remove(str(wechatUser.info, "username"));
            Backend.sessions.values().removeIf(u -> u == wechatUser);
        }
        JsonObject reply = Backend.newSession(owner);
        reply.addProperty("username", str(owner.info, "username"));
        return reply;
    }
}
