/*
 * Dialog callback built by HouseStatusView.showToggleDialog. onCancel dismisses the dialog, starts
 * the activity indicator and posts the status update, while onCancel2 only dismisses. The captured
 * open flag, house and ids are read later by HouseStatusView$1$1 when the request answers.
 */
package com.quatavik.phone.android.widget.rentDetail;

import android.app.AlertDialog;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;

import unnamed.ApiPaths;
import unnamed.DialogCallback;
import unnamed.ManageStatusResponseListener;
import unnamed.SubscribeManager;
import unnamed.ManageStatusCallback;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.ServiceApi;
import unnamed.ViewUtils;

    final class HouseStatusView$1 implements DialogCallback
    {

        private HouseListItem item;
        final boolean open;
        final LandlordHouseListItemV2 house;
        final Long houseId;
        final Long roomId;

        HouseStatusView$1(HouseStatusView houseStatusView, HouseListItem houselistitem, boolean _open, LandlordHouseListItemV2 house1, Long houseId, Long roomId)
        {
            item = houselistitem;
            open = _open;
            house = house1;
            this.houseId = houseId;
            this.roomId = roomId;
            
        }

        @Override
        public final void onCancel(AlertDialog alertdialog)
        {
            alertdialog.dismiss();
            ViewUtils.onActivityStart();
            SubscribeManager houseController = SubscribeManager.getInstance();
            // The request takes its ids from the item, while the reload after success uses the
            // separately passed houseId and roomId fields.
            Long toggleHouseId = item.getId();
            Long toggleRoomId = item.getRoomId();
            boolean isOpen = open;
            int status = 0;
            // The status sent is 1 when the listing is currently open and 0 otherwise. Example: an
            // open listing posts (id, roomId, 1).
            if(isOpen) {
                status = 1;
            }
            ManageStatusCallback mManageStatusCallback = new HouseStatusView$1$1(this);
            ServiceApi.getInstance();
            ManageStatusResponseListener listener = new ManageStatusResponseListener(houseController, mManageStatusCallback);
            String url = ApiPaths.HOST + "/app/house/manage/updateStatus";
            RequestParams params = new RequestParams(toggleHouseId, toggleRoomId, status);
            RequestManager.getInstance().sendRequest(url, params, listener, false);
        }

        @Override
        public final void onCancel2(AlertDialog alertdialog)
        {
            alertdialog.dismiss();
        }
    }
