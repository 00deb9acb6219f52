/*
 * Lets the user pick a cover photo from a house's or room's images shown in a grid. onLayoutReady
 * creates the presenter, the backing id list and the adapter. refresh reads houseId, roomId and
 * rentType from the intent and asks the presenter for images, which come back through showImages.
 * Tapping a cell moves the adapter's single selection, and the title-bar confirm passes the
 * selected image id to the presenter.
 */
package com.quatavik.phone.android.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.BaseActivity;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.net.response.HouseImagesData;

import java.util.ArrayList;
import java.util.List;

import unnamed.HouseImagesPresenter;
import unnamed.HouseImagesView;
import unnamed.ImageAdapter;
import unnamed.TitleBarMode;

/**
 *  修改封面
 */
public class UpdateCoverActivity extends BaseActivity implements HouseImagesView, AdapterView.OnItemClickListener {

    private HouseImagesPresenter presenter;
    /**
     * The adapter shares this list, and showImages changes it in place instead of replacing it, so
     * the adapter always sees current contents.
     */
    private List<String> imageIds;
    private ImageAdapter adapter;
    @Bind(R.id.gv) GridView mGv;
    @Bind(R.id.common_next) TextView tv_right;

    /**
     * Both ids are -1 when the intent lacks them, and a request goes out only when the id needed
     * for the case is positive.
     */
    private long houseId, roomId;
    private int rentType;

    @Override
    public void onTitleBarClick(View v, TitleBarMode type) {
        super.onTitleBarClick(v, type);
        if(v.getId() == R.id.common_next) {
            int selectedPosition = adapter.selectedPosition;
            // Nothing is sent when there is no valid selection, such as a negative position or one
            // past the end of the list.
            if(selectedPosition >= 0 && selectedPosition < imageIds.size()) {
                // Whole-house rentals send the house id with a null room. Otherwise a positive
                // roomId is required. Example: rentType not by house, houseId 12, roomId -1 sends
                // nothing.
                if(RentType.isRentByHouse(rentType) && houseId > 0) {
                    presenter.loadImagesByType(houseId, null, imageIds.get(selectedPosition));
                } else if(roomId > 0) {
                    presenter.loadImagesByType(houseId, roomId, imageIds.get(selectedPosition));
                }
            }
        }
    }

    @Override
    public void showImages(HouseImagesData houseImagesData) {
        imageIds.clear();
        imageIds.addAll(houseImagesData.imageIds);
        String cover = houseImagesData.cover;
        // indexOf gives -1 when the cover is not among the ids, which keeps the previous
        // selection.
        int index = imageIds.indexOf(cover);
        if(index >= 0) {
            adapter.selectedPosition = index;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "选择照片";
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        tv_right.setText("确定");
        presenter = new HouseImagesPresenter(this);
        imageIds = new ArrayList<>();
        adapter = new ImageAdapter(imageIds);
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Relies on the presenter created in onLayoutReady, and re-reads the extras each time
        // refresh runs.
        if(getIntent() != null) {
            houseId = getIntent().getLongExtra("houseId", -1);
            roomId = getIntent().getLongExtra("roomId", -1);
            rentType = getIntent().getIntExtra("rentType", -1);
            if(RentType.isRentByHouse(rentType) && houseId > 0) {
                presenter.loadImages(houseId, null);
            } else if(roomId > 0) {
                presenter.loadImages(houseId, roomId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(2130903090);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any tapped position becomes the single selection, and notifyDataSetChanged redraws the
        // grid so the old and new cells update.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
