// The pages under /app/html/ that the in-app web view opens: plain pages with a title and text from
// the seed ({key} stands for that app property), the share page of a house with the share-info
// meta that unnamed.JsBridge reads, and the bank's pay page, whose stand-in never pays.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import static server.Store.*;

final class Pages {

    static String html(String path, Map<String, String> params) {
        if (path.equals("/app/html/share")) return share(params);
        JsonObject page = map("pages").getAsJsonObject(path);
        if (page == null) return null;
        String text = str(page, "text");
        for (Map.Entry<String, com.google.gson.JsonElement> p : map("properties").entrySet()) {
            if (p.getValue().isJsonPrimitive()) text = text.replace("{" + p.getKey() + "}", p.getValue().getAsString());
        }
        return page(str(page, "title"), "", text, str(page, "link"), str(page, "linkText"));
    }

    static String page(String title, String head, String text, String link, String linkText) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title>" + head + "</head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p>"
                + (link == null ? "" : "<p><a href=\"" + escape(link) + "\">" + escape(linkText) + "</a></p>") + "</body></html>";
    }

    /** /app/html/share?houseId= or ?roomId=: the listing, and what a share of it carries. */
    static String share(Map<String, String> params) {
        for (Houses.Listing l : Houses.all()) {
            String roomId = String.valueOf(l.roomId()), houseId = String.valueOf(num(l.house, "id"));
            if (l.room != null ? roomId.equals(params.get("roomId")) : houseId.equals(params.get("houseId"))) {
                JsonObject item = Houses.item(l, null);
                String title = str(item, "name");
                String text = str(item, "position") + " · " + l.price() + "元/月 · " + str(l.house, "description");
                String cover = Houses.cover(l);
                String target = Pictures.baseUrl + "/app/html/share?" + (l.room != null ? "roomId=" + roomId : "houseId=" + houseId);
                String meta = "<meta name=\"share-info\" data-title=\"" + escape(title) + "\" data-des=\"" + escape(text)
                        + "\" data-image-url=\"" + escape(cover == null ? "" : cover) + "\" data-target-url=\"" + escape(target) + "\">";
                String detail = "room107://houseDetail?houseId=" + houseId + (l.room != null ? "&roomId=" + roomId : "");
                return page(title, meta, text, detail, "查看房源");
            }
        }
        return page("房源已下线", "", "该房源不存在或已下线。", "room107://finishPage", "返回");
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
