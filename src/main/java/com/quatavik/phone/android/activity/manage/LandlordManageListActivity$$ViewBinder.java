/*
 * Binds the landlord list screen's fourteen views onto fields of its activity and releases them
 * again. bind looks up each resource id in source through the Finder and casts the view to the
 * field's declared type. unbind sets each of the same fields back to null, so the activity holds
 * no view references after it runs.
 */
package com.quatavik.phone.android.activity.manage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quatavik.phone.android.R;

public class LandlordManageListActivity$$ViewBinder<T extends LandlordManageListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is needed only until it is cast
        // and stored on target.
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
        target.mBottomLayout = finder.castView(view, R.id.ll_bottom, "field 'mBottomLayout'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'mInfoLayout'");
        target.mInfoLayout = finder.castView(view, R.id.ll_info, "field 'mInfoLayout'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.tv_status, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTag'");
        target.mTag = finder.castView(view, R.id.tv_tag, "field 'mTag'");
        view = finder.findRequiredView(source, R.id.rl_push_count, "field 'mPushLayout'");
        target.mPushLayout = finder.castView(view, R.id.rl_push_count, "field 'mPushLayout'");
        view = finder.findRequiredView(source, R.id.tv_push_count, "field 'mPushCount'");
        target.mPushCount = finder.castView(view, R.id.tv_push_count, "field 'mPushCount'");
        view = finder.findRequiredView(source, R.id.rl_view_count, "field 'mViewLayout'");
        target.mViewLayout = finder.castView(view, R.id.rl_view_count, "field 'mViewLayout'");
        view = finder.findRequiredView(source, R.id.tv_view_count, "field 'mViewCount'");
        target.mViewCount = finder.castView(view, R.id.tv_view_count, "field 'mViewCount'");
        view = finder.findRequiredView(source, R.id.rl_like_count, "field 'mLikeLayout'");
        target.mLikeLayout = finder.castView(view, R.id.rl_like_count, "field 'mLikeLayout'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCount'");
        target.mLikeCount = finder.castView(view, R.id.tv_like_count, "field 'mLikeCount'");
        view = finder.findRequiredView(source, R.id.rl_req_count, "field 'mReqLayout'");
        target.mReqLayout = finder.castView(view, R.id.rl_req_count, "field 'mReqLayout'");
        view = finder.findRequiredView(source, R.id.tv_req_count, "field 'mReqCount'");
        target.mReqCount = finder.castView(view, R.id.tv_req_count, "field 'mReqCount'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'mAddTv'");
        target.mAddTv = finder.castView(view, R.id.tv_add, "field 'mAddTv'");
    }

    /**
     * Clears exactly the fields that bind assigns, so a new field added to bind should also be
     * nulled here.
     */
    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mBottomLayout = null;
        target.mInfoLayout = null;
        target.mStatus = null;
        target.mTag = null;
        target.mPushLayout = null;
        target.mPushCount = null;
        target.mViewLayout = null;
        target.mViewCount = null;
        target.mLikeLayout = null;
        target.mLikeCount = null;
        target.mReqLayout = null;
        target.mReqCount = null;
        target.mAddTv = null;
    }
}
