/*
 * Binds a list of contract requests to rows that show the tenant avatar, the tenant name with a
 * red update spot, the phone number, the rental period and a status label. The constructor keeps
 * the list it is given and reads it on every bind. Rows are recycled through convertView, so each
 * bind writes its values onto whatever row the list view hands back.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.List;

public final class ContractRequestAdapter extends BaseAdapter {
    private List<ContractRequest> requests;

    public ContractRequestAdapter(List<ContractRequest> requests) {
        this.requests = requests;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows; getItem and getView still assume
        // the list is non-null.
        return requests != null ? requests.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return requests.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout is inflated only when no recycled row is passed in.
            convertView = View.inflate(ViewUtils.getContext(), 2130903169, null);
        }
        ContractRequest cr = requests.get(position);
        SimpleDraweeView tenantAvatar = AppUtils.findView(convertView, R.id.tenant_avatar);
        RedSpotTextView tenantName = AppUtils.findView(convertView, R.id.redspot_name);
        TextView tenantPhone = AppUtils.findView(convertView, R.id.tenant_phone);
        TextView hireTime = AppUtils.findView(convertView, R.id.hire_time);
        TextView contractStatus = AppUtils.findView(convertView, R.id.contract_status);

        String url = cr.getTenantFavicon();
        if (!TextUtils.isEmpty(url)) {
            // The URL is also stored as the view's tag, so code holding the view can tell which
            // image it was last asked to load.
            tenantAvatar.setTag(url);
            tenantAvatar.setImageURI(Uri.parse(url));
        } else {
            tenantAvatar.setImageURI(Uri.parse("res:///2130837542"));
        }
        tenantName.setText(cr.getTenantName());
        if (cr.isNewUpdate()) {
            tenantName.setSpotVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the spot's space, so the name does not shift
            // between rows with and without updates.
            tenantName.setSpotVisibility(View.INVISIBLE);
        }
        tenantPhone.setText(cr.getTenantTelephone());

        StringBuilder sb = new StringBuilder();
        // The text reads as rental time, then the check-in date, then the character for "to", then
        // the exit date, with each date rewritten by formatDate.
        sb.append("出租时间：").append(formatDate(cr.getCheckinTime())).append("至")
                .append(formatDate(cr.getExitTime()));
        hireTime.setText(sb.toString());

        Integer intStatus = cr.getRequestStatus();
        // A null status leaves the label untouched; otherwise the integer is mapped to the enum,
        // which supplies both the text and the background.
        if (intStatus != null) {
            ContractRequest.RequestStatus status = ContractRequest.RequestStatus.valueOf(intStatus);
            contractStatus.setText(status.getDes());
            contractStatus.setBackgroundResource(ContractRequest.RequestStatus
                    .getBackground(status));
        }
        // 等待其他合同
        if (cr.isWaitOtherContract()) {
            // This runs after the status block, so for a request waiting on another contract its
            // text and background replace whatever the status set.
            contractStatus.setText(ViewUtils.getString4(2131099783));
            contractStatus.setBackgroundResource(2130837666);
        }

        return convertView;
    }

    private static String formatDate(String str) {
        // Rewrites a yyyyMMdd string into yyyy/MM/dd form through AppUtils.
        return AppUtils.convertDateFormat(str, "yyyyMMdd", "yyyy/MM/dd");
    }
}
