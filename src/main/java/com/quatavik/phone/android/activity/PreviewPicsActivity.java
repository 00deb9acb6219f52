/*
 * Shows a list of PictureSource images in a ViewPager with a "current/total" indicator, and hands
 * the list, possibly shortened, back to the caller as the result. onCreate reads the list, the
 * start position and a delete flag from the intent extras and wires up the pager. Taps on a page
 * come back through onPageClick, which fades the control bar in or out. onPageSelected keeps
 * currentPosition in step, and the delete dialog removes the picture at that position. The back
 * key and the back button go through onBackPressed, and so does deleting the last picture; it sets
 * RESULT_OK with the current list under "intent_preview_picture".
 */
package com.quatavik.phone.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.PicsPagerAdapter;
import com.quatavik.phone.android.bean.PictureSource;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.PageClickListener;
import unnamed.TitleBarMode;

/**
 * 图片预览界面
 */
public class PreviewPicsActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, PageClickListener  {
    ViewPager viewPager;
    PicsPagerAdapter pagerAdapter;
    int currentPosition;
    ArrayList<PictureSource> pictures;
    private boolean deletable;

    private TextView pageIndicator;
    private IconTextView backButton;
    private IconTextView deleteButton;
    private RelativeLayout controlLayout;
    private Animation fadeInAnim, fadeOutAnim;

    /**
     * The caller receives the remaining list whether the user backs out or deletes the last
     * picture, so deletions made here are reported even on a plain back press.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("intent_preview_picture", pictures);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.delete_overlay_button:
                // The dialog's onCancel callback is the one that performs the deletion; onCancel2
                // only closes the dialog.
                AppUtils.showConfirmDialog(this, null, getString(R.string.ConfirmDelete),
                        getString(R.string.Ok), getString(R.string.Cancel), new DialogCallback() {
                            @Override
                            public void onCancel2(AlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(AlertDialog dialog) {
                                dialog.dismiss();
                                // currentPosition is the page last reported to onPageSelected, so
                                // this removes the picture that is on screen.
                                pictures.remove(currentPosition);
                                if (pictures.size() == 0) {
                                    onBackPressed();
                                } else {
                                    viewPager.removeViewAt(currentPosition);
                                    pagerAdapter.notifyDataSetChanged();
                                    int position = currentPosition;
                                    // Only deleting the last page needs a step back. With 3
                                    // pictures, deleting index 2 leaves size 2, so position
                                    // becomes 1. Deleting index 0 keeps position 0, which now
                                    // shows the former second picture.
                                    if (currentPosition != 0
                                            && currentPosition == pictures.size()) {
                                        position = currentPosition - 1;
                                    }
                                    viewPager.setCurrentItem(position);
                                    // Called directly so currentPosition and the indicator's total
                                    // are refreshed even when the selected index stays the same.
                                    onPageSelected(position);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_preview);

        // These are the extras that SelectPicsActivity fills in startPreview.
        pictures = (ArrayList<PictureSource>) getIntent().getSerializableExtra("intent_preview_picture");
        if (getIntent() != null) {
            deletable = getIntent().getBooleanExtra("intent_preview_picture_delete", false);
            currentPosition = getIntent().getIntExtra("intent_preview_picture_position", 0);
            fadeOutAnim  = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeInAnim  = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            // Without a list there is nothing to delete, so deletion is turned off and the button
            // is hidden below.
            if (null == pictures) {
                pictures = new ArrayList<>();
                deletable = false;
            }
            controlLayout = (RelativeLayout) findViewById(R.id.control_layout);

            backButton = (IconTextView) findViewById(R.id.back_button);
            backButton.setOnClickListener(this);

            pageIndicator = (TextView) findViewById(R.id.page_indicator);
            // The indicator starts as 1 over the total, and onPageSelected updates it from then
            // on.
            pageIndicator.setText("1/" + pictures.size());

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // Keeps a page for every picture attached instead of letting distant pages be dropped.
            viewPager.setOffscreenPageLimit(pictures.size());
            viewPager.setOnPageChangeListener(this);
            pagerAdapter = new PicsPagerAdapter(this, pictures);
            // Taps on a page are routed to onPageClick.
            pagerAdapter.pageClickListener = this;
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition);

            deleteButton = (IconTextView) findViewById(R.id.delete_overlay_button);
            // The button gets a listener only when deletion was requested and a list was supplied;
            // otherwise it is removed from the layout.
            if (deletable) {
                deleteButton.setOnClickListener(this);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        // No title bar is used, because the control layout carries its own back button and
        // indicator.
        return TitleBarMode.NONE;
    }

    @Override
    public void onPageClick(View itemView) {
        // Visibility is switched before the fade starts, and each tap reverses the previous state.
        if (controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.GONE);
            controlLayout.startAnimation(fadeOutAnim);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
            controlLayout.startAnimation(fadeInAnim);
        }
    }

    // ViewPage change listener
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        currentPosition = index;
        // The indicator is 1-based, so index 2 of 5 pictures shows "3/5".
        pageIndicator.setText(index + 1 + "/" + pictures.size());
    }
}
