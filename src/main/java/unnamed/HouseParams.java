/*
 * Builds request parameter maps from several argument shapes on top of the BaseParams common
 * fields. The Long id overloads filter differently: the single-id one skips only null, while the
 * two-id one also drops values of 0 or below.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatavik.phone.android.bean.LandlordSuiteItem;

public class HouseParams extends BaseParams {

    public HouseParams() {
    }


    /**
     * username replaces the logged-in username set by the base constructor.
     */
    public HouseParams(String username, String password, String verifyCode) {
        params.put("username", username);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
    }

    public HouseParams(LandlordSuiteItem suiteItem) {
        try {
            // The suite is turned into JSON and then URL-encoded. If either step throws, the house
            // key is absent and only the common fields go out.
            String item = new Gson().toJson(suiteItem);
            params.put("house", TextHelper.urlEncode(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HouseParams(String password, String name, String identification, String bankName, String bankNumber) {
        params.put("password", password);
        params.put("name", name);
        params.put("idCard", identification);
        // bankName is stored under debitCard and bankNumber under alipayNumber, each only when
        // non-empty.
        if (!TextUtils.isEmpty(bankName)) {
            params.put("debitCard", bankName);
        }
        if (!TextUtils.isEmpty(bankNumber)) {
            params.put("alipayNumber", bankNumber);
        }
    }

    public HouseParams(int oauthPlatform, String code) {
        params.put("oauthPlatform", String.valueOf(oauthPlatform));
        params.put("code", code);
    }

    public HouseParams(int oauthPlatform) {
        params.put("oauthPlatform", String.valueOf(oauthPlatform));
    }

    public HouseParams(Long houseId) {
        if (houseId != null) {
            params.put("houseId", String.valueOf(houseId));
        }
    }

    public HouseParams(String timestamp) {
        params.put("timestamp", timestamp);
    }

    public HouseParams(Long houseId, Long roomId) {
        // Example: houseId 12 with roomId 0 sends houseId only.
        if (houseId != null && houseId > 0) {
            params.put("houseId", String.valueOf(houseId));
        }
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
    }

    public HouseParams(String houseId, String roomId) {
        params.put("houseId", houseId);
        params.put("roomId", roomId);
    }

}
