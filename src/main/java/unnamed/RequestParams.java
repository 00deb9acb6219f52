/*
 * Collects the string parameters for many endpoints on top of the common BaseParams fields, with
 * one constructor per request shape. Values are turned into text with String.valueOf. Free text
 * and JSON are URL-encoded through TextHelper.urlEncode where the code calls it, and beans are
 * flattened with AppUtils.toParamMap and merged with putAll. Optional values are dropped by null,
 * empty, negative or non-positive checks that differ per constructor, so one overload may omit a
 * key that another sends. Later puts replace earlier ones, so the order of steps decides which
 * value wins when keys collide.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.SearchFilter;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.bean.contract.ContractInfo;
import com.quatavik.phone.android.bean.contract.ContractLandlordUpdate;
import com.quatavik.phone.android.bean.contract.ContractTenantUpdate;
import com.quatavik.phone.android.bean.contract.UserIdentity;
import com.quatavik.phone.android.bean.pay.PayResult;
import com.quatavik.phone.android.bean.pay.PaymentType;
import com.quatavik.phone.android.bean.pay.Submit;

import java.util.Map;

/**
 * 请求参数类
 */
public class RequestParams extends BaseParams {

    public RequestParams() {
    }

    /**
     * An int houseId is always sent, including 0 or negatives, unlike the Long overloads that skip
     * null.
     */
    public RequestParams(int houseId) {
        params.put("houseId", String.valueOf(houseId));
    }

    public RequestParams(int indexFrom, int indexTo) {
        params.put("indexFrom", String.valueOf(indexFrom));
        params.put("indexTo", String.valueOf(indexTo));
    }

    /**
     * Search query built from separate arguments; the SearchFilter overload below builds the same
     * keys.
     */
    public RequestParams(String positions, int gender, int rentType, int minPrice, int maxPrice, int indexFrom, int indexTo,
                         int resubscribe, int roomNumber, int sortOrder) {
        params.put("positions", TextHelper.urlEncode(positions));
        params.put("gender", String.valueOf(gender));
        params.put("rentType", String.valueOf(rentType));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        // A negative index, e.g. -1, leaves that bound out of the request; 0 and above are sent.
        if (indexFrom >= 0) {
            params.put("indexFrom", String.valueOf(indexFrom));
        }
        if (indexTo >= 0) {
            params.put("indexTo", String.valueOf(indexTo));
        }
        params.put("resubscribe", String.valueOf(resubscribe));
        params.put("roomNumber", String.valueOf(roomNumber));
        params.put("sortOrder", String.valueOf(sortOrder));
        // Reads the simple class name of BaseApplication.currentActivity, so an activity must be
        // current when this is constructed.
        params.put("requestUiObject", BaseApplication.currentActivity.getClass().getSimpleName());

    }

    /**
     * Each of the three keys is sent only when its argument is non-null.
     */
    public RequestParams(Integer type, Integer indexFrom, Integer indexTo) {
        if (type != null) {
            params.put("type", String.valueOf(type));
        }
        if (indexFrom != null) {
            params.put("indexFrom", String.valueOf(indexFrom));
        }
        if (indexTo != null) {
            params.put("indexTo", String.valueOf(indexTo));
        }
    }

    public RequestParams(Long houseId) {
        if (houseId != null) {
            params.put("houseId", String.valueOf(houseId));
        }
    }

    public RequestParams(Long houseId, Long userId) {
        if (houseId != null) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (userId != null) {
            params.put("userId", String.valueOf(userId));
        }
    }

    /**
     * Ids are sent only when positive, so null, 0 and -1 are omitted; imageId is sent only when
     * non-empty.
     */
    public RequestParams(Long houseId, Long roomId, String imageId) {
        if (houseId != null && houseId > 0) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        if (!TextUtils.isEmpty(imageId)) {
            params.put("imageId", imageId);
        }
    }

    /**
     * houseId and status are always put, so a null houseId becomes the text null; roomId is
     * skipped when null.
     */
    public RequestParams(Long houseId, Long roomId, int status) {
        params.put("houseId", String.valueOf(houseId));
        if (roomId != null) {
            params.put("roomId", String.valueOf(roomId));
        }
        params.put("status", String.valueOf(status));
    }

    public RequestParams(Long houseId, String credentialsImages) {
        params.put("houseId", String.valueOf(houseId));
        params.put("credentialsImages", TextHelper.urlEncode(credentialsImages));
    }

    /**
     * paymentType is sent as its enum ordinal, so reordering the PaymentType constants changes the
     * number the server receives.
     */
    public RequestParams(Long paymentId, PaymentType paymentType) {
        if (paymentId != null) {
            params.put("paymentId", String.valueOf(paymentId));
        }
        if (paymentType != null) {
            params.put("paymentType", String.valueOf(paymentType.ordinal()));
        }
        // ip is added even when both other fields are null.
        params.put("ip", AppUtils.getLocalIp());
    }

    public RequestParams(Long paymentId, PaymentType paymentType, PayResult payResult) {
        if (paymentId != null) {
            params.put("paymentId", String.valueOf(paymentId));
        }
        if (paymentType != null) {
            params.put("paymentType", String.valueOf(paymentType.ordinal()));
        }

        // The pay result is serialised to JSON and sent without URL encoding. If serialisation
        // throws, the params key is left out and the request goes on with the rest.
        if (payResult != null) {
            try {
                String param = new Gson().toJson(payResult);
                params.put("params", param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("ip", AppUtils.getLocalIp());
    }

    /**
     * Both primitives are always sent; paymentType here is a raw int, not an enum ordinal.
     */
    public RequestParams(long amount, int paymentType) {
        params.put("amount", String.valueOf(amount));
        params.put("paymentType", String.valueOf(paymentType));
    }

    /**
     * Merged after the common fields, so any field of submit that shares a common key name
     * replaces it.
     */
    public RequestParams(Submit submit) {
        Map<String, String> paramMap = AppUtils.toParamMap(submit);
        this.params.putAll(paramMap);
    }

    /**
     * A null contractId is sent as the text null.
     */
    public RequestParams(String password, Long contractId, String timestamp) {
        params.put("password", password);
        params.put("contractId", String.valueOf(contractId));
        params.put("timestamp", timestamp);
    }

    public RequestParams(Subscribe subscribe) {
        Map<String, String> paramMap = AppUtils.toParamMap(subscribe);
        this.params.putAll(paramMap);
    }

    public RequestParams(int oauthPlatform, String code) {
        params.put("oauthPlatform", String.valueOf(oauthPlatform));
        params.put("code", code);
    }

    public RequestParams(int type, String amount, String password) {
        params.put("type", String.valueOf(type));
        params.put("amount", amount);
        params.put("password", password);
    }

    /**
     * The identity map is merged last, so its keys replace any earlier password, contractId,
     * timestamp or common value of the same name.
     */
    public RequestParams(String password, Long contractId, String timestamp, UserIdentity userIdentity,
                         String credentialsImages) {
        params.put("password", password);
        if (contractId != null) {
            params.put("contractId", String.valueOf(contractId));
        }
        params.put("timestamp", timestamp);
        params.put("credentialsImages", credentialsImages);
        Map<String, String> paramMap = AppUtils.toParamMap(userIdentity);
        params.putAll(paramMap);
    }

    /**
     * The room JSON is URL-encoded. If serialisation fails, only houseId and the common fields are
     * sent.
     */
    public RequestParams(Long houseId, LandlordRoomItem roomItem) {
        params.put("houseId", String.valueOf(houseId));
        try {
            String room = new Gson().toJson(roomItem);
            params.put("room", TextHelper.urlEncode(room));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RequestParams(LandlordSuiteItem suiteItem) {
        try {
            String item = new Gson().toJson(suiteItem);
            // Logs the raw JSON before it is encoded.
            Logger.debug("house", item);
            params.put("house", TextHelper.urlEncode(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same keys as the ten-argument search constructor, read from filter, which must be non-null.
     * Negative index bounds are omitted the same way, and currentActivity must be set.
     */
    public RequestParams(SearchFilter filter, int resubscribe) {
        params.put("positions", TextHelper.urlEncode(filter.getPosition()));
        params.put("gender", String.valueOf(filter.getGenderType()));
        params.put("rentType", String.valueOf(filter.getRentType()));
        params.put("minPrice", String.valueOf(filter.getMinPrice()));
        params.put("maxPrice", String.valueOf(filter.getMaxPrice()));
        int indexFrom = filter.getIndexFrom();
        if (indexFrom >= 0) {
            params.put("indexFrom", String.valueOf(indexFrom));
        }
        int indexTo = filter.getIndexTo();
        if (indexTo >= 0) {
             params.put("indexTo", String.valueOf(indexTo));
        }
        params.put("resubscribe", String.valueOf(resubscribe));
        params.put("roomNumber", String.valueOf(filter.getRoomNumber()));
        params.put("sortOrder", String.valueOf(filter.getSortOrder()));
        params.put("requestUiObject", BaseApplication.currentActivity.getClass().getSimpleName());
    }

    public RequestParams(String houseId, String roomId) {
        params.put("houseId", houseId);
        params.put("roomId", roomId);
    }

    /**
     * -1 marks no contract: contractId is sent only when non-null and not -1, so 42 is sent while
     * -1 is dropped. Empty houseId or roomId strings are dropped too.
     */
    public RequestParams(Long contractId, String houseId, String roomId) {
        if (!TextUtils.isEmpty(houseId)) {
            params.put("houseId", houseId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
        if (contractId != null && contractId != -1) {
            params.put("contractId", String.valueOf(contractId));
        }
    }

    /**
     * Only message is URL-encoded; the other four strings are sent as given.
     */
    public RequestParams(String houseId, String roomId, String isRented, String isBroker, String message) {
        params.put("houseId", houseId);
        params.put("roomId", roomId);
        params.put("isRented", isRented);
        params.put("isBroker", isBroker);
        params.put("message", TextHelper.urlEncode(message));
    }

    /**
     * Keys go in this order: houseId and roomId, then the tenant-update map built from
     * contractInfo, then the identity map. A later map's value wins for a shared key.
     */
    public RequestParams(String houseId, String roomId, ContractInfo contractInfo, UserIdentity userIdentity) {
        params.put("houseId", houseId);
        params.put("roomId", roomId);
        ContractTenantUpdate contractTenantUpdate = new ContractTenantUpdate(contractInfo);
        Map<String, String> paramMap = AppUtils.toParamMap(contractTenantUpdate);
        this.params.putAll(paramMap);
        Map<String, String> secParamMap = AppUtils.toParamMap(userIdentity);
        this.params.putAll(secParamMap);
    }

    public RequestParams(Long contractId, String address, String name, String telephone) {
        params.put("contractId", String.valueOf(contractId));
        params.put("address", address);
        params.put("name", name);
        params.put("telephone", telephone);
    }

    /**
     * Only the landlord-update view of contractInfo is sent, flattened into keys.
     */
    public RequestParams(ContractInfo contractInfo) {
        ContractLandlordUpdate contractUpdateParams = new ContractLandlordUpdate(contractInfo);
        Map<String, String> paramMap = AppUtils.toParamMap(contractUpdateParams);
        this.params.putAll(paramMap);
    }

    /**
     * username here replaces the logged-in username put by the base constructor.
     */
    public RequestParams(String username, String password, String verifyCode) {
        params.put("username", username);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
    }

    public RequestParams(String message) {
        params.put("message", TextHelper.urlEncode(message));
    }

    /**
     * The explicit token replaces the session signature, and it is sent even when no signature
     * existed.
     */
    public RequestParams(String username, String token, String verifyCode, String telephone) {
        params.put("username", username);
        params.put("token", token);
        params.put("verifyCode", verifyCode);
        params.put("telephone", telephone);
    }

    public RequestParams(String username, String token, String verifyCode, String telephone, int oauthPlatform) {
        params.put("username", username);
        params.put("token", token);
        params.put("verifyCode", verifyCode);
        params.put("telephone", telephone);
        params.put("oauthPlatform", String.valueOf(oauthPlatform));
    }

    /**
     * Map-area search: positions and location are URL-encoded and sent only when non-empty. There
     * are no index bounds, and currentActivity must be set for requestUiObject.
     */
    public RequestParams(String positions, String location, int scaleLevel, int gender, int rentType, int minPrice, int maxPrice,
                         int roomNumber, int resubscribe) {
        if (!TextUtils.isEmpty(positions)) {
            params.put("positions", TextHelper.urlEncode(positions));
        }
        if (!TextUtils.isEmpty(location)) {
            params.put("location", TextHelper.urlEncode(location));
        }
        params.put("scaleLevel", String.valueOf(scaleLevel));
        params.put("gender", String.valueOf(gender));
        params.put("rentType", String.valueOf(rentType));
        params.put("minPrice", String.valueOf(minPrice));
        params.put("maxPrice", String.valueOf(maxPrice));
        params.put("roomNumber", String.valueOf(roomNumber));
        params.put("requestUiObject", BaseApplication.currentActivity.getClass().getSimpleName());
        params.put("resubscribe", String.valueOf(resubscribe));
    }

}
