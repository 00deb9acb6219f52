/*
 * Adds contract-related keys to the BaseParams common fields. The Long overloads skip null ids,
 * while the String overloads put their values as given.
 */
package unnamed;

/**
 * 合同params类
 */
public class ContractParams extends BaseParams {

    public ContractParams() {
    }

    public ContractParams(Long contractId) {
        if (contractId != null) {
            params.put("contractId", String.valueOf(contractId));
        }
    }

    public ContractParams(Long houseId, Long roomId) {
        if (houseId != null) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (roomId != null) {
            params.put("roomId", String.valueOf(roomId));
        }
    }
    
    public ContractParams(String faviconKey) {
        params.put("faviconKey", faviconKey);
    }

    /**
     * arrivalTime is sent under checkinTime, and leaveTime under exitTime.
     */
    public ContractParams(String arrivalTime, String leaveTime ) {
        params.put("checkinTime", arrivalTime);
        params.put("exitTime", leaveTime);
    }

}
