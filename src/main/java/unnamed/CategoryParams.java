/*
 * Common BaseParams fields plus an optional type, left out when null.
 */
package unnamed;

/**
 * 请求参数类
 */
public final class CategoryParams extends BaseParams {

    public CategoryParams() {
    }

    public CategoryParams(Integer type) {
        if (type != null) {
            params.put("type", String.valueOf(type));
        }
    }
}
