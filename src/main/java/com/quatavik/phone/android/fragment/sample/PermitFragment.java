/*
 * Shows the sample permit image under a titled header, sized like the contract sample: screen
 * width minus 22dp on each side, and height 1.456 times the width. On a 720px-wide screen where
 * 22dp is 44px, the width is 632px and the height is (int)(632 × 1.456) = 920px.
 */
package com.quatavik.phone.android.fragment.sample;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.BaseFragment;

import unnamed.GlobalParams;
import unnamed.ViewUtils;

public class PermitFragment extends BaseFragment {
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sample, null);
        TextView titleText = ((TextView) rootView.findViewById(R.id.sample_title_text));
        titleText.setText(getString(R.string.sample_title_text_permit));
        ImageView imageView = ((ImageView) rootView.findViewById(R.id.sample_image));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = GlobalParams.screenWidth - ViewUtils.dipToPx(22) * 2;
        // The cast drops the fraction instead of rounding.
        lp.height = (int) (lp.width * 1.456);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.sample_permit);
        return rootView;
    }
}
