/*
 * A developer screen for changing which server host the app talks to and for resetting local
 * state. Picking a preset from the list or submitting typed text both end in setHost. setHost
 * stores the URL in host.txt under the app's private host directory, updates the static
 * ApiPaths.HOST and exits the app. Other buttons delete the data directory, store a generated
 * device id in the same file, or set a static flag. The paths that exit leave the user to restart
 * the app by hand, as the dialog texts say.
 */
package com.quatavik.phone.android.activity.superuser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ViewUtils;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.HostItem;
import unnamed.SubscribeAdapter;
import unnamed.SuperUserLogger;

public class SwitchHostActivity extends BaseActivity {
    @Bind(R.id.host_current) TextView mCurrentHostTv;
    @Bind(R.id.imei_current) TextView mCurrentImeiTv;
    @Bind(R.id.host_et) EditText mHostEt;
    /**
     * Looked up with findViewById in onCreate, rather than bound like the fields above.
     */
    private ListView hostList;
    SubscribeAdapter hostAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_switch_host);

        // These bound fields are read right after setLayout, so they must already be set by then.
        mCurrentHostTv.setText("当前host是:" + ApiPaths.HOST);
        mCurrentImeiTv.setText("当前imei是:" + AppUtils.getImei());
        hostList = (ListView) findViewById(R.id.hostList);
        List<HostItem> hostArray = new ArrayList<>();
        hostArray.add(new HostItem("小明", "http://192.168.199.127:8081"));
        hostArray.add(new HostItem("小红", "http://192.168.199.128:8081"));
        hostArray.add(new HostItem("小刚", "http://192.168.199.107:8080"));
        hostArray.add(new HostItem("正式线上服务器", "http://api-server.example"));
        hostArray.add(new HostItem("线上测试服务器", "http://203.0.113.10"));
        hostAdapter = new SubscribeAdapter(hostArray);
        hostList.setAdapter(hostAdapter);
        hostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AppUtils.showAlertDialog(SwitchHostActivity.this, null, "切换host将会清空所有用户数据，并退出应用，需要自己重新手动启动应用，确定要切换吗？", "确认", "取消", new DialogCallback() {
                    @Override
                    public void onCancel(AlertDialog dialog) {
                        // position is final so the delayed dialog callback reads the preset that
                        // was tapped. It indexes the adapter directly because this list has no
                        // header offset.
                        HostItem hostItem = hostAdapter.getEntry(position);
                        setHost(hostItem.url);
                    }

                    @Override
                    public void onCancel2(AlertDialog dialog) {

                    }
                });
            }
        });
        new SuperUserLogger(this);
    }

    private void setHost(String url) {
        // host.txt lives in the app's private "host" directory; initNewDeviceId writes a different
        // key into the same file.
        String filePath = getDir("host", MODE_PRIVATE) + "/host.txt";
        // The URL is written before exitApp, so the chosen host is on disk when the process ends.
        AppUtils.writeToFile(filePath, "host", url, "switch host");
        ApiPaths.HOST = url;
        AppUtils.exitApp("com.quatavik.phone.android");
        mCurrentHostTv.setText("当前host是:" + ApiPaths.HOST);
        ViewUtils.showCustomToast("host切换成功");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String host = mHostEt.getText().toString();
        if (!TextUtils.isEmpty(host)) {
            if (!host.contains("http")) {
                host = "http://" + host;
            }
            setHost(host);
        } else {
            // Empty input changes nothing and only shows a toast.
            ViewUtils.showCustomToast("host不能为空");
        }


    }

    @OnClick(R.id.reset)
    public void reset() {
        // Deletes the whole data directory returned by AppUtils, then exits.
        File authStorageDir = new File(AppUtils.getDataDir());
        AppUtils.deleteFile(authStorageDir);
        AppUtils.exitApp("com.quatavik.phone.android");
    }

    @OnClick(R.id.initNewDeviceId)
    public void initNewDeviceId() {
        AppUtils.showAlertDialog(this, "即将变成全新用户", "该功能可以使你抛弃原来真实的deviceId(IMEI)，获取新的随机伪造的deviceId，从而实现模拟全新用户的目的。当然，这也会清除你本地数据并退出应用，需要你手动重新启动app。" +
                "该功能只对我们自己服务器相关请求有效，第三方服务器不会有作用，比如极光。如果需要重新获取真实imei作为deviceId，需要你先卸载本app即可，host.txt文件会随之删除" , "好的我要体验", "残忍拒绝", new DialogCallback() {
            @Override
            public void onCancel(AlertDialog dialog) {
                String filePath = getDir("host", MODE_PRIVATE) + "/host.txt";
                // The id is a fixed prefix followed by the current time in milliseconds, so it
                // differs on each run.
                String randomDeviceId = "107107" + String.valueOf(System.currentTimeMillis());
                AppUtils.writeToFile(filePath, "randomDeviceId", randomDeviceId, "random device id");
                ViewUtils.showCustomToast("done");
                AppUtils.exitApp("com.quatavik.phone.android");
            }

            @Override
            public void onCancel2(AlertDialog dialog) {

            }
        });
    }

    /**
     * The field is static, so it is shared across instances and stays true for the rest of the
     * process once multi_tag runs; nothing here sets it back.
     */
    public static boolean multiTagEnabled = false;

    @OnClick(R.id.multi_tag)
    public void multi_tag() {
        multiTagEnabled = true;
    }

}
