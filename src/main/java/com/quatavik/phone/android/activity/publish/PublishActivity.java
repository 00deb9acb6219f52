package com.quatavik.phone.android.activity.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseFragmentActivity;
import com.quatavik.phone.android.net.response.ManageAddData;
import com.quatavik.phone.android.widget.StageTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ManageAddCallback;
import unnamed.MessageParams;
import unnamed.RequestManager;
import unnamed.SubscribeManager;

/**
 * 发布房源 (room107://houseManageAdd): 取发房所需的上传凭证、电话和各区订阅人数（/app/house/manage/add），
 * 再在 activity_publish_container 中显示向导页（或 #Fragment 指定的步骤，经 handleIntent 对应 fragment.publish 下的类）
 */
public class PublishActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_publish);
    }

    @Override
    protected final int getContainerId() {
        return R.id.activity_publish_container;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.menu_house_add);
    }

    @Override
    public final void onLayoutReady() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.publish_stage_house));
        titles.add(getString(R.string.publish_stage_rooms));
        titles.add(getString(R.string.publish_stage_auditing));
        ((StageTab) findViewById(R.id.stage_tab)).setTitleList(titles);
    }

    @Override
    public void refresh() {
        super.refresh();
        RequestManager.getInstance().request(ApiPaths.HOST + "/app/house/manage/add", new MessageParams(),
                new ManageAddCallback(SubscribeManager.getInstance()), false);
    }

    public void onEvent(ManageAddData data) {
        if (RequestManager.isSuccess(data) && getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
            String step = getIntent().getData() == null ? null : getIntent().getData().getFragment();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("room107://houseManageAdd#" + (TextUtils.isEmpty(step) ? "GuideFragment" : step)));
            Bundle bundle = new Bundle();
            bundle.putSerializable("manageAddData", data);
            intent.putExtras(bundle);
            handleIntent(intent);
        }
    }
}
