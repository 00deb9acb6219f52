package com.quatavik.phone.android;

import static com.quatavik.phone.android.LandlordTest.pick;
import static com.quatavik.phone.android.LandlordTest.toastSays;
import static com.quatavik.phone.android.TenantTest.setText;
import static com.quatavik.phone.android.TenantTest.showing;
import static com.quatavik.phone.android.TenantTest.tap;
import static com.quatavik.phone.android.TenantTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatavik.phone.android.activity.CorrectLocationActivity;
import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.activity.manage.LandlordManageListActivity;
import com.quatavik.phone.android.activity.publish.PublishActivity;
import com.quatavik.phone.android.bean.LandlordRoomItem;
import com.quatavik.phone.android.bean.LandlordSuiteItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.PrefsScope;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.UserDbHelper;
import unnamed.UserSession;

/** Publishing a house: from the main screen through its steps to the audit, and the new house in the landlord's list. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    static final String CAMERA = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    @Before
    public void setUp() throws Exception {
        UserSession.getInstance().clear();
        AppDriver.startServer();
        AppDriver.logIn("13800000001", "landlord107");
        UserDbHelper drafts = UserDbHelper.getInstance(RuntimeEnvironment.getApplication());
        drafts.clearTable(LandlordSuiteItem.class);
        drafts.clearTable(LandlordRoomItem.class);
        AppDriver.putPictures(CAMERA + "room-1.jpg", CAMERA + "room-2.jpg", CAMERA + "kitchen.jpg");
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** A finger slides the slider's thumb from where it shows to the given fraction of its travel. */
    static void slide(Activity screen, int slider, float position) {
        View view = screen.findViewById(slider);
        float r = view.getHeight() / 2f;
        float from;
        AppDriver.draw(view);
        try {
            java.lang.reflect.Field thumb = view.getClass().getDeclaredField("thumbX");
            thumb.setAccessible(true);
            from = Math.max(r, thumb.getFloat(view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.drag(view, from, r, r + (view.getWidth() - 2 * r) * position, r);
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Activity publish() {
        SchemeRouter.openScheme("room107://houseManageAdd", new Bundle());
        Activity publish = AppDriver.follow(null);
        showing(publish, text(R.string.guide_item_house));
        tap(publish, R.id.btn);
        return publish;
    }

    static void addRoom(Activity publish) {
        ListView rooms = (ListView) publish.findViewById(R.id.publish_house_info_list_landlord_room_list);
        AppDriver.touch(publish, rooms.getChildAt(rooms.getAdapter().getCount() - 1));
    }

    static JsonObject newestHouse() {
        com.google.gson.JsonArray houses = JsonParser.parseString(ReplacementServer.rows("houses")).getAsJsonArray();
        return houses.get(houses.size() - 1).getAsJsonObject();
    }

    @Test
    public void publishesAHouseFromTheMainScreenUntilItIsInTheLandlordsList() throws Exception {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main")));
        main.findViewById(R.id.addLl).performClick();
        WebViewActivity steps = (WebViewActivity) AppDriver.follow(main);
        WebView web = (WebView) steps.findViewById(R.id.webview);
        assertEquals(ApiPaths.HOST + ApiPaths.ADD_HOUSE_PATH, shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("href=\"room107://houseManageAdd\""));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "room107://houseManageAdd"));
        Activity publish = AppDriver.follow(steps);
        assertTrue(publish instanceof PublishActivity);
        showing(publish, text(R.string.guide_item_house));
        tap(publish, R.id.btn);

        setText(publish, R.id.position_edit, "东单");
        showing(publish, "1位租客订阅了这里");
        setText(publish, R.id.description_edit, "近地铁，南北通透");
        setText(publish, R.id.price_edit, "5000");
        tap(publish, R.id.submit_button);
        toastSays(text(R.string.message_no_area));
        slide(publish, R.id.area_slider, 0.4f);
        tap(publish, R.id.submit_button);

        showing(publish, text(R.string.room_info_list_submit_text));
        addRoom(publish);
        tap(publish, R.id.CommonSubmit);
        toastSays(text(R.string.publish_common_photo));
        pick(publish, R.id.FInfo_PictureList, 0, 1);
        slide(publish, R.id.AreaSlider, 0.5f);
        AppDriver.draw(publish.findViewById(R.id.CircleSelector)); // the orientation dial reports its value when drawn
        tap(publish, R.id.CommonSubmit);
        showing(publish, "30平米");

        AppDriver.touch(publish, publish.findViewById(R.id.publish_house_info_list_action));
        pick(publish, R.id.publish_info_kitchen_photos, 2);
        AppDriver.waitFor(() -> ((android.widget.AdapterView<?>) publish.findViewById(R.id.publish_info_kitchen_photos)).getAdapter().getCount() == 2);
        tap(publish, R.id.publish_info_submit);
        showing(publish, "厨房");

        tap(publish, R.id.all_submit_button);
        AppDriver.waitFor(() -> publish.findViewById(R.id.publish_loading_image) != null);
        AppDriver.idle(3600);
        showing(publish, "王建国");
        pick(publish, R.id.publish_auditing_photos, 0);
        tap(publish, R.id.publish_auditing_submit);
        AppDriver.waitFor(publish::isFinishing);
        Activity list = AppDriver.follow(publish);
        assertTrue(list instanceof LandlordManageListActivity);
        showing(list, "东单 1居室  80平米  1层");
        // the new house is the page shown: open once audited, pushed to the one subscriber of 东单
        assertEquals(List.of("整租", "开放中", "1", "0", "0", "0"), LandlordTest.counts(list));

        JsonObject house = newestHouse();
        assertEquals("东单", house.get("position").getAsString());
        assertEquals(5000, house.get("price").getAsInt());
        assertEquals(0, house.get("auditStatus").getAsInt());
        String[] credentials = house.get("credentialsImages").getAsString().split("\\|");
        assertEquals("the one on file and the one added", 2, credentials.length);
        assertTrue(credentials[1].contains("/pic/house/"));
        assertTrue(house.get("kitchenPhotos").getAsString().contains("/pic/house/"));
        JsonObject room = house.getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals(30, room.get("area").getAsInt());
        assertEquals(2, room.get("photos").getAsString().split("\\|").length);
    }

    @Test
    public void eachStepRefusesWhatItChecks() {
        // the landlord logs out as the menu does; a new one, with no name or ID card on file, signs up
        PrefsStore.clearPrefs(PrefsScope.CLEAN);
        UserSession.clear();
        AppDriver.signUp("13900000022", "secret22");
        Activity publish = publish();
        tap(publish, R.id.submit_button);
        toastSays(text(R.string.message_no_position));
        setText(publish, R.id.position_edit, "望京");
        slide(publish, R.id.area_slider, 0.3f);
        tap(publish, R.id.submit_button);
        toastSays(text(R.string.message_no_description));
        setText(publish, R.id.description_edit, "两居室");
        setText(publish, R.id.price_edit, "0");
        tap(publish, R.id.submit_button);
        toastSays(text(R.string.message_zero_price));
        setText(publish, R.id.price_edit, "6000");
        tap(publish, R.id.submit_button);

        showing(publish, text(R.string.room_info_list_submit_text));
        addRoom(publish);
        pick(publish, R.id.FInfo_PictureList, 0);
        tap(publish, R.id.CommonSubmit);
        toastSays(text(R.string.publish_common_area));
        slide(publish, R.id.AreaSlider, 0.5f);
        AppDriver.draw(publish.findViewById(R.id.CircleSelector)); // the orientation dial reports its value when drawn
        tap(publish, R.id.CommonSubmit);
        showing(publish, "30平米");

        tap(publish, R.id.all_submit_button);
        AppDriver.waitFor(() -> publish.findViewById(R.id.publish_loading_image) != null);
        AppDriver.idle(3600);
        setText(publish, R.id.publish_auditing_name, "张伟");
        tap(publish, R.id.publish_auditing_submit);
        toastSays("请填写姓名和身份证号");
        setText(publish, R.id.publish_auditing_id_card, "11010519700505");
        tap(publish, R.id.publish_auditing_submit);
        toastSays("身份证号不正确");
    }

    @Test
    public void correctLocationShowsThePlacesAtTheMapCentre() {
        Activity screen = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), CorrectLocationActivity.class));
        showing(screen, text(R.string.i18n_show_location) + "南池子大街");
        ListView places = (ListView) screen.findViewById(R.id.activity_correct_location_listview);
        assertTrue(places.getAdapter().getCount() > 1);
        ((MapView) screen.findViewById(R.id.activity_correct_location_map)).getMap()
                .setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9172, 116.4186)));
        showing(screen, text(R.string.i18n_show_location) + "帅府园1号");
    }
}
