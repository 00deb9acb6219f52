package com.quatavik.phone.android.fragment.publish;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quatavik.phone.android.R;

import unnamed.ApiPaths;
import unnamed.HouseController;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.SubscribeNumberCallback;
import unnamed.SubscribeNumberParams;
import unnamed.TextHelper;

/** 地址变化时，取用户数 */
final class AddressTextWatcher implements TextWatcher {
    private HouseInfoFragment fragment;

    AddressTextWatcher(HouseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.position = fragment.positionEdit.getText().toString();
        if (!TextUtils.isEmpty(fragment.position)) {
            HouseController controller = HouseController.getInstance();
            String position = fragment.position;
            ServiceApi.getInstance();
            SubscribeNumberCallback callback = new SubscribeNumberCallback(controller);
            String url = ApiPaths.BASE_URL + "/app/house/manage/getSubscribeNumber";
            SubscribeNumberParams params = new SubscribeNumberParams(position);
            RequestManager.getInstance().request(url, params, callback, false);
        } else {
            SpannableString userCount = TextHelper.formatHighlightedPair("0", fragment.getString(R.string.label_user_count));
            fragment.userCountLabel.setText(userCount);
        }
    }
}
