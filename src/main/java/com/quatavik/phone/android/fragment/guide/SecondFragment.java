/*
 * Builds one guide page from the shared guide layout: a cloud picture and five views that all show
 * the same love drawable, with title and subtitle from the guide_title_3 and guide_subtitle_3
 * strings. The image area is made square at the screen width, each view goes through scaleLayout,
 * and a one-shot layout listener sets the title's top margin to 0.2 of the content height. The
 * cloud fades in over 0–500 ms, then all five love images fade and grow together from 500 to 1000
 * ms.
 */
package com.quatavik.phone.android.fragment.guide;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.fragment.BaseFragment;

import unnamed.GlobalParams;

/**
 * 新手引导第2页Fragment
 * 
 */
public class SecondFragment extends BaseFragment {
    /**
     * Root of the inflated page, which onCreateView returns.
     */
    private View rootView;
    
    /**
     * Content area whose height the layout listener reads to place the title.
     */
    private RelativeLayout contentLayout4;
    
    private TextView titleText;
    private TextView subtitleText;
    
    /**
     * Square RelativeLayout holding the six illustrations. Children added later draw on top.
     */
    private RelativeLayout imageContainer;
    
    /**
     * Views created in code and numbered in the order they are added.
     */
    private ImageView illustration1;
    private ImageView illustration2;
    private ImageView illustration3;
    private ImageView illustration4;
    private ImageView illustration5;
    private ImageView illustration6;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means any layout_ attributes on the layout's root element are not applied
        // here.
        rootView = inflater.inflate(R.layout.layout_guide_second_fragment, null);
        
        // 配图容器
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.ll_guide_image_container);
        
        // 图文区域容器
        contentLayout4 = (RelativeLayout) rootView.findViewById(R.id.rl_guide_content2);
        
        // 初始化插图资源
        illustration1 = new ImageView(getActivity());
        // The cloud is added first, so it is drawn under the five love images.
        illustration1.setImageResource(R.drawable.guide_image_cloud2);
        imageContainer.addView(illustration1);
        
        illustration2 = new ImageView(getActivity());
        illustration2.setImageResource(R.drawable.guide_image_love);
        imageContainer.addView(illustration2);
        
        // illustration2 to illustration6 share one drawable and differ only in the numbers passed
        // to scaleLayout.
        illustration3 = new ImageView(getActivity());
        illustration3.setImageResource(R.drawable.guide_image_love);
        imageContainer.addView(illustration3);
        
        illustration4 = new ImageView(getActivity());
        illustration4.setImageResource(R.drawable.guide_image_love);
        imageContainer.addView(illustration4);
        
        illustration5 = new ImageView(getActivity());
        illustration5.setImageResource(R.drawable.guide_image_love);
        imageContainer.addView(illustration5);
        
        illustration6 = new ImageView(getActivity());
        illustration6.setImageResource(R.drawable.guide_image_love);
        imageContainer.addView(illustration6);
        
        titleText = (TextView) rootView.findViewById(R.id.tv_guide_title);
        titleText.setText(getString(R.string.guide_title_3));
        
        subtitleText = (TextView) rootView.findViewById(R.id.tv_guide_subtitle);
        subtitleText.setText(getString(R.string.guide_subtitle_3));
        
        // 配图容器宽高设置为屏幕宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        // The cast requires the container's parent to be a LinearLayout. With equal sides, a 1080
        // px wide screen gives a 1080 × 1080 area.
        layoutParams.width = GlobalParams.screenWidth;
        layoutParams.height = GlobalParams.screenWidth;
        imageContainer.setLayoutParams(layoutParams);
        
        // These calls run after addView gave each view default RelativeLayout params, and after
        // the container's size is set.
        scaleLayout(illustration1, 450, 450, 320, 320);
        scaleLayout(illustration2, 150, 150, 192, 192);
        scaleLayout(illustration3, 150, 150, 432, 142);
        scaleLayout(illustration4, 150, 150, 154, 412);
        scaleLayout(illustration5, 150, 150, 396, 480);
        scaleLayout(illustration6, 150, 150, 512, 372);
        
        // 布局完成后将标题的TopMargin设置为内容区高度的0.2
        contentLayout4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                // getHeight is 0 until layout, which is why this runs in the listener. The cast
                // truncates: a height of 752 gives 150.4, so the margin is 150 px.
                textLayoutParams.topMargin = (int) (0.2 * contentLayout4.getHeight());
                titleText.setLayoutParams(textLayoutParams);
                
                // The listener removes itself so this runs once, because setLayoutParams triggers
                // another layout. API levels below 16 only offer removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < 16) {
                    contentLayout4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentLayout4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        
        // 渐现动画
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        // The cloud fades in alone from 0 to 500 ms.
        illustration1.startAnimation(alphaAnimation1);
        
        // 渐变及扩大动画
        // 动画1：开始透明，结束不透明
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setStartOffset(500);
        // 动画2：延迟0.5秒后从中心点放大，历时0.5秒
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(500);
        scaleAnimation2.setStartOffset(500);
        // false lets the fade and the scale each keep their own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation2);
        animationSet.addAnimation(scaleAnimation2);
        // The one set is started on all five love images, so they fade and grow in step from 500
        // to 1000 ms.
        illustration2.startAnimation(animationSet);
        illustration3.startAnimation(animationSet);
        illustration4.startAnimation(animationSet);
        illustration5.startAnimation(animationSet);
        illustration6.startAnimation(animationSet);
        
        // The animations are marked to begin on the first frame, so they play once the view is
        // drawn.
        return rootView;
    }
}
