/*
 * Handles the answer to the status-update request sent by HouseStatusView$1. Both outcomes call
 * ViewUtils.onActivityStop, which pairs with the onActivityStart made before sending. On success
 * it shows a message chosen by the owner's open flag. It also stores the flipped status on the
 * house, CLOSED when open was true and OPEN otherwise, then asks SubscribeManager to reload the
 * landlord suite for the owner's house and room ids. On error it shows the error's message as a
 * toast.
 */
package com.quatavik.phone.android.widget.rentDetail;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.bean.manage.LandlordHouseListItemV2;

import unnamed.AppUtils;
import unnamed.ErrorInfo;
import unnamed.SubscribeManager;
import unnamed.ManageStatusCallback;
import unnamed.ViewUtils;

    final class HouseStatusView$1$1 implements ManageStatusCallback {

        private HouseStatusView$1 owner;

        HouseStatusView$1$1(HouseStatusView$1 obj) {
           owner = obj;
        }

        @Override
        public final void onSuccess() {
            ViewUtils.onActivityStop();
            String body = !owner.open ? ViewUtils.getString4(0x7f060198) : ViewUtils.getString4(0x7f060068);
            AppUtils.showMessageDialog(BaseApplication.getInstance(), null, body);
            owner.house.setHouseStatus(!owner.open ? LandlordHouseListItemV2.HouseStatus.OPEN.ordinal() : LandlordHouseListItemV2.HouseStatus.CLOSED.ordinal());
            SubscribeManager.getInstance().getLandlordSuite(owner.houseId, owner.roomId);
        }

        @Override
        public final void onError(ErrorInfo errorinfo) {
            ViewUtils.onActivityStop();
            ViewUtils.showCustomToast(errorinfo.message);
        }
    }
