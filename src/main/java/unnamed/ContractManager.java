/*
 * Singleton client for contract actions. Each public method builds a listener, a full URL from
 * ApiPaths.HOST and a fixed contract path, and a parameter object, then hands all three to
 * RequestManager. Replies go to the matching listener classes, which parse them into typed data
 * and pass that to RequestManager.checkResponse.
 */
package unnamed;

import com.quatavik.phone.android.bean.contract.UserIdentity;

public final class ContractManager extends BaseApiClient {
    private static ContractManager instance;

    private ContractManager() {
        super();
    }

    /**
     * Creates the shared instance lazily on the first call and returns that same instance on every
     * later call.
     */
    public static ContractManager getInstance() {
        ContractManager manager;
        if(instance == null) {
            manager = new ContractManager();
            instance = manager;
        }

        return instance;
    }

    /**
     * Sends the contract id wrapped in a RoomParams to the landlord status path;
     * LandlordStatusListener parses the reply.
     */
    public final void requestLandlordStatus(Long contractId) {
        LandlordStatusListener listener = new LandlordStatusListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/contract/landlord/status";
        RoomParams params = new RoomParams(contractId);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Packs the contract id and the first and second strings, in that order, into a RequestParams;
     * TenantStatusListener parses the reply.
     */
    public final void requestTenantStatus(Long contractId, String first, String second) {
        TenantStatusListener listener = new TenantStatusListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/contract/tenant/status";
        RequestParams params = new RequestParams(contractId, first, second);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Discard wraps the contract id in a ContractParams rather than a RoomParams.
     */
    public final void discardLandlordContract(Long contractId) {
        LandlordDiscardListener listener = new LandlordDiscardListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/contract/landlord/discard";
        ContractParams params = new ContractParams(contractId);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * The password is sent encrypted, like the tenant confirm. The reply is parsed as
     * LandlordConfirmData by LandlordConfirmListener.
     */
    public final void landlordConfirm(String password, long contractId, String timestamp, UserIdentity identity, String credentialsImages) {
        LandlordConfirmListener listener = new LandlordConfirmListener(this);
        ServiceApi serviceApi = ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/contract/landlord/confirm";
        // Unlike the other methods, this one keeps the ServiceApi instance, because its encryptor
        // is needed for the password before the parameter object is built.
        RequestParams params = new RequestParams(serviceApi.encryptor.encrypt(password), contractId, timestamp, identity, credentialsImages);
        RequestManager.getInstance().request(url, params, listener, false);
    }

    /**
     * Relet sends the id in a RoomParams, like the landlord status request.
     */
    public final void reletContract(Long contractId) {
        ReletListener listener = new ReletListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/contract/relet";
        RoomParams params = new RoomParams(contractId);
        RequestManager.getInstance().request(url, params, listener, false);
    }
}
