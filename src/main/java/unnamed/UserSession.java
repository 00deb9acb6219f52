package unnamed;

import android.text.TextUtils;


public final class UserSession {

    private static UserSession instance;

    private UserSession() { }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static UserSession getInstance() {
        if(instance == null) instance = new UserSession();
        return instance;
    }

    /**
     * Logout: forgets the token, its signature and the cached login params.
     */
    public static void clear() {
        getInstance().token = null;
        getInstance().signature = null;
        GlobalParams.clear();
    }

    public String token;

    // 加密 token
    public String signature;

    // 附带时间戳 加密
    public final String encryptWithTimestamp(String key) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(key).append("_").append(System.currentTimeMillis());
        return new StringCipher().encrypt(stringBuilder.toString());
    }


    public final String getToken() {
        // Loaded from prefs once. An absent token reads and stays cached as "".
        if (this.token == null)  {
            this.token = PrefsStore.getString2("token");
        }
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
        this.signature = null;
        PrefsStore.putString("token", token);
    }

    /**
     * Computed once from the token and cached until setToken sets a new one. An empty token returns
     * "" and caches nothing.
     */
    public final String getSignature() {
        if (TextUtils.isEmpty(signature)) {
            if (!TextUtils.isEmpty(getToken())) {
                signature = encryptWithTimestamp(getToken());
            } else return "";
        }
        return signature;
    }

}
