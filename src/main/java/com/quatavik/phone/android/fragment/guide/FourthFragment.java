/*
 * Builds one page of the new-user guide from the same layout the other guide pages use. A square
 * image area sized to the screen width holds seven image views, and the title and subtitle come
 * from the guide_title_4 and guide_subtitle_4 strings. Each view is placed through scaleLayout. A
 * one-shot layout listener sets the title's top margin to a fifth of the content area's height. A
 * building fades in at 0–500 ms and a whiteboard at 500–1000 ms. Five icons then fade and grow one
 * after another, from 500 ms to 1150 ms.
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
 * 新手引导第4页Fragment
 * 
 */
public class FourthFragment extends BaseFragment {
    /**
     * Root of the inflated page, which onCreateView returns.
     */
    private View rootView;
    
    /**
     * Content area read by the layout listener. It is found by the id rl_guide_content2, the same
     * id the other guide pages use.
     */
    private RelativeLayout contentLayout3;
    
    private TextView titleText;
    private TextView subtitleText;
    
    /**
     * Square RelativeLayout that holds every illustration. Children added later are drawn over
     * earlier ones.
     */
    private RelativeLayout imageContainer;
    
    /**
     * Seven views created in code. Here the numbers match the add order, so 1 is drawn at the
     * bottom and 7 on top.
     */
    private ImageView illustration1;
    private ImageView illustration2;
    private ImageView illustration3;
    private ImageView illustration4;
    private ImageView illustration5;
    private ImageView illustration6;
    private ImageView illustration7;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page inflates the same layout resource as the other guide pages and relies on the
        // same view ids.
        rootView = inflater.inflate(R.layout.layout_guide_second_fragment, null);
        
        // 配图容器
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.ll_guide_image_container);
        
        // 图文区域容器
        contentLayout3 = (RelativeLayout) rootView.findViewById(R.id.rl_guide_content2);
        
        // 初始化插图资源
        illustration1 = new ImageView(getActivity());
        // The building goes in first, so it is drawn under the whiteboard and the icons.
        illustration1.setImageResource(R.drawable.guide_image_building2);
        imageContainer.addView(illustration1);
        
        illustration2 = new ImageView(getActivity());
        illustration2.setImageResource(R.drawable.guide_image_whiteboard);
        imageContainer.addView(illustration2);
        
        illustration3 = new ImageView(getActivity());
        // Each of the five icons gets its own drawable, and all of them are added above the
        // whiteboard.
        illustration3.setImageResource(R.drawable.guide_image_red_icon);
        imageContainer.addView(illustration3);
        
        illustration4 = new ImageView(getActivity());
        illustration4.setImageResource(R.drawable.guide_image_icon2);
        imageContainer.addView(illustration4);
        
        illustration5 = new ImageView(getActivity());
        illustration5.setImageResource(R.drawable.guide_image_icon3);
        imageContainer.addView(illustration5);
        
        illustration6 = new ImageView(getActivity());
        illustration6.setImageResource(R.drawable.guide_image_icon4);
        imageContainer.addView(illustration6);
        
        illustration7 = new ImageView(getActivity());
        illustration7.setImageResource(R.drawable.guide_image_icon5);
        imageContainer.addView(illustration7);
        
        titleText = (TextView) rootView.findViewById(R.id.tv_guide_title);
        titleText.setText(getString(R.string.guide_title_4));
        
        subtitleText = (TextView) rootView.findViewById(R.id.tv_guide_subtitle);
        subtitleText.setText(getString(R.string.guide_subtitle_4));
        
        // 配图容器宽高设置为屏幕宽度
        LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        // The cast requires the container's parent to be a LinearLayout. Width and height both
        // become the screen width; for example, 720 px gives a 720 × 720 area.
        relativeLayoutParams.width = GlobalParams.screenWidth;
        relativeLayoutParams.height = GlobalParams.screenWidth;
        // Setting the params again makes the new size take effect on the next layout pass.
        imageContainer.setLayoutParams(relativeLayoutParams);
        
        // scaleLayout runs after addView, when each view already holds default RelativeLayout
        // params, and after the container's size is set.
        scaleLayout(illustration1, 480, 540, 320, 370);
        scaleLayout(illustration2, 330, 330, 320, 432);
        scaleLayout(illustration3, 120, 120, 412, 360);
        scaleLayout(illustration4, 120, 120, 446, 514);
        scaleLayout(illustration5, 120, 120, 294, 570);
        scaleLayout(illustration6, 120, 120, 176, 448);
        scaleLayout(illustration7, 120, 120, 248, 330);
        
        
        // 布局完成后将标题的TopMargin设置为内容区高度的0.2
        contentLayout3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                // getHeight is 0 before layout, which is why this runs in the listener. The cast
                // truncates: a height of 1003 gives 200.6, so the margin is 200 px.
                textLayoutParams.topMargin = (int) (0.2 * contentLayout3.getHeight());
                titleText.setLayoutParams(textLayoutParams);
                
                // The listener removes itself so the margin is set once, because the
                // setLayoutParams call above requests another layout that would otherwise fire it
                // again. Below API 16 only the older method name exists.
                if (Build.VERSION.SDK_INT < 16) {
                    contentLayout3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentLayout3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        
        // 渐现动画
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        // The building fades in from 0 to 500 ms, with no offset.
        illustration1.startAnimation(alphaAnimation1);
        
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(500);
        // The whiteboard waits 500 ms, so it starts fading in as the building finishes and ends at
        // 1000 ms.
        alphaAnimation2.setStartOffset(500);

        illustration2.startAnimation(alphaAnimation2);
        
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0, 1);
        // The icons run for 250 ms, half as long as the larger pictures. The first starts together
        // with the whiteboard at 500 ms and ends at 750 ms.
        alphaAnimation3.setDuration(250);
        alphaAnimation3.setStartOffset(500);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(250);
        scaleAnimation3.setStartOffset(500);
        // false lets each child keep its own interpolator. Each icon gets a separate set because
        // every icon needs a different offset.
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(alphaAnimation3);
        animationSet1.addAnimation(scaleAnimation3);
        illustration3.startAnimation(animationSet1);
        
        AlphaAnimation alphaAnimation4 = new AlphaAnimation(0, 1);
        alphaAnimation4.setDuration(250);
        // Offsets grow by 100 ms per icon: 500, 600, 700, 800 and 900. Each run lasts 250 ms, so
        // neighbouring icons overlap by 150 ms.
        alphaAnimation4.setStartOffset(600);
        ScaleAnimation scaleAnimation4 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(250);
        scaleAnimation4.setStartOffset(600);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(alphaAnimation4);
        animationSet2.addAnimation(scaleAnimation4);
        illustration4.startAnimation(animationSet2);
        
        AlphaAnimation alphaAnimation5 = new AlphaAnimation(0, 1);
        alphaAnimation5.setDuration(250);
        alphaAnimation5.setStartOffset(700);
        ScaleAnimation scaleAnimation5 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation5.setDuration(250);
        scaleAnimation5.setStartOffset(700);
        AnimationSet animationSet3 = new AnimationSet(false);
        animationSet3.addAnimation(alphaAnimation5);
        animationSet3.addAnimation(scaleAnimation5);
        illustration5.startAnimation(animationSet3);
        
        AlphaAnimation alphaAnimation6 = new AlphaAnimation(0, 1);
        alphaAnimation6.setDuration(250);
        alphaAnimation6.setStartOffset(800);
        ScaleAnimation scaleAnimation6 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation6.setDuration(250);
        scaleAnimation6.setStartOffset(800);
        AnimationSet animationSet4 = new AnimationSet(false);
        animationSet4.addAnimation(alphaAnimation6);
        animationSet4.addAnimation(scaleAnimation6);
        illustration6.startAnimation(animationSet4);
        
        AlphaAnimation alphaAnimation7 = new AlphaAnimation(0, 1);
        alphaAnimation7.setDuration(250);
        // The fifth icon starts at 900 ms and is the last to finish, at 1150 ms, after the
        // whiteboard has ended at 1000 ms.
        alphaAnimation7.setStartOffset(900);
        ScaleAnimation scaleAnimation7 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation7.setDuration(250);
        scaleAnimation7.setStartOffset(900);
        AnimationSet animationSet5 = new AnimationSet(false);
        animationSet5.addAnimation(alphaAnimation7);
        animationSet5.addAnimation(scaleAnimation7);
        illustration7.startAnimation(animationSet5);
        
        // The animations are marked to begin on the first frame, so they play once this view is
        // attached and drawn.
        return rootView;
    }
}
