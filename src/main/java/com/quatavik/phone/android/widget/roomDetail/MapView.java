package com.quatavik.phone.android.widget.roomDetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.MapActivity;
import com.quatavik.phone.android.bean.HouseItem;
import com.quatavik.phone.android.bean.SuiteItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalParams;
import unnamed.MapImageUrl;
import unnamed.MapMarker;

/**
 * Static map of where the house is; a tap opens the house on MapActivity with its surroundings.
 */
public class MapView extends LinearLayout {

    public MapView(Context context) {
        super(context);
        inflate(context, R.layout.item_detail_map, this);
    }

    public void setData(SuiteItem suiteItem) {
        final HouseItem house = suiteItem.getHouse();
        String location = house.getLocationX() + "," + house.getLocationY();
        List<MapMarker> markers = new ArrayList<>();
        markers.add(new MapMarker(null, location, "red"));
        // The static map is half the screen wide and a quarter high, for example 540 × 270.
        String url = MapImageUrl.buildUrl(GlobalParams.screenWidth / 2, GlobalParams.screenWidth / 4, location, 16, markers);
        ((SimpleDraweeView) findViewById(R.id.detail_map_image)).setImageURI(Uri.parse(url));
        ((TextView) findViewById(R.id.detail_map_position)).setText(house.getPosition());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MapActivity.class);
                intent.putExtra("map_latitude", house.getLocationY());
                intent.putExtra("map_longitude", house.getLocationX());
                intent.putExtra("map_position", house.getPosition());
                getContext().startActivity(intent);
            }
        });
    }
}
