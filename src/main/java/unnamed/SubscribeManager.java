/*
 * Acts as the single entry point for house, subscription, interest and landlord-listing
 * operations. Network methods build a parameter object and join ApiPaths.HOST with an endpoint
 * path. They then send it through RequestManager with a per-request listener class, or through the
 * inherited sendRequest with a response type; replies arrive later in those listeners. The
 * landlord room and suite methods instead read or write a local DAO and call their listener before
 * returning. parseSuite and the inherited gson and isSuccess are shared with the listeners that
 * work on raw JSON.
 */
package unnamed;

import com.quatavik.phone.android.R;

import com.google.gson.JsonObject;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.RoomItem;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.bean.SuiteItem;
import com.quatavik.phone.android.net.response.HouseLandlordSuiteData;
import com.quatavik.phone.android.net.response.UpdateSubscribeData;

import java.sql.SQLException;
import java.util.List;

public final class SubscribeManager extends BaseApiClient
{
    private static SubscribeManager instance;

    /**
     * 获取单间/整租的价格
     * @param suite 套间
     * @return 对应的价格
     */
    public static Integer getSuitePrice(SuiteItem suite)
    {
        // Starts at 0, which is returned when the suite or its house is null or the rent type is
        // neither whole-house nor by-room.
        Integer result = 0;
        if (suite != null)
        {
            HouseItem house = suite.getHouse();
            if (house != null)
            {
                List<RoomItem> rooms = suite.getRooms();
                // Whole-house rent uses the house price: a house priced 3000 returns 3000 whatever
                // its rooms cost.
                if (RentType.isRentByHouse(house.getRentType()))
                {
                    result = house.getPrice();
                }
                else if (RentType.isRentByRoom(house.getRentType()))
                {
                    // By-room rent takes only the first room's price: rooms priced 1200 and 1500
                    // give 1200, and an empty room list gives 0.
                    result = ListUtils.isEmpty(suite.getRooms()) ? Integer.valueOf(0) : suite.getRooms().get(0).getPrice();
                }
            }
        }
        return result;
    }

    public static SubscribeManager getInstance()
    {
        // Created on the first call and returned on every later one.
        if (instance == null)
        {
            instance = new SubscribeManager();
        }
        return instance;
    }

    public final SuiteItem parseSuite(String response)
    {
        SuiteItem suite = null;
        try
        {
            JsonObject obj = gson.fromJson(response, JsonObject.class);
            if (obj != null)
            {
                // Only status 0 leads on to the suite: a reply of status 0 with a suite object
                // yields a SuiteItem, while status 3, or a reply with no suite object, leaves the
                // result null.
                if (getInt(obj, "status") == 0)
                {
                    JsonObject jsonObject = obj.getAsJsonObject("suite");
                    if (jsonObject != null)
                    {
                        // The nested object is turned back into a string and parsed again, this
                        // time as SuiteItem.
                        suite = gson.fromJson(jsonObject.toString(), SuiteItem.class);
                        Logger.debug("HouseController", suite.toString());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ViewUtils.showCustomToast(ViewUtils.getString(R.string.default_exception_message));
            // Callers such as SuiteItemResponseListener therefore get null on any failure, after
            // the user has seen the default error toast.
            suite = null;
        }
        return suite;
    }

    public final void addCotenant(long subscribe_id)
    {
        ServiceApi.getInstance();
        // AddCotenantCallback parses the reply; every direct RequestManager.request call in this
        // class passes false as the last argument.
        RequestParams req     = new RequestParams(subscribe_id);
        com.android.volley.Response.Listener callback = new AddCotenantCallback(this);
        String url = ApiPaths.HOST + "/app/house/addCotenant";
        RequestManager.getInstance().request(url, req, callback, false);
    }


    public final void updateHouse(LandlordSuiteItem suite)
    {
        ServiceApi.getInstance();
        HouseParams req     = new HouseParams(suite);
        com.android.volley.Response.Listener callback = new UpdateHouseCallback(this);
        String url = ApiPaths.HOST + "/app/house/manage/updateHouse";
        RequestManager.getInstance().request(url, req, callback, false);
    }

    public final void updateSubscribe(Subscribe subscribe)
    {
        RequestParams req = new RequestParams(subscribe);
        // Goes through the inherited sendRequest, which takes a response type instead of a
        // listener instance.
        sendRequest(req, "/app/house/updateSubscribe", UpdateSubscribeData.class);
    }

    public final void cancelSubscribe(Long subscribe_id)
    {
        ServiceApi.getInstance();
        IdParams request     = new IdParams(subscribe_id);
        // Replies go to CancelSubscribeSubmitCallback, not to CancelSubscribeCallback.
        com.android.volley.Response.Listener callback = new CancelSubscribeSubmitCallback(this);
        String url = ApiPaths.HOST + "/app/house/cancelSubscribe";
        RequestManager.getInstance().request(url, request, callback, false);
    }

    /**
     * Whole-house items ask for the house detail, room items for the room detail.
     */
    public final void loadHouseDetail(HouseListItem item, SuiteItemCallback callback)
    {
        boolean byHouse = RentType.isRentByHouse(item.getRentType());
        // A whole-house item sends its id with a null room id to houseDetail, while a by-room item
        // with id 7 and room 12 sends both ids to roomDetail; the callback may receive null,
        // because parseSuite returns null on failure.
        RoomParams request = new RoomParams(item.getId(), byHouse ? null : item.getRoomId());
        String url = ApiPaths.HOST + (byHouse ? "/app/house/houseDetail" : "/app/house/roomDetail");
        RequestManager.getInstance().request(url, request, new SuiteItemResponseListener(this, callback), false);
    }

    public final void report(String houseId, String roomId, String isRented, String isBroker, String message)
    {
        RequestParams request = new RequestParams(houseId, roomId, isRented, isBroker, message);
        String url = ApiPaths.HOST + "/app/house/report";
        RequestManager.getInstance().request(url, request, new ReportCallback(this), false);
    }

    public final void contactCotenant(Long houseId, Long userId)
    {
        RequestParams request = new RequestParams(houseId, userId);
        String url = ApiPaths.HOST + "/app/house/contactCotenant";
        RequestManager.getInstance().request(url, request, new ContactCotenantCallback(this), false);
    }

    public final void getLandlordSuite(Long thId, Long roomId)
    {
        RoomParams request = new RoomParams(thId, roomId);
        // sendRequest parses the reply as HouseLandlordSuiteData.
        sendRequest(request, "/app/house/landlord/suite", HouseLandlordSuiteData.class);
    }

    public final void addInterest(String id, String type)
    {
        RequestParams request     = new RequestParams(id, type);
        ServiceApi.getInstance();
        // The same request object goes to the callback, so the parsed reply carries these
        // parameters.
        com.android.volley.Response.Listener callback = new AddInterestCallback(this, request);
        String url = ApiPaths.HOST + "/app/house/addInterest";
        RequestManager.getInstance().request(url, request, callback, false);
    }

    public final void removeInterest(String id, String type)
    {
        HouseParams request     = new HouseParams(id, type);
        ServiceApi.getInstance();
        // The HouseParams instance is shared with the callback for the same reason as in
        // addInterest.
        com.android.volley.Response.Listener callback = new RemoveInterestCallback(this, request);
        String url = ApiPaths.HOST + "/app/house/removeInterest";
        RequestManager.getInstance().request(url, request, callback, false);
    }

    public static void loadLandlordRooms(LandlordRoomListCallback listener)
    {
        LandlordRoomItemDao dao = new LandlordRoomItemDao();
        // Read on the calling thread, so the listener is called before this method returns.
        List<LandlordRoomItem> results = dao.getAll();
        if (!ListUtils.isEmpty(results))
        {
            listener.onLoaded(results);
        }
        else
        {
            listener.onEmpty();
        }
    }

    /**
     * onSuccess is called only when the write succeeds. A SQLException is printed and shows the
     * default error toast.
     */
    public static void saveLandlordSuite(LandlordSuiteItem suite, BalancePayCallback listener)
    {
        LandlordSuiteItemDao dao = new LandlordSuiteItemDao();
        try
        {
            dao.dao.createOrUpdate(suite);
            listener.onSuccess();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            ViewUtils.showCustomToast(ViewUtils.getString(R.string.default_exception_message));
        }
    }

    public static void loadLatestLandlordSuite(LandlordSuiteCallback listener)
    {
        LandlordSuiteItemDao dao = new LandlordSuiteItemDao();
        List<LandlordSuiteItem> results = dao.getAll();
        if (!ListUtils.isEmpty(results))
        {
            // Takes the last element in the order getAll returns; with three stored suites that is
            // index 2.
            listener.onLoaded(results.get(results.size() - 1));
        }
        else
        {
            listener.onEmpty();
        }
    }
}
