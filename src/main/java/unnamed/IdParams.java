/*
 * Common BaseParams fields plus an id, left out when null.
 */
package unnamed;

public final class IdParams extends BaseParams {

    public IdParams() {

    }

    public IdParams(Long id) {
        if (id != null) {
            params.put("id", String.valueOf(id));
        }
    }
}
