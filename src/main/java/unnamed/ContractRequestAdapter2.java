/*
 * Backs an expandable list of contract requests split into two groups, each titled from a string
 * resource. setData clears and refills the title list passed to the constructor and keys
 * requestsByGroup by those titles, so every group or child lookup first goes through groupTitles
 * to find the child list. Each child is drawn with one of two layouts chosen by the request's
 * CardType, with a null type treated as COMMON. COMMON rows show dates, tenant details, an avatar
 * with a red spot for new updates and a status tip, while the two empty types show a single
 * description line. Group headers show the title and an arrow icon that is hidden on the first
 * group.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.contract.ContractRequest;
import com.quatavik.phone.android.bean.contract.ContractRequest.CardType;
import com.quatavik.phone.android.bean.contract.ContractRequest.RequestStatus;
import com.quatavik.phone.android.widget.RedSpotDraweeView;

import java.util.LinkedHashMap;
import java.util.List;

public final class ContractRequestAdapter2 extends BaseExpandableListAdapter {
    /**
     * Application context from BaseApplication, used both to inflate rows and to read strings.
     */
    private Context context;
    private List<String> groupTitles; // 一级分组标题
    private LinkedHashMap<String, List<ContractRequest>> requestsByGroup; // 分组标题和子类

    /**
     * requestsByGroup starts empty, so setData must run before the list asks for children; until
     * then no title has a child list.
     */
    public ContractRequestAdapter2(List<String> groups) {
        this.groupTitles = groups;
        this.requestsByGroup = new LinkedHashMap<>();
        this.context = BaseApplication.getInstance();
    }

    /**
     * "yyyyMMdd" -> "yyyy/MM/dd"
     */
    private static String formatDate(String dateStr) {
        String formatted = AppUtils.formatDate(dateStr, "yyyyMMdd", "yyyy/MM/dd");
        return formatted;
    }

    /**
     * The group position is resolved to its title, and the title then indexes the child list; both
     * positions must be in range, and the title must have been put by setData.
     */
    public ContractRequest getRequest(int groupPosition, int childPosition) {
        String key = groupTitles.get(groupPosition);
        return requestsByGroup.get(key).get(childPosition);
    }

    public void setData(List<ContractRequest> ingRequests,
            List<ContractRequest> endRequests) {
        // Titles are rebuilt before the map so that the map keys are exactly these two strings:
        // group 0 gets ingRequests and group 1 gets endRequests.
        groupTitles.clear();
        groupTitles.add(context.getString(2131099793));
        groupTitles.add(context.getString(2131099792));
        requestsByGroup.clear();
        requestsByGroup.put(groupTitles.get(0), ingRequests);
        requestsByGroup.put(groupTitles.get(1), endRequests);
        // Tells the attached list to query the group and child counts again for the new data.
        super.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRequest(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Null card types count as COMMON, which matches getChildView, so the view type and the
        // layout it inflates stay in step.
        CardType cardType = getRequest(groupPosition, childPosition).getCardType();
        if (cardType == null) {
            cardType = CardType.COMMON;
        }
        return cardType.ordinal();
    }

    @Override
    public int getChildTypeCount() {
        return CardType.values().length;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ContractRequest request = getRequest(groupPosition, childPosition);
        CardType cardType = request.getCardType();
        if (cardType == null) {
            cardType = CardType.COMMON;
        }
        switch (cardType) {
            case COMMON:
                // convertView is reused without a type check, because the list only hands back a
                // view of the same child type reported by getChildType.
                if (convertView == null) {
                    convertView = View.inflate(context, 2130903217, null);
                }
                TextView txtCheckinTime = (TextView) AppUtils.getView(convertView, R.id.txtCheckinTime);
                TextView txtExitTime = (TextView) AppUtils.getView(convertView, R.id.txtExitTime);
                TextView txtName = (TextView) AppUtils.getView(convertView, R.id.txtName);
                TextView txtPhone = (TextView) AppUtils.getView(convertView, R.id.txtPhone);
                TextView txtTip = (TextView) AppUtils.getView(convertView, R.id.txtTip);
                ImageView imgHasFront = (ImageView) AppUtils.getView(convertView, R.id.imgHasFront);
                RedSpotDraweeView sdvTenantImg = (RedSpotDraweeView) AppUtils.getView(convertView, R.id.sdvTenantImg);
                // Each date line is a resource string prefix followed by the date, converted from
                // yyyyMMdd to slash-separated form.
                txtCheckinTime.setText(ViewUtils.getString4(2131099734) + formatDate(request.getCheckinTime()));
                txtExitTime.setText(ViewUtils.getString4(2131099838) + formatDate(request.getExitTime()));
                txtName.setText(request.getTenantName());
                txtPhone.setText(request.getTenantTelephone());
                String tenantFavicon = request.getTenantFavicon();
                // With no favicon URL, the avatar shows a bundled resource image through a res:
                // URI; otherwise the URL is also kept as the view's tag.
                if (!TextUtils.isEmpty(tenantFavicon)) {
                    sdvTenantImg.setTag(tenantFavicon);
                    sdvTenantImg.setImageURI(Uri.parse(tenantFavicon));
                } else {
                    sdvTenantImg.setImageURI(Uri.parse("res:///2130837542"));
                }
                // The red spot marks requests with a new update; INVISIBLE hides it but keeps its
                // layout space.
                if (request.isNewUpdate()) {
                    sdvTenantImg.setSpotVisibility(View.VISIBLE);
                } else {
                    sdvTenantImg.setSpotVisibility(View.INVISIBLE);
                }
                // When the status is null, the tip text, background and front icon are not set on
                // this pass.
                Integer status = request.getRequestStatus();
                if (status != null) {
                    // The integer status is mapped to a RequestStatus, whose description,
                    // background and need-front flag then drive the tip and the front icon.
                    RequestStatus request2Status = RequestStatus.valueOf(status);
                    txtTip.setText(request2Status.getDes());
                    txtTip.setBackgroundResource(RequestStatus.getBackground(request2Status));
                    imgHasFront.setVisibility(RequestStatus.isNeedFront(request2Status) ? View.VISIBLE : View.INVISIBLE);
                }
                // 等待其他合同时显示等待提示
                if (request.isWaitOtherContract()) {
                    // This runs after the status branch, so its text and background replace
                    // whatever the status set, and the front icon is made visible regardless of
                    // the status.
                    txtTip.setText(context.getString(2131099783));
                    txtTip.setBackgroundResource(2130837666);
                    imgHasFront.setVisibility(View.VISIBLE);
                }
                break;
            case ING_EMPTY:
            case END_EMPTY:
                if (convertView == null) {
                    convertView = View.inflate(context, 2130903218, null);
                }
                // ING_EMPTY and END_EMPTY share one layout, and the text comes from the type's own
                // description.
                TextView txtTitle = (TextView) AppUtils.getView(convertView, R.id.tag_txt);
                CardType emptyType = request.getCardType();
                if (emptyType != null) {
                    txtTitle.setText(emptyType.getDes());
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = groupTitles.get(groupPosition);
        // Fails if the title has no map entry, so setData must have filled the map for every
        // title.
        return requestsByGroup.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, 2130903219, null);
        }
        TextView txtGroupTitle = (TextView) AppUtils.getView(convertView, R.id.txtTitle);
        TextView iconArrow = (TextView) AppUtils.getView(convertView, R.id.iconArrow);
        // The arrow is an icon-font glyph applied through ViewUtils.setIconText with the given
        // code.
        ViewUtils.setIconText(iconArrow, "e62a");
        txtGroupTitle.setText(groupTitles.get(groupPosition));
        // The first group never shows the arrow; every later group does.
        if (groupPosition == 0) {
            iconArrow.setVisibility(View.INVISIBLE);
        } else {
            iconArrow.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
