/*
 * Common BaseParams fields plus a type value, left out when null.
 */
package unnamed;

public final class TypeParams extends BaseParams {

    public TypeParams() {

    }

    public TypeParams(Integer type) {
        if (type != null) {
            params.put("type", String.valueOf(type));
        }
    }
}
