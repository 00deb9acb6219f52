/*
 * Supplies pages to a ViewPager, one inflated card per SuiteButton. It records each page's view in
 * viewMap so that destroyItem can remove it later. instantiateItem sizes and loads the background
 * image and an optional head icon. It then fills the head, middle and foot text rows, shows each
 * row only when its text or colour field is set, and tints backgrounds from hex colour strings. A
 * click listener is attached only when the button has target URLs, and the static openTargetUrls
 * opens each non-empty one through SchemeRouter. isViewFromObject matches because instantiateItem
 * returns the view itself as the page key.
 */
package com.quatavik.phone.android.card.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.card.bean.button.SuiteButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.GlobalParams;
import unnamed.SchemeRouter;
import unnamed.SuiteOneClickListener;
import unnamed.ViewUtils;

public class SuiteOneAdapter extends PagerAdapter {
    List<SuiteButton> mList;
    /**
     * Keyed by the SuiteButton rather than the position, so lookups depend on SuiteButton's equals
     * and hashCode.
     */
    Map<SuiteButton, View> viewMap;

    public SuiteOneAdapter(List<SuiteButton> list) {
        mList = list;
        viewMap = new HashMap<>();
    }

    public static void openTargetUrls(final List<String> targetUrl, View view) {
        // Null or empty entries are skipped, and the rest are opened in list order.
        for (String uri : targetUrl) {
            if (!TextUtils.isEmpty(uri)) {
                SchemeRouter.openScheme(uri);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the page through the button at this position, and the passed object, which is
        // that same view, goes unused.
        container.removeView(viewMap.get(mList.get(position)));
    }

    @Override
    public int getCount() {
        // The constructor's list must be non-null, because size() is called on it with no check.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh layout is inflated for every page, and views are never recycled here.
        View view = View.inflate(ViewUtils.getContext(), 2130903119, null);
        SuiteButton suiteButton = mList.get(position);

        SimpleDraweeView bg = (SimpleDraweeView) view.findViewById(2131362022);
        // A null button still gets an empty inflated page added and recorded, so the page count
        // stays in step with the list.
        if (suiteButton != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bg.getLayoutParams();
            // The height comes from AppUtils.getScaledHeight with 300, 200 and the available
            // width. That width is the screen width minus twice the dimension read through
            // ViewUtils.getDimension.
            layoutParams.height = (int) AppUtils.getScaledHeight(300, 200, GlobalParams.screenWidth - ViewUtils.getDimension(2131296319) * 2);
            bg.setLayoutParams(layoutParams);
            bg.setImageURI(Uri.parse(AppUtils.getImageUrl(suiteButton.imageUrl,
                    2130837672, bg.getMeasuredWidth(), bg.getMeasuredHeight())));

            String iconImage = suiteButton.headImageUrl;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(2131362040);
            // Visibility is set in both branches, so it always follows the current button's icon
            // URL.
            simpleDraweeView.setVisibility(TextUtils.isEmpty(iconImage) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(iconImage)) {
                simpleDraweeView.setImageURI(Uri
                        .parse(AppUtils.getImageUrl(iconImage, 0, simpleDraweeView.getMeasuredWidth(), simpleDraweeView.getMeasuredHeight())));
            }

            TextView iconText = (TextView) view.findViewById(2131362013);
            // Visibility depends on the colour, not the text. A null headText with a colour shows
            // an empty label.
            iconText.setText(suiteButton.headText == null ? "" : String.valueOf(suiteButton.headText));
            String iconTextColor = suiteButton.headBackgroundColor;
            iconText.setVisibility(TextUtils.isEmpty(iconTextColor) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(iconTextColor)) {
                // The field holds the hex digits without the hash, so "FF8800" becomes "#FF8800".
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                iconText.setBackgroundColor(Color.parseColor("#" + iconTextColor));
                // roughly 90% opaque
                iconText.getBackground().setAlpha(230);
            }

            TextView bigString = (TextView) view.findViewById(2131362042);
            LinearLayout bigStringContainer = (LinearLayout) view.findViewById(2131362041);

            String bigStringText = suiteButton.middleText;
            bigString.setText(bigStringText);
            // Unlike the head label, this row's visibility follows its text, and the container is
            // tinted even when the text is hidden.
            bigString.setVisibility(TextUtils.isEmpty(bigStringText) ? View.GONE : View.VISIBLE);
            String bigStringColor = suiteButton.middleBackgroundColor;
            if (!TextUtils.isEmpty(bigStringColor)) {
                bigStringContainer.setBackgroundColor(Color.parseColor("#" + bigStringColor));
                // The same alpha of 230 out of 255 as the head label.
                bigStringContainer.getBackground().setAlpha(230);
            }

            TextView before = (TextView) view.findViewById(2131362043);
            before.setVisibility(TextUtils.isEmpty(suiteButton.middleSubtext) ? View.GONE : View.VISIBLE);
            before.setText(suiteButton.middleSubtext);

            TextView after = (TextView) view.findViewById(2131362044);
            after.setVisibility(TextUtils.isEmpty(suiteButton.middleTailText) ? View.GONE : View.VISIBLE);
            // String.valueOf turns a null tail text into "null", but TextUtils.isEmpty(null) is
            // true, so the view is already GONE.
            after.setText(String.valueOf(suiteButton.middleTailText));
            String afterBackgroundColor = suiteButton.middleTailBackgroundColor;
            if (!TextUtils.isEmpty(afterBackgroundColor)) {
                after.setBackgroundColor(Color.parseColor("#" + afterBackgroundColor));
                after.getBackground().setAlpha(230);
            }

            TextView textQuotation = (TextView) view.findViewById(2131362047);
            TextView textMain = (TextView) view.findViewById(2131362045);
            TextView textSub = (TextView) view.findViewById(2131362046);

            // Each foot view is hidden when its field is null or empty, so the "null" text that
            // String.valueOf produces never shows.
            textMain.setVisibility(TextUtils.isEmpty(suiteButton.footText) ? View.GONE : View.VISIBLE);
            textMain.setText(String.valueOf(suiteButton.footText));
            textSub.setVisibility(TextUtils.isEmpty(suiteButton.footSubtext) ? View.GONE : View.VISIBLE);
            textSub.setText(String.valueOf(suiteButton.footSubtext));
            textQuotation.setVisibility(TextUtils.isEmpty(suiteButton.footTailText) ? View.GONE : View.VISIBLE);
            textQuotation.setText(String.valueOf(suiteButton.footTailText));

            List<String> targetUrl = suiteButton.targetUrl;
            if (!ListUtils.isEmpty(targetUrl)) {
                // With no URLs the page has no click listener at all.
                view.setOnClickListener(SuiteOneClickListener.create(targetUrl));
            }
        }
        // The view is added and mapped before it is returned, because destroyItem finds it only
        // through the map entry.
        container.addView(view);
        viewMap.put(mList.get(position), view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key, so comparing by identity is enough.
        return view == o;
    }
}
