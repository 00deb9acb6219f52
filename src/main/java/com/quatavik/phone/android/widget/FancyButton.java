/*
 * Builds a LinearLayout button in code from up to three children: an ImageView icon, a TextView
 * icon text and a RedSpotTextView label. The constructors read colours, sizes, paddings and
 * content from styled attributes. buildLayout then creates the children from the fields, orders
 * them by iconPosition and sets a state-list background through updateBackground. Each setter
 * updates a field, then changes the existing child or rebuilds the whole layout if that child does
 * not exist yet. Background setters redraw only when a child exists, because without children
 * buildLayout shows a plain placeholder Button instead.
 */
package com.quatavik.phone.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import java.util.ArrayList;

/**
 * Fancy button class.
 */
public class FancyButton extends LinearLayout {

    // 标签 Color
    private int textColor = 0xffffffff;
    // 背景Color
    private int backgroundColor = 0xff000000;

    // focus Background Color
    private int focusBackgroundColor = 0x00000000;

    // 标签Size
    private int textSize = 15;

    // borders
    private int borderColor = 0x00000000;
    private int borderWidth = 0;

    // radius
    private int radius = 0;

    // ghost
    private boolean ghost = false;

    // text
    private String text = null;
    /**
     * Used only when text is null, because buildLayout prefers the String text for the label.
     */
    private SpannableString spannableText = null;

    // icon
    private Drawable icon = null;
    // icon Size
    private int fontIconSize = 15;

    /**
     * Read from attribute 3 and defaults to the label's textColor.
     */
    private int iconTextColor = 0xffffffff;
    /**
     * When non-null, a TextView shows it as the icon next to or instead of the image.
     */
    private String iconText = null;

    // position
    private int iconPosition = 1;
    // padding
    private int iconPaddingLeft = 10;
    private int iconPaddingRight = 10;
    private int iconPaddingBottom = 0;
    private int iconPaddingTop = 0;
    // textGravity
    private int textGravity = Gravity.CENTER;

    // spotVisibility
    private int spotVisibility = View.INVISIBLE;

    /**
     * All three are null when no content is set. Most setters test them to choose between changing
     * a child and rebuilding.
     */
    private RedSpotTextView spotTextView;
    private ImageView iconView;
    private TextView iconTextView;

    // context
    private Context context;

    /**
     * Without attributes every field keeps its default, and text and icon are null, so buildLayout
     * shows the placeholder "Fancy Button".
     */
    public FancyButton(Context context) {
        super(context);
        this.context = context;
        this.buildLayout();
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The numeric indexes below are positions in R.styleable.FancyButtonsAttrs; their default
        // values are used as raw pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FancyButtonsAttrs, 0, 0);

        backgroundColor = typedArray.getColor(0, backgroundColor);
        focusBackgroundColor =
            typedArray.getColor(19, focusBackgroundColor);
        textColor = typedArray.getColor(2, textColor);
        // Defaults to the textColor just read, so the icon text follows the label colour unless
        // set on its own.
        iconTextColor = typedArray.getColor(3, textColor);
        // getDimension returns pixels as a float. The cast drops the fraction, so 15.7px becomes
        // 15.
        textSize = (int) typedArray.getDimension(6, textSize);
        textGravity = typedArray.getInt(12, textGravity);
        borderColor = typedArray.getColor(17, borderColor);
        borderWidth = (int) typedArray.getDimension(18, borderWidth);
        radius = (int) typedArray.getDimension(20, radius);
        fontIconSize = (int) typedArray.getDimension(9, fontIconSize);
        iconPaddingLeft =
            (int) typedArray.getDimension(13, iconPaddingLeft);
        iconPaddingRight =
            (int) typedArray.getDimension(14, iconPaddingRight);
        iconPaddingTop = (int) typedArray.getDimension(15, iconPaddingTop);
        iconPaddingBottom =
            (int) typedArray.getDimension(16, iconPaddingBottom);
        ghost = typedArray.getBoolean(21, ghost);
        String text = typedArray.getString(1);
        iconPosition = typedArray.getInt(10, iconPosition);
        String iconText = typedArray.getString(8);
        // If the drawable fails to load, the icon is left null and the layout is built without an
        // image.
        try {
            icon = typedArray.getDrawable(7);
        } catch (Exception e) {
            icon = null;
        }

        if (iconText != null) {
            this.iconText = iconText;
        }

        if (text != null) {
            this.text = text;
        }

        spotVisibility = typedArray.getInt(22, View.INVISIBLE);

        typedArray.recycle();
        // Called after recycle because buildLayout reads only fields, not the TypedArray.
        this.buildLayout();
    }

    /***
     * the fancy button
     */
    @SuppressWarnings("deprecation")
    private void buildLayout() {
        // 设置Layout的显示方式
        if (iconPosition == 3 || iconPosition == 4) {
            // Positions 3 and 4 stack the children vertically; 1, 2 and any other value lay them
            // out horizontally.
            this.setOrientation(LinearLayout.VERTICAL);
        } else {
            this.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Sets WRAP_CONTENT params on itself; a parent that adds this view with its own params
        // replaces them.
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 设定中心点
        this.setGravity(Gravity.CENTER);
        // 设定ClickView
        this.setClickable(true);
        this.setFocusable(true);
        // 如果Icon和IconText都为null并且没有设定padding
        if (icon == null
            && iconText == null
            && getPaddingLeft() == 0
            && getPaddingRight() == 0
            && getPaddingTop() == 0
            && getPaddingBottom() == 0) {
        }

        // The label is built from text when set, otherwise from spannableText, with the same
        // styling in both branches.
        RedSpotTextView tv = null;
        if (text != null) {
            tv = new RedSpotTextView(context);
            tv.setText(text);
            tv.setGravity(textGravity);
            tv.setTextColor(textColor);
            // Pixel units match the textSize that the constructor read through getDimension.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setIncludeFontPadding(false);
            tv.setSpotVisibility(spotVisibility, true);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            if (spannableText != null) {
                tv = new RedSpotTextView(context);
                tv.setText(spannableText);
                tv.setGravity(textGravity);
                tv.setTextColor(textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setIncludeFontPadding(false);
                tv.setSpotVisibility(spotVisibility, true);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // 赋值
        this.spotTextView = tv;

        ImageView iconV = null;
        if (icon != null) {
            iconV = new ImageView(context);
            iconV.setImageDrawable(icon);
            iconV.setPadding(iconPaddingLeft, iconPaddingTop, iconPaddingRight, iconPaddingBottom);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
            // With a label present, the image gets 10px side margins so it does not touch the
            // text.
            if (this.spotTextView != null) {
                if (iconPosition == 3 || iconPosition == 4) {
                    para.gravity = Gravity.CENTER;
                } else {
                    para.gravity = Gravity.START;
                }
                para.rightMargin = 10;
                para.leftMargin = 10;
            } else {
                // With the image alone, it is centred vertically in the row.
                para.gravity = Gravity.CENTER_VERTICAL;
            }

            iconV.setLayoutParams(para);
        }
        this.iconView = iconV;
        TextView iconTV = null;
        if (iconText != null) {
            iconTV = new TextView(context);
            iconTV.setTextColor(iconTextColor);

            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
            // The icon paddings become margins here, because a TextView icon has no separate image
            // inset.
            para.rightMargin = iconPaddingRight;
            para.leftMargin = iconPaddingLeft;
            para.topMargin = iconPaddingTop;
            para.bottomMargin = iconPaddingBottom;

            if (this.spotTextView != null) {
                if (iconPosition == 3 || iconPosition == 4) {
                    para.gravity = Gravity.CENTER;
                    iconTV.setGravity(Gravity.CENTER);
                } else {
                    para.gravity = Gravity.CENTER_VERTICAL;
                    iconTV.setGravity(Gravity.CENTER_VERTICAL);
                }
            } else {
                para.gravity = Gravity.CENTER;
                iconTV.setGravity(Gravity.CENTER_VERTICAL);
            }

            iconTV.setLayoutParams(para);

            // In the layout editor the icon text is replaced by "O", and fontIconSize is not
            // applied.
            if (!this.isInEditMode()) {
                iconTV.setTextSize(fontIconSize);
                iconTV.setText(iconText);
            } else {
                iconTV.setText("O");
            }
        }

        this.iconTextView = iconTV;

        // With no child at all, a placeholder Button is shown, and updateBackground is not called.
        if ((iconView == null && iconTextView == null) && spotTextView == null) {
            Button button = new Button(context);
            button.setText("Fancy Button");
            this.removeAllViews();
            this.addView(button);
        } else {
            // Clearing first makes each rebuild replace the old children instead of adding to
            // them.
            this.removeAllViews();
            this.updateBackground();
            ArrayList<View> viewlList = new ArrayList<View>();

            // Positions 1 and 3 put the image and then the icon text before the label. Other
            // values put the label first. For example, 4 gives a vertical stack with the label
            // above the icon.
            if (iconPosition == 1 || iconPosition == 3) {
                if (iconView != null)
                    viewlList.add(iconView);
                if (iconTextView != null)
                    viewlList.add(iconTextView);
                if (spotTextView != null)
                    viewlList.add(spotTextView);
            } else {
                if (spotTextView != null)
                    viewlList.add(spotTextView);
                if (iconView != null)
                    viewlList.add(iconView);
                if (iconTextView != null)
                    viewlList.add(iconTextView);
            }

            for (View view : viewlList) {
                this.addView(view);
            }
        }

    }

    /**
     * Builds a normal drawable and a pressed/focused drawable with the same corner radius. Ghost
     * mode makes both fills transparent and draws the focused border in focusBackgroundColor.
     */
    @SuppressLint("NewApi")
	private void updateBackground() {
        // 配置好Drawable
        GradientDrawable gradientNormal = new GradientDrawable();
        // 设定圆角度
        gradientNormal.setCornerRadius(radius);
        // 设定背景颜色
        if (ghost) {
            gradientNormal.setColor(getResources().getColor(android.R.color.transparent));
        } else {
            gradientNormal.setColor(backgroundColor);
        }
        // 边框
        if (borderColor != 0) {
            // A borderColor of 0 means no stroke is added, even if borderWidth is set.
            gradientNormal.setStroke(borderWidth, borderColor);
        }
        // 按下或获得焦点时的Drawable
        GradientDrawable gradientFocus = new GradientDrawable();
        gradientFocus.setCornerRadius(radius);
        if (ghost) {
            gradientFocus.setColor(getResources().getColor(android.R.color.transparent));
        } else {
            gradientFocus.setColor(focusBackgroundColor);
        }
        // 重新配置strok
        if (borderColor != 0) {
            if (ghost) {
                gradientFocus.setStroke(borderWidth, focusBackgroundColor);
            } else {
                gradientFocus.setStroke(borderWidth, borderColor);
            }
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        // With a zero focus colour only the default state is added, so pressing shows no change.
        if (focusBackgroundColor != 0) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientFocus);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientFocus);
        }
        // StateListDrawable uses the first state that matches, so the empty catch-all state has to
        // be added last.
        stateListDrawable.addState(new int[]{}, gradientNormal);

        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(stateListDrawable);
        } else {
            setBackground(stateListDrawable);
        }
    }

    public final int getSpotVisibility() {
        // Once a label exists, its own spotState is returned instead of the stored field.
        return spotTextView != null ? spotTextView.spotState : this.spotVisibility;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Without children buildLayout shows the placeholder Button, so the background is left
        // alone; the new value applies at the next rebuild.
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    public void setFocusBackgroundColor(int focusBackgroundColor) {
        this.focusBackgroundColor = focusBackgroundColor;
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    public void setFontIconSize(int fontIconSize) {
        this.fontIconSize = fontIconSize;
        // The single-argument TextView.setTextSize is applied here, as in buildLayout.
        if (this.iconTextView != null) {
            this.iconTextView.setTextSize(fontIconSize);
        }
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    /**
     * The colour is not stored in iconTextColor, so a later buildLayout brings back the earlier
     * colour.
     */
    public void setIconColor(int textColor) {
        if (this.iconTextView != null) {
            this.iconTextView.setTextColor(textColor);
        }
    }

    @SuppressWarnings("deprecation")
    public void setIconPadding(int left, int top, int right, int bottom) {
        this.iconPaddingLeft = left;
        this.iconPaddingTop = top;
        this.iconPaddingRight = right;
        this.iconPaddingBottom = bottom;

        if (this.iconView != null) {
            this.iconView.setPadding(iconPaddingLeft, iconPaddingTop, iconPaddingRight, iconPaddingBottom);
        }

        if (this.iconTextView != null) {
            // The cast holds because buildLayout always gives the icon text
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) this.iconTextView.getLayoutParams();
            para.setMargins(iconPaddingLeft, iconPaddingTop, iconPaddingRight, iconPaddingBottom);
            this.iconTextView.setLayoutParams(para);
        }
    }

    public void setIconPosition(int iconPosition) {
        // Values outside 1 to 4 fall back to 1, and the whole layout is rebuilt.
        if (iconPosition > 0 && iconPosition < 5) {
            this.iconPosition = iconPosition;
        } else {
            this.iconPosition = 1;
        }

        this.buildLayout();
    }

    public void setIconResource(int drawableResource) {
        this.icon = context.getResources().getDrawable(drawableResource);
        // The drawable is swapped in place only when an image exists and there is no icon text.
        // Otherwise the layout is rebuilt, and buildLayout creates the icon text view again if
        // iconText is set.
        if (this.iconView != null && this.iconTextView == null) {
            this.iconView.setImageDrawable(icon);
        } else {
            this.iconTextView = null;
            this.buildLayout();
        }
    }

    public void setIconResource(String icon) {
        this.iconText = icon;
        // Dropping iconView only clears the reference; buildLayout recreates the image when icon
        // is non-null.
        if (this.iconTextView == null) {
            this.iconView = null;
            this.buildLayout();
        } else {
            this.iconTextView.setText(icon);
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
        if (this.iconView != null || this.iconTextView != null || this.spotTextView != null) {
            this.updateBackground();
        }
    }

    public void setSpotVisibility(int visibility) {
        if (spotTextView != null) {
            spotTextView.setSpotVisibility(visibility, true);
        }
    }

    public void setText(SpannableString text) {
        this.spannableText = text;
        // With a label present only its text changes. The stored value is used by a rebuild only
        // when the String text is null.
        if (this.spotTextView == null) {
            this.buildLayout();
        } else {
            this.spotTextView.setText(text);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (this.spotTextView == null) {
            this.buildLayout();
        } else {
            this.spotTextView.setText(text);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // With no label, the layout is rebuilt so that the new colour applies to any label created
        // from stored text.
        if (this.spotTextView == null) {
            this.buildLayout();
        } else {
            this.spotTextView.setTextColor(textColor);
        }
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        // Without a label the value is only stored and applies at the next buildLayout.
        if (this.spotTextView != null) {
            this.spotTextView.setGravity(textGravity);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Pixel units match the constructor and buildLayout; without a label the value waits for
        // the next rebuild.
        if (this.spotTextView != null) {
            this.spotTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

}
