/*
 * Builds one guide page from the shared guide layout: a chair picture and four smaller images in a
 * square area sized to the screen width, with title and subtitle from the guide_title_5 and
 * guide_subtitle_5 strings. Each view is placed through scaleLayout. A one-shot layout listener
 * sets the title's top margin to 0.2 of the content height. The chair fades in over 0–500 ms, then
 * the other four fade and grow together from 500 to 1000 ms.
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
 * 新手引导第3页Fragment
 * 
 */
public class ThirdFragment extends BaseFragment {
    /**
     * Root of the inflated page, which onCreateView returns.
     */
    private View rootView;
    
    /**
     * Content area whose height the layout listener uses to place the title.
     */
    private RelativeLayout contentLayout5;
    
    private TextView titleText;
    private TextView subtitleText;
    
    /**
     * Square RelativeLayout holding the five illustrations. Children added later draw on top.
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
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means any layout_ attributes on the layout's root element are not applied.
        rootView = inflater.inflate(R.layout.layout_guide_second_fragment, null);
        
        // 配图容器
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.ll_guide_image_container);
        
        // 图文区域容器
        contentLayout5 = (RelativeLayout) rootView.findViewById(R.id.rl_guide_content2);
        
        // 初始化插图资源
        illustration1 = new ImageView(getActivity());
        // The chair goes in first, so the hand, circle and wave images are drawn over it.
        illustration1.setImageResource(R.drawable.guide_image_chair2);
        imageContainer.addView(illustration1);
        
        illustration2 = new ImageView(getActivity());
        illustration2.setImageResource(R.drawable.guide_image_hand);
        imageContainer.addView(illustration2);
        
        illustration3 = new ImageView(getActivity());
        illustration3.setImageResource(R.drawable.guide_image_greencircle);
        imageContainer.addView(illustration3);
        
        illustration4 = new ImageView(getActivity());
        illustration4.setImageResource(R.drawable.guide_image_bluewave);
        imageContainer.addView(illustration4);
        
        illustration5 = new ImageView(getActivity());
        illustration5.setImageResource(R.drawable.guide_image_bluewave2);
        imageContainer.addView(illustration5);
        
        titleText = (TextView) rootView.findViewById(R.id.tv_guide_title);
        titleText.setText(getString(R.string.guide_title_5));
        
        subtitleText = (TextView) rootView.findViewById(R.id.tv_guide_subtitle);
        subtitleText.setText(getString(R.string.guide_subtitle_5));
        
        // 配图容器宽高设置为屏幕宽度
        LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        // The cast requires the container's parent to be a LinearLayout. For example, a width of
        // 720 px gives a 720 × 720 area.
        relativeLayoutParams.width = GlobalParams.screenWidth;
        relativeLayoutParams.height = GlobalParams.screenWidth;
        imageContainer.setLayoutParams(relativeLayoutParams);
        
        // These calls follow addView and the container sizing. illustration2 to illustration5 all
        // receive 120 and 120 as their first two numbers.
        scaleLayout(illustration1, 320, 404, 320, 438);
        scaleLayout(illustration2, 120, 120, 100, 288);
        scaleLayout(illustration3, 120, 120, 220, 160);
        scaleLayout(illustration4, 120, 120, 412, 160);
        scaleLayout(illustration5, 120, 120, 552, 288);
        
        // 布局完成后将标题的TopMargin设置为内容区高度的0.2
        contentLayout5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                // The height is 0 before layout, which is why this runs in the listener. The cast
                // truncates: a height of 903 gives 180.6, so the margin is 180 px.
                textLayoutParams.topMargin = (int) (0.2 * contentLayout5.getHeight());
                titleText.setLayoutParams(textLayoutParams);
                
                // The listener removes itself so it runs once, because setLayoutParams requests
                // another layout. Below API 16 only the older method name exists.
                if (Build.VERSION.SDK_INT < 16) {
                    contentLayout5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentLayout5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        
        // 渐现动画
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        // The chair fades in alone from 0 to 500 ms.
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
        // All four smaller images share this one set, so they appear together from 500 to 1000 ms.
        illustration2.startAnimation(animationSet);
        illustration3.startAnimation(animationSet);
        illustration4.startAnimation(animationSet);
        illustration5.startAnimation(animationSet);
        
        // The animations are marked to begin on the first frame, so they play once the view is
        // drawn.
        return rootView;
    }
}
