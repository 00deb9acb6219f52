package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.adapter.publish.GuideAdapter;
import com.quatavik.phone.android.bean.GuideItem;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddData;
import unnamed.AppUtils;
import unnamed.ViewUtils;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.GridViewWithDivideline;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导页，点击按钮进入房屋信息
 */
public class GuideFragment extends BaseFragment implements View.OnClickListener
{
    private GridViewWithDivideline gridView;
    private FancyButton button;
    private View rootView;
    private ManageAddData manageAddData;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Arguments must carry "manageAddData"; the same object is handed on unchanged to
        // HouseInfoFragment when the button is pressed.
        manageAddData = (ManageAddData) b.getSerializable("manageAddData");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflated without a parent, so the layout_* attributes on the layout's root are not
        // applied from a container; the lint warning is suppressed above.
        rootView = inflater.inflate(R.layout.fragment_guide, null);

        gridView = (GridViewWithDivideline) rootView.findViewById(R.id.grid_view);

        // Items appear in the grid in the order they are added here. All four share the same icon.
        List<GuideItem> list = new ArrayList<GuideItem>();
        list.add(new GuideItem(getString(R.string.guide_item_manage), R.drawable.icon_building_not_cheak));
        list.add(new GuideItem(getString(R.string.guide_item_house), R.drawable.icon_building_not_cheak));
        list.add(new GuideItem(getString(R.string.guide_item_think_price), R.drawable.icon_building_not_cheak));
        list.add(new GuideItem(getString(R.string.guide_item_release), R.drawable.icon_building_not_cheak));
        GuideAdapter gridAdapter = new GuideAdapter(getActivity(), list);
        gridView.setAdapter(gridAdapter);
        // Called after the adapter is set, so the grid already holds its four items when its
        // height is adjusted.
        ViewUtils.setGridViewHeight(gridView);

        button = (FancyButton) rootView.findViewById(R.id.btn);
        button.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn:
                Bundle bundle = new Bundle();
                bundle.putSerializable("manageAddData", manageAddData);
                HouseInfoFragment houseInfoFragment = new HouseInfoFragment();
                houseInfoFragment.setArguments(bundle);
                // Swaps whatever occupies R.id.activity_publish_container in the activity for the house-info
                // step.
                AppUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.activity_publish_container, houseInfoFragment);
                break;
            default:
                break;
        }
    }
}
