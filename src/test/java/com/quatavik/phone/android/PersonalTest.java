package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.activity.ClipImageActivity;
import com.quatavik.phone.android.activity.SelectPicsActivity;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.net.response.InitInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.GlobalParams;
import unnamed.PrefsStore;
import unnamed.PropertiesManager;
import unnamed.UserInfoDao;
import unnamed.UserSession;

/** The personal centre (the Me tab) and the avatar, with the photo picker and cropper it uses. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private InitInfoData info;

    public void onEvent(InitInfoData info) {
        this.info = info;
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ReplacementServer.stop();
    }

    /** The user as the server now has it. */
    private UserInfo serverUser() {
        info = null;
        PropertiesManager.getInstance().requestUserInfo();
        AppDriver.waitFor(() -> info != null);
        return info.getUser();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Activity meTab() {
        return AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#personal")));
    }

    @Test
    public void showsTheUserAndTheCards() {
        AppDriver.logIn("13800000002", "tenant107");
        Activity main = AppDriver.startApp();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppDriver.idle();
        ListView cards = (ListView) main.findViewById(R.id.personal_lv);
        AppDriver.waitFor(() -> cards.getAdapter().getCount() > 0);
        assertEquals(11, cards.getAdapter().getCount());
        assertEquals("13800000002", ((TextView) main.findViewById(R.id.tv_tel)).getText().toString());
        assertEquals(string(R.string.verified), ((TextView) main.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void changesTheAvatar() throws Exception {
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        AppDriver.putPictures(dir + "me.jpg", dir + "cat.jpg");
        AppDriver.logIn("13800000002", "tenant107");
        String before = serverUser().getFaviconUrl();
        Activity main = meTab();

        main.findViewById(R.id.iv_avatar).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.change_avatar_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity picker = AppDriver.follow(main);
        assertTrue(picker instanceof SelectPicsActivity);
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        grid.performItemClick(null, 1, 1);
        Activity clip = AppDriver.follow(picker);
        assertTrue(clip instanceof ClipImageActivity);
        clip.findViewById(R.id.activity_clip_image_ok).performClick();
        AppDriver.back(clip, picker);
        AppDriver.back(picker, main);
        String username = GlobalParams.getUsernameOrDevice();
        AppDriver.waitFor(() -> {
            UserInfo user = new UserInfoDao().findByUsername(username);
            return user != null && !before.equals(user.getFaviconUrl());
        });
        String after = serverUser().getFaviconUrl();
        assertTrue(after, after.contains("/pic/favicon/"));
        assertEquals(after, new UserInfoDao().findByUsername(username).getFaviconUrl());
    }

    @Test
    public void sendsALoggedOutUserToLogIn() {
        Activity main = meTab();
        TextView tel = (TextView) main.findViewById(R.id.tv_tel);
        // the name comes with the init info's event
        AppDriver.waitFor(() -> tel.getText().length() > 0);
        assertEquals(string(R.string.sign_in_or_sign_up), tel.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_state).getVisibility());
        main.findViewById(R.id.btn_info).performClick();
        assertTrue(AppDriver.follow(main) instanceof SwitchUserActivity);
    }

    @Test
    public void promptsForAnUpdateOnce() {
        AppDriver.logIn("13800000002", "tenant107");
        // what the properties sync keeps when the server names newer versions
        PrefsStore.putBoolean("need_recommend_update", true);
        PrefsStore.putBoolean("need_support_update", true);
        PrefsStore.putString("androidAppUrl", ApiPaths.HOST + "/download/app.apk");
        PrefsStore.putString("recommendedUpdateTitle", "新版本 1.1");

        Activity main = meTab();
        AlertDialog recommended = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本 1.1", shadowOf(recommended).getTitle().toString());
        recommended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("room107://download", download.getDataString());
        assertEquals(ApiPaths.HOST + "/download/app.apk", download.getStringExtra("url"));

        // the next time the page is built: the supported-version prompt, whose refusal closes the app's screen
        ShadowAlertDialog.reset();
        Activity again = meTab();
        AlertDialog supported = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.supportedUpdateTitle), shadowOf(supported).getTitle().toString());
        supported.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(again.isFinishing());

        ShadowAlertDialog.reset();
        meTab();
        assertEquals("each prompt shows once", null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void asksAUserWithoutAvatarForOne() {
        String phone = "13900000012";
        AppDriver.signUp(phone, "secret1");
        serverUser();
        AppDriver.waitFor(() -> new UserInfoDao().findByUsername(phone) != null);

        Activity main = meTab();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尚未上传头像", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity picker = AppDriver.follow(main);
        assertTrue(picker.getIntent().getBooleanExtra("isClip", false));
    }

    private static final String CAMERA = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    private static final String SHOTS = Environment.getExternalStorageDirectory() + "/Pictures/Screenshots/";

    private static Activity picker(int max) {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SelectPicsActivity.class).putExtra("intent_max_picture_num", max));
    }

    /** Ticks the picture at the index of the folder shown. */
    private static void tick(Activity picker, int index) {
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        grid.getAdapter().getView(index + 1, null, grid).findViewById(R.id.select_layout).performClick();
    }

    /** Opens the folder list and picks the folder at the position. */
    private static void folder(Activity picker, int position, int count) {
        AppDriver.touch(picker, picker.findViewById(R.id.folder_anchor));
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(picker.getWindowManager())).getViews()) {
            ListView list = (ListView) view.findViewById(R.id.lv_dir);
            if (list != null && list.isShown()) {
                assertEquals(count, list.getAdapter().getCount());
                list.performItemClick(null, position, position);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no folder list");
    }

    private static List<String> picked(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("intent_selected_picture");
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    @Test
    public void picksPicturesByFolderUpToTheLimit() throws Exception {
        AppDriver.putPictures(CAMERA + "a.jpg", SHOTS + "b.jpg", CAMERA + "c.jpg");
        Activity picker = picker(2);
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        assertEquals("the camera cell and every picture", 4, grid.getAdapter().getCount());

        folder(picker, 2, 3); // all pictures, Camera, Screenshots
        assertEquals("Screenshots", ((TextView) picker.findViewById(R.id.folder_name_text)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        tick(picker, 0);
        folder(picker, 0, 3);
        tick(picker, 0);
        tick(picker, 2);
        assertEquals("最多只能选择2张图片", toast());
        assertEquals("选择(2/2)", ((TextView) picker.findViewById(R.id.confirm_button)).getText().toString());

        picker.findViewById(R.id.confirm_button).performClick();
        assertEquals(Arrays.asList(SHOTS + "b.jpg", CAMERA + "a.jpg"), picked(picker));
    }

    @Test
    public void takesAPhotoWithTheCamera() throws Exception {
        AppDriver.putPictures(CAMERA + "a.jpg");
        Activity picker = picker(1);
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        tick(picker, 0);
        grid.performItemClick(null, 0, 0);
        assertEquals("the limit holds for the camera too", "最多只能选择1张图片", toast());
        tick(picker, 0);

        grid.performItemClick(null, 0, 0);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        AppDriver.putPictures(photo, CAMERA + "a.jpg"); // the camera app saves the photo
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(photo), picked(picker));
    }

    @Test
    public void previewDropsAPictureFromTheSelection() throws Exception {
        AppDriver.putPictures(CAMERA + "a.jpg", CAMERA + "c.jpg");
        Activity picker = picker(3);
        tick(picker, 0);
        tick(picker, 1);
        picker.findViewById(R.id.preview_button).performClick();
        Activity preview = AppDriver.follow(picker);
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.page_indicator)).getText().toString());

        preview.findViewById(R.id.delete_overlay_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.ConfirmDelete), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.page_indicator)).getText().toString());

        preview.findViewById(R.id.back_button).performClick();
        AppDriver.back(preview, picker);
        assertEquals(Arrays.asList(CAMERA + "c.jpg"), picked(picker));
    }
}
