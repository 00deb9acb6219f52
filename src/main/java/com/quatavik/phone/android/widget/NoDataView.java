/*
 * Shows an empty-state panel whose title, icon and message come from a NoData object. The bound
 * fields stay null until setData inflates the layout into this view and ButterKnife fills them, so
 * nothing may read them before setData runs.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.NoData;

import unnamed.ViewUtils;

public class NoDataView extends RelativeLayout {

    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.icon_iv)
    ImageView iconIv;

    public final void setData(NoData data) {
        // Each call inflates the layout again and appends it to this view.
        inflate(ViewUtils.getContext(), R.layout.layout_no_data, this);
        ButterKnife.bind(this);

        titleTv.setText(data.title);
        iconIv.setImageResource(data.iconId);
        contentTv.setText(data.content);
    }
}
