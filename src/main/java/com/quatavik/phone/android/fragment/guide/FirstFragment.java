/*
 * Builds one page of the new-user guide. It inflates the shared guide layout, fills a square image
 * area with eight image views, sets the title and subtitle from the guide_title_2 and
 * guide_subtitle_2 strings, and starts staged fade and grow animations. The image area is sized to
 * GlobalParams.screenWidth on both sides before scaleLayout receives each view and its four
 * numbers. A one-shot layout listener moves the title down once the content area has a real
 * height. The animations run from 0 to 2000 ms: people, then clouds, then light and sun, then the
 * building.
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
 * 新手引导第1页Fragment
 * 
 */
public class FirstFragment extends BaseFragment {
    /**
     * Root of the inflated page, which onCreateView returns.
     */
    private View rootView;
    
    /**
     * Content area whose measured height sets the title's top margin. It is kept as a field so the
     * layout listener can read it.
     */
    private RelativeLayout contentLayout2;

    private TextView titleText;
    private TextView subtitleText;
    
    /**
     * Square RelativeLayout that holds every illustration. A ViewGroup draws its children in the
     * order they were added, so later views draw on top.
     */
    private RelativeLayout imageContainer;
    
    /**
     * Image views created in code rather than in the layout. Their numbers do not follow the add
     * order: 3 goes in first, then 4 to 8, and 1 and 2 go in last.
     */
    private ImageView illustration1;
    private ImageView illustration2;
    private ImageView illustration3;
    private ImageView illustration4;
    private ImageView illustration5;
    private ImageView illustration6;
    private ImageView illustration7;
    private ImageView illustration8;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, any layout_ attributes on the layout's root element are not applied
        // during inflation.
        rootView = inflater.inflate(R.layout.layout_guide_second_fragment, null);
        
        // 配图容器
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.ll_guide_image_container);
        
        // 图文区域容器
        contentLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl_guide_content2);
        
        // 初始化插图资源
        illustration3 = new ImageView(getActivity());
        // The building is added first, so it sits under every later view.
        illustration3.setImageResource(R.drawable.guide_image_building);
        imageContainer.addView(illustration3);
        
        illustration4 = new ImageView(getActivity());
        illustration4.setImageResource(R.drawable.guide_image_people);
        imageContainer.addView(illustration4);
        
        // Four views share one cloud drawable and differ only in the numbers scaleLayout gets
        // below.
        illustration5 = new ImageView(getActivity());
        illustration5.setImageResource(R.drawable.guide_image_cloud);
        imageContainer.addView(illustration5);
        
        illustration6 = new ImageView(getActivity());
        illustration6.setImageResource(R.drawable.guide_image_cloud);
        imageContainer.addView(illustration6);
        
        illustration7 = new ImageView(getActivity());
        illustration7.setImageResource(R.drawable.guide_image_cloud);
        imageContainer.addView(illustration7);
        
        illustration8 = new ImageView(getActivity());
        illustration8.setImageResource(R.drawable.guide_image_cloud);
        imageContainer.addView(illustration8);
        
        // Light and sun are added last, so they draw over the building and the clouds.
        illustration1 = new ImageView(getActivity());
        illustration1.setImageResource(R.drawable.guide_image_light);
        imageContainer.addView(illustration1);
        
        illustration2 = new ImageView(getActivity());
        illustration2.setImageResource(R.drawable.guide_image_sun);
        imageContainer.addView(illustration2);
        
        titleText = (TextView) rootView.findViewById(R.id.tv_guide_title);
        titleText.setText(getString(R.string.guide_title_2));
        
        subtitleText = (TextView) rootView.findViewById(R.id.tv_guide_subtitle);
        subtitleText.setText(getString(R.string.guide_subtitle_2));
        
        // 配图容器宽高设置为屏幕宽度
        LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        // The cast requires the container's parent in the layout to be a LinearLayout. Equal sides
        // make the area square; for example, a screen 1080 px wide gives 1080 × 1080.
        relativeLayoutParams.width = GlobalParams.screenWidth;
        relativeLayoutParams.height = GlobalParams.screenWidth;
        // Setting the params again makes the new size take effect on the next layout pass.
        imageContainer.setLayoutParams(relativeLayoutParams);
        
        // These calls come after addView, which gave each view the container's default
        // RelativeLayout params, and after the container's own size is set.
        scaleLayout(illustration4, 200, 200, 495, 540);
        scaleLayout(illustration5, 120, 120, 290, 566);
        scaleLayout(illustration6, 120, 120, 230, 416);
        scaleLayout(illustration7, 120, 120, 382, 416);
        scaleLayout(illustration8, 120, 120, 526, 350);
        scaleLayout(illustration1, 180, 120, 128, 128);
        scaleLayout(illustration2, 120, 150, 270, 114);
        scaleLayout(illustration3, 598, 434, 341, 423);
        
        
        // 布局完成后将标题的TopMargin设置为内容区高度的0.2
        contentLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                // The height is 0 until layout has run, which is why this code waits for the
                // listener. The cast truncates: a height of 801 gives 0.2 × 801 = 160.2, so the
                // margin is 160 px.
                textLayoutParams.topMargin = (int) (0.2 * contentLayout2.getHeight());
                titleText.setLayoutParams(textLayoutParams);
                
                // The listener removes itself so the margin is set only once, because
                // setLayoutParams requests another layout that would fire it again. API levels
                // below 16 only have the older name, removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < 16) {
                    contentLayout2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        
        // 渐现动画
        AlphaAnimation alphaAnimation4 = new AlphaAnimation(0, 1);
        // The people image fades in first, over 0–500 ms.
        alphaAnimation4.setDuration(500);
        illustration4.startAnimation(alphaAnimation4);
        
        // 渐变及扩大动画
        // 动画1：开始透明，结束不透明
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        // An offset of 500 and a duration of 500 place the clouds at 500–1000 ms, right after the
        // people.
        alphaAnimation1.setStartOffset(500);
        // 动画2：延迟0.5秒后从中心点放大，历时0.5秒
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(500);
        scaleAnimation1.setStartOffset(500);
        // false lets each child keep its own interpolator instead of sharing one set by the
        // AnimationSet.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation1);
        animationSet.addAnimation(scaleAnimation1);
        // One set object is started on all four clouds, so they share its timing.
        illustration5.startAnimation(animationSet);
        illustration6.startAnimation(animationSet);
        illustration7.startAnimation(animationSet);
        illustration8.startAnimation(animationSet);
        
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(500);
        // Light and sun follow at 1000–1500 ms.
        alphaAnimation2.setStartOffset(1000);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(500);
        scaleAnimation2.setStartOffset(1000);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(alphaAnimation2);
        animationSet2.addAnimation(scaleAnimation2);
        illustration1.startAnimation(animationSet2);
        illustration2.startAnimation(animationSet2);
        
        // 渐现动画
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0, 1);
        alphaAnimation3.setDuration(500);
        // The building fades in last, at 1500–2000 ms, even though it is drawn beneath everything
        // else.
        alphaAnimation3.setStartOffset(1500);
        illustration3.startAnimation(alphaAnimation3);
        
        // startAnimation only marks each animation to begin on the first frame, so the sequence
        // plays once this view is attached and drawn.
        return rootView;
    }
}
