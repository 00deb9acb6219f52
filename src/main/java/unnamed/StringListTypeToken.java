/*
 * Gson type token for List<String>, used by UrlListDialogCallback to parse a JSON array of
 * strings.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
    StringListTypeToken(UrlListDialogCallback urlListDialogCallback) {
    }
}
