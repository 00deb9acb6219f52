/*
 * Adds login-related keys to the common BaseParams fields; contractId is skipped when null.
 */
package unnamed;

public class LoginParams extends BaseParams {

    public LoginParams() {
    }

    public LoginParams(String telephone) {
        params.put("telephone", telephone);
    }

    public LoginParams(Long contractId) {
        if (contractId != null) {
            params.put("contractId", String.valueOf(contractId));
        }
    }

    /**
     * Replaces the base username with the given one.
     */
    public LoginParams(String username, String password) {
        params.put("username", username);
        params.put("password", password);
    }

}
