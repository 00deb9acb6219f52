/*
 * Adds contractId to the common fields; a null id becomes the text null.
 */
package unnamed;

public class ContractIdParams extends BaseParams {

    public ContractIdParams() {
    }

    public ContractIdParams(Long contractId) {
        params.put("contractId", String.valueOf(contractId));
    }
}
