package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.InitInfoData;
import com.quatavik.phone.android.net.response.Login;
import com.quatavik.phone.android.net.response.Register;
import com.quatavik.phone.android.net.response.VerifyCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.GlobalParams;
import unnamed.PropertiesManager;
import unnamed.RequestManager;
import unnamed.UserApi;
import unnamed.UserSession;

/** The replacement server through the app's own request classes: SMS code, register, log in, user info. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private final List<BaseResponse> replies = new ArrayList<>();

    public void onEvent(BaseResponse reply) {
        replies.add(reply);
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ReplacementServer.stop();
    }

    private <T extends BaseResponse> T reply(Class<T> type) {
        AppDriver.waitFor(() -> replies.stream().anyMatch(type::isInstance));
        T found = type.cast(replies.stream().filter(type::isInstance).findFirst().get());
        replies.clear();
        return found;
    }

    @Test
    public void registersWithSmsCodeLogsInAndReadsUserBack() {
        String phone = "13900000002";
        UserApi.getInstance().verifyCode(phone);
        assertTrue(RequestManager.isSuccess(reply(VerifyCode.class)));

        UserApi.getInstance().register(phone, "secret1", ReplacementServer.smsCode(phone) + "0");
        assertFalse("a wrong SMS code is refused", RequestManager.isSuccess(reply(Register.class)));
        UserApi.getInstance().register(phone, "secret1", ReplacementServer.smsCode(phone));
        assertTrue(RequestManager.isSuccess(reply(Register.class)));

        UserApi.getInstance().login(phone, "wrong");
        assertFalse("a wrong password is refused", RequestManager.isSuccess(reply(Login.class)));
        UserApi.getInstance().login(phone, "secret1");
        Login login = reply(Login.class);
        assertNotNull(login.getToken());

        GlobalParams.setUsername(phone);
        UserSession.getInstance().setToken(login.getToken());
        PropertiesManager.getInstance().requestUserInfo();
        assertEquals(phone, reply(InitInfoData.class).getUser().getTelephone());
    }
}
