package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.Subscribe;
import java.util.List;

/**
 * 获取全部订阅条件返回的数据
 */
public class GetSubscribeConditionsData extends BaseResponse {
    private List<Subscribe> subscribes;

    public List<Subscribe> getSubscribes() {
        return subscribes;
    }

    @Override
    public String toString() {
        return "GetSubscribeConditionsData{" +
                "subscribes=" + subscribes +
                "} " + super.toString();
    }
}
