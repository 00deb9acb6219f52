/*
 * Adds name, position or id keys to the common BaseParams fields.
 */
package unnamed;

public class NameParams extends BaseParams {

    public NameParams() {
    }

    /**
     * position is URL-encoded before it is stored.
     */
    public NameParams(String position) {
        params.put("position", TextHelper.urlEncode(position));
    }

    public NameParams(String tenantName, String tenantId) {
        params.put("name", tenantName);
        params.put("idCard", tenantId);
    }

    public NameParams(Long contractId) {
        if (contractId != null) {
            params.put("contractId", String.valueOf(contractId));
        }
    }

    /**
     * Ids are kept only when positive, so for example roomId 0 is dropped.
     */
    public NameParams(Long houseId, Long roomId) {
        if (houseId != null && houseId > 0) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
    }
}
