package com.quatavik.phone.android.fragment.switchuser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quatavik.phone.android.R;
import unnamed.ApiErrorCode;
import com.quatavik.phone.android.fragment.BaseFragment;
import unnamed.LoginParams;
import unnamed.UserApi;
import unnamed.RequestManager;
import com.quatavik.phone.android.net.response.Detect;
import unnamed.ViewUtils;
import unnamed.GlobalParams;
import unnamed.SchemeRouter;
import unnamed.TextHelper;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.view.StageTab;

/**
 * 检测用户
 */
public class DetectFragment extends BaseFragment implements View.OnClickListener
{
    private EditText phoneEdit;
    private FancyButton submitButton;
    private View rootView;
    private StageTab stageTab;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_detect_user, null);
        submitButton = (FancyButton) rootView.findViewById(R.id.btn);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        submitButton.setOnClickListener(this);
        // StageTab lives in the activity layout, not in this fragment's view, so the activity must
        // contain R.id.stageTab.
        stageTab = ((StageTab) getActivity().findViewById(R.id.stageTab));
        return rootView;
    }

    /**
     * Handles the detectUser result. Only a successful response with a non-empty type moves the
     * flow forward.
     */
    public void onEvent(Detect detect)
    {
        if (RequestManager.isSuccess(detect))
        {
            // The stored name is read by GrantFragment to build its title.
            GlobalParams.setUsername(detect.getName());
            if (detect != null && !TextUtils.isEmpty(detect.getType()))
            {
                // An unrecognised type opens no page, but the tab still advances below.
                switch (detect.getType())
                {
                    case "register":
                        SchemeRouter.openScheme("room107://userLogin#RegisterFragment");
                        break;
                    case "login":
                        SchemeRouter.openScheme("room107://userLogin#LoginFragment");
                        break;
                    case "grant":
                        Bundle bundle = new Bundle();
                        // The value is used as an ordinal: GrantFragment indexes
                        // UserStatus.values() with it.
                        bundle.putInt("userStatus", detect.getUserStatus());
                        SchemeRouter.openScheme("room107://userLogin#GrantFragment", bundle);
                        break;
                }
                // Advances after routing, once for each successful detection.
                stageTab.next();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn:
                String phone = phoneEdit.getText().toString().trim();
                if (TextHelper.isPhoneNumber(phone))
                {
                    // Stored before the request so the grant and reset pages can prefill their
                    // phone field.
                    GlobalParams.setPhoneNumber(phone);
                    UserApi.getInstance().sendRequest(new LoginParams(phone), "/app/user/detect", Detect.class);
                }
                else
                {
                    // An invalid number never triggers a request.
                    ViewUtils.showErrorCode(getActivity(), ApiErrorCode.C_WROMG_PHONE_NUM);
                }
                break;
        }
    }

}
