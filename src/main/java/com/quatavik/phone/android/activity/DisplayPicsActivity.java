/*
 * Shows full-size pictures in a swipeable pager, starting at a chosen one. The caller passes the
 * pictures as the "pic_urls" parcelable list and the starting position as "pic_index". A missing
 * intent or an empty list leaves the screen without pages. A page listener keeps an "n/total"
 * indicator and a room-name button in step with the selected page, and tapping a picture closes
 * the screen.
 */
package com.quatavik.phone.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.PicsAdapter;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.photoview.PhotoViewPager;

import java.util.ArrayList;

import unnamed.ListUtils;
import unnamed.PicsClickListener;
import unnamed.TitleBarMode;

/**
 * 查看大图
 */
public class DisplayPicsActivity extends BaseActivity {

    @Bind(R.id.activity_display_pic_vp)
    PhotoViewPager mVp;
    @Bind(R.id.activity_display_pic_room_type_fb)
    FancyButton mRoomTypeFb;

    @Override
    public TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_display_pics);
        Intent intent = getIntent();
        if (intent != null) {
            final ArrayList<Picture> mPictures = intent.getParcelableArrayListExtra("pic_urls");
            // pic_index defaults to 0 and must be a valid index into the list, because it is
            // passed to get() directly.
            int currentIndex = intent.getIntExtra("pic_index", 0);
            if (!ListUtils.isEmpty(mPictures)) {
                Picture pictures1 = mPictures.get(currentIndex);
                if (pictures1 != null) {
                    String roomName = pictures1.getRoomName();
                    // A null or empty room name is shown as an empty label.
                    roomName = TextUtils.isEmpty(roomName) ? "" : roomName;
                    mRoomTypeFb.setText(roomName);
                }
                final PicsAdapter adapter = new PicsAdapter(mPictures);
                mVp.setAdapter(adapter);
                // Keeps one page built on each side of the current page.
                mVp.setOffscreenPageLimit(1);
                adapter.listener = new PicsClickListener() {
                    @Override
                    public void onPicClick() {
                        finish();
                    }
                };
                // Adding 100 times the list size starts the pager deep inside the adapter's pages
                // while still pointing at the chosen picture: with 5 pictures and index 2, the
                // item is 502.
                mVp.setCurrentItem(currentIndex + mPictures.size() * 100);
                final FancyButton indicator = (FancyButton) findViewById(R.id.activity_display_pic_indicator_fb);
                // This is the same view as mRoomTypeFb, looked up again as a final local so the
                // listener can use it.
                final FancyButton finalMRoomTypeFb = (FancyButton) findViewById(R.id.activity_display_pic_room_type_fb);
                // Starts at the picked picture. onPageSelected then rewrites it for each selected
                // page.
                indicator.setText((currentIndex + 1) + "/" + mPictures.size());
                mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pager positions are folded back with modulo realCount; with realCount 5,
                        // page 502 gives index 2 and the label "3/5".
                        indicator.setText(String.valueOf(position % adapter.realCount + 1) + "/" + mPictures
                                .size());
                        Picture pictures1 = mPictures.get(position % adapter.realCount);
                        if (pictures1 != null) {
                            String roomName = pictures1.getRoomName();
                            roomName = TextUtils.isEmpty(roomName) ? "" : roomName;
                            finalMRoomTypeFb.setText(roomName);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }
}
