/*
 * Adds verification keys to the common BaseParams fields: two card keys, an email, or a contractId
 * that is skipped when null.
 */
package unnamed;

public class VerificationParams extends BaseParams {

    public VerificationParams() {
    }

    /**
     * idCard is stored as idCardKey, and companyCard as workCardKey.
     */
    public VerificationParams(String idCard, String companyCard) {
        params.put("idCardKey", idCard);
        params.put("workCardKey", companyCard);
    }

    public VerificationParams(String email) {
        params.put("email", email);
    }

    public VerificationParams(Long contractId) {
        if (contractId != null) {
            params.put("contractId", String.valueOf(contractId));
        }
    }
}
