// Stand-in for the Qiniu object store that the app uploads pictures to (the client's Qiniu SDK is
// pointed at HOST + /qiniu/upload, see unnamed.ImageUploader): upload tokens and key patterns that
// the backend mints, the form upload (multipart fields token, key, file), the stored bytes served
// under /pic/<key>, and the backend's uploadImages, which turns keys into picture URLs.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Call;

final class Pictures {

    static final String UPLOAD = "/qiniu/upload";
    static final Map<String, byte[]> files = new HashMap<>();
    static final Set<String> tokens = new HashSet<>();
    static String baseUrl;

    static void load(String base) {
        baseUrl = base;
        files.clear();
        tokens.clear();
    }

    static String url(String key) {
        return baseUrl + "/pic/" + key;
    }

    /** A token in Qiniu's form (access key : sign : url-safe base64 of the put policy), as the SDK parses it. */
    static String token() {
        String policy = "{\"scope\":\"rental\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "replacement:" + Backend.random.nextInt(Integer.MAX_VALUE) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.add(token);
        return token;
    }

    /** Keys are String.format(pattern, 100 * offset + index) on the client: one %d. */
    static String keyPattern(Backend.User user, String folder) {
        return folder + "/" + Store.num(user.info, "id") + "/" + System.nanoTime() + "-%d.jpg";
    }

    static byte[] file(String key) {
        return files.getOrDefault(key, ReplacementServer.PICTURE);
    }

    /** The form upload: stores the file under its key and answers as Qiniu does. */
    static String upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = contentType == null ? null : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String head = split > 0 ? part.substring(0, split) : "";
            String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (!name.equals(head)) {
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        if (!tokens.contains(token)) return "{\"error\":\"bad token\"}";
        if (!parts.containsKey("key") || !parts.containsKey("file")) return "{\"error\":\"no key or file\"}";
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        files.put(key, parts.get("file"));
        System.out.println("[server] stored " + key + " (" + parts.get("file").length + " bytes)");
        return Store.obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file")))).toString();
    }

    /** The URL of an uploaded key, or the error the client shows. */
    static String uploaded(String key) {
        if (Store.empty(key) || !files.containsKey(key)) throw new ApiError(null, "图片上传失败，请重试");
        return url(key);
    }

    static JsonObject getToken(Call call) {
        return Store.obj("token", token(), "imageKeyPattern", keyPattern(call.login(), "house"));
    }

    /** imageKeys "k1|k2" -> images "url1|url2", each URL holding its key. */
    static JsonObject uploadImages(Call call) {
        call.login();
        List<String> urls = new ArrayList<>();
        for (String key : Store.split(call.required("imageKeys"))) urls.add(uploaded(key));
        return Store.obj("images", String.join("|", urls));
    }
}
