/*
 * Watches the address field of HouseInfoFragment and, after each edit, copies its text into the
 * fragment's position field. A non-empty address sends a subscribe-number request for that
 * address. An empty one resets the user-count label to zero without sending any request.
 */
package com.quatavik.phone.android.fragment.publish;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quatavik.phone.android.R;

import unnamed.ApiPaths;
import unnamed.SubscribeManager;
import unnamed.RequestManager;
import unnamed.ServiceApi;
import unnamed.ManageSubscribeNumberCallback;
import unnamed.NameParams;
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
        // Reads the whole field rather than the Editable it is given, so position always matches
        // what the view shows.
        fragment.position = fragment.positionEdit.getText().toString();
        if (!TextUtils.isEmpty(fragment.position)) {
            SubscribeManager controller = SubscribeManager.getInstance();
            String position = fragment.position;
            ServiceApi.getInstance();
            ManageSubscribeNumberCallback callback = new ManageSubscribeNumberCallback(controller);
            String url = ApiPaths.HOST + "/app/house/manage/getSubscribeNumber";
            NameParams params = new NameParams(position);
            // Fires once per edit with no delay between keystrokes. The response goes to the
            // ManageSubscribeNumberCallback, not back through this watcher.
            RequestManager.getInstance().request(url, params, callback, false);
        } else {
            SpannableString userCount = TextHelper.formatHighlightedPair("0", fragment.getString(R.string.label_user_count));
            fragment.userCountLabel.setText(userCount);
        }
    }
}
