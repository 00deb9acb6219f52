/*
 * Interim stage shown while a house submission finishes. It marks stage 1 on the activity's stage
 * tab and plays an animated image. 3600 ms after its view is created, its handler
 * LoadingFragment$1 swaps in AuditingFragment with the same submit data. submitData and stageTab
 * are package-private because that handler reads both.
 */
package com.quatavik.phone.android.fragment.publish;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.BaseFragment;
import com.quatavik.phone.android.net.response.ManageAddSubmitData;
import com.quatavik.phone.android.widget.StageTab;

import unnamed.AppUtils;
import unnamed.ViewUtils;

/**
 * 房源提交中
 *
 */
@SuppressLint("HandlerLeak")
public class LoadingFragment extends BaseFragment {

    StageTab stageTab;
    ManageAddSubmitData submitData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            submitData = (ManageAddSubmitData) bundle.getSerializable("manageAddSubmitData");
        } else {
            // Without arguments submitData stays null and is passed on to AuditingFragment as
            // null.
            ViewUtils.showCustomToast(getString(R.string.room107_data_transfer_error));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, null);
        stageTab = (StageTab) getActivity().findViewById(R.id.stage_tab);
        stageTab.setPositionSelected(1);
        stageTab.setVisibility(View.VISIBLE);
        SimpleDraweeView loadingImage = (SimpleDraweeView) view.findViewById(R.id.publish_loading_image);
        Uri uri = Uri.parse("res:///2130837638");
        // Animations start by themselves, so the image plays without any further call.
        DraweeController controller = ((PipelineDraweeControllerBuilder) AppUtils.controllerBuilderSupplier.get()
                .setUri(uri).setAutoPlayAnimations(true)).build();
        loadingImage.setController(controller);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Delay in milliseconds; the loading view stays on screen this long before the next stage
        // replaces it.
        handler.sendEmptyMessageDelayed(0, 3600);
    }

    /**
     * The handler is created with the instance, so it exists before onViewCreated posts to it.
     */
    private Handler handler = new LoadingFragment$1(this);
}
