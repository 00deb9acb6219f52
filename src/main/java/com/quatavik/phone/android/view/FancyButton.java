/*
 * A clickable LinearLayout button that combines an optional icon, a text label and a
 * RedSpotTextView with a badge spot, over a rounded background that changes with state. The XML
 * constructor reads styleable values by index into fields. layoutViews then builds the child views
 * from those fields, orders them by layoutMode and calls updateBackground. Each setter either
 * updates an existing child in place or reruns layoutViews when the child it needs does not exist
 * yet, so the fields are state shared by the constructors, the rebuild and the setters.
 */
package com.quatavik.phone.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import com.quatavik.phone.android.widget.RedSpotTextView;

import java.util.ArrayList;

public class FancyButton extends LinearLayout {
	private Context context;

	private ImageView iconView;
	private RedSpotTextView badgeView;
	private TextView labelView;

	private int backgroundColor = Color.BLACK;
	private int secondaryColor = Color.TRANSPARENT;
	private int textColor = Color.WHITE;
	private int labelTextColor = Color.WHITE;
	private int textSize = 15;
	private int textGravity = Gravity.CENTER;
	private String text = null;
	private SpannableString spannableText = null;
	private Drawable icon = null;
	private int labelTextSize = 15;
	private String labelText = null;
	// 布局方式：3、4为竖直排列；1、3时图标在文字之前
	private int layoutMode = 1;
	private int horizontalPadding = 10;
	private int horizontalMargin = 10;
	private int topPadding = 0;
	private int bottomPadding = 0;
	private int strokeColor = Color.TRANSPARENT;
	private int strokeWidth = 0;
	private int cornerRadius = 0;
	private int badgeStyle = 4;
	private boolean transparentBackground = false;

	public FancyButton(Context context) {
		super(context);
		this.context = context;
		// With only a context, every content field is null, so layoutViews shows the plain
		// placeholder Button until setText or setSpannableText rebuilds the view.
		layoutViews();
	}

	public FancyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyButton, 0, 0);
		backgroundColor = a.getColor(0, backgroundColor);
		secondaryColor = a.getColor(19, secondaryColor);
		textColor = a.getColor(2, textColor);
		// This line runs after textColor is read, so the label colour falls back to the resolved
		// main text colour rather than to white.
		labelTextColor = a.getColor(3, textColor);
		// getDimension returns pixels. textSize and labelTextSize are both applied as px.
		textSize = (int) a.getDimension(6, textSize);
		textGravity = a.getInt(12, textGravity);
		strokeColor = a.getColor(17, strokeColor);
		strokeWidth = (int) a.getDimension(18, strokeWidth);
		cornerRadius = (int) a.getDimension(20, cornerRadius);
		labelTextSize = (int) a.getDimension(9, labelTextSize);
		horizontalPadding = (int) a.getDimension(13, horizontalPadding);
		horizontalMargin = (int) a.getDimension(14, horizontalMargin);
		topPadding = (int) a.getDimension(15, topPadding);
		bottomPadding = (int) a.getDimension(16, bottomPadding);
		transparentBackground = a.getBoolean(21, transparentBackground);

		String usedText = a.getString(1);
		int usedLayoutMode = a.getInt(10, layoutMode);

		String labelText = a.getString(8);
		Drawable maybeIcon;
		// A failing drawable lookup is treated as no icon instead of stopping inflation.
		try {
			maybeIcon = a.getDrawable(7);
		}
		catch (Exception ex) {
			maybeIcon = null;
		}

		icon = maybeIcon;
		if (labelText != null) {
			this.labelText = labelText;
		}
		layoutMode = usedLayoutMode;
		if (usedText != null) {
			text = usedText;
		}

		// The default of 4 applies when the attribute is absent. The value is later passed to
		// setSpotVisibility on the badge.
		badgeStyle = a.getInt(22, 4);

		a.recycle();

		layoutViews();
	}

	private void layoutViews() {
		// Modes 3 and 4 stack the children vertically. Every other value lays them out in a row.
		if (layoutMode == 3 || layoutMode == 4) {
			setOrientation(VERTICAL);
		}
		else {
			setOrientation(HORIZONTAL);
		}

		// Each rebuild resets this view's own params to wrap content, replacing any params set
		// before it.
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		setClickable(true);
		setFocusable(true);

		// The 20 px padding applies only to a text-only or empty button that has no padding of its
		// own.
		if (icon == null && labelText == null && getPaddingLeft() == 0 && getPaddingRight() == 0 && getPaddingTop() == 0 && getPaddingBottom() == 0) {
			// Default padding
			setPadding(20, 20, 20, 20);
		}

		// Plain text takes priority over spannableText, so while text is non-null a rebuild
		// ignores the spannable text.
		if (text != null) {
			badgeView = new RedSpotTextView(context);
			badgeView.setText(text);
			badgeView.setGravity(textGravity);
			badgeView.setTextColor(textColor);
			badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			badgeView.setIncludeFontPadding(false);
			badgeView.setSpotVisibility(badgeStyle, true);

			LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			badgeView.setLayoutParams(textParams);
		}
		else if (spannableText != null) {
			badgeView = new RedSpotTextView(context);
			badgeView.setText(spannableText);
			badgeView.setGravity(textGravity);
			badgeView.setTextColor(textColor);
			badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			badgeView.setIncludeFontPadding(false);
			badgeView.setSpotVisibility(badgeStyle, true);

			LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			badgeView.setLayoutParams(textParams);
		}
		else {
			badgeView = null;
		}

		if (icon != null) {
			iconView = new ImageView(context);
			iconView.setImageDrawable(icon);
			iconView.setPadding(horizontalPadding, topPadding, horizontalMargin, bottomPadding);

			LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Next to text, the icon gets 10 px side margins. It is centred in the vertical modes
			// and aligned to the start otherwise. Without text, it is only centred vertically.
			if (badgeView != null) {
				if (layoutMode == 3 || layoutMode == 4) {
					iconParams.gravity = Gravity.CENTER;
				}
				else {
					iconParams.gravity = Gravity.START;
				}
				iconParams.rightMargin = 10;
				iconParams.leftMargin = 10;
			}
			else {
				iconParams.gravity = Gravity.CENTER_VERTICAL;
			}
			iconView.setLayoutParams(iconParams);
		}
		else {
			iconView = null;
		}

		if (labelText != null) {
			labelView = new TextView(context);
			labelView.setTextColor(labelTextColor);

			LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			labelParams.rightMargin = horizontalMargin;
			labelParams.leftMargin = horizontalPadding;
			labelParams.topMargin = topPadding;
			labelParams.bottomMargin = bottomPadding;

			if (badgeView != null) {
				if (layoutMode == 3 || layoutMode == 4) {
					labelView.setGravity(Gravity.CENTER);
					labelParams.gravity = Gravity.CENTER;
				}
				else {
					labelView.setGravity(Gravity.CENTER_VERTICAL);
					labelParams.gravity = Gravity.CENTER_VERTICAL;
				}
			}
			else {
				labelParams.gravity = Gravity.CENTER;
				labelView.setGravity(Gravity.CENTER_VERTICAL);
			}

			labelView.setLayoutParams(labelParams);
			// In the layout editor, the label shows a fixed placeholder instead of the real text
			// and size.
			if (!isInEditMode()) {
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
				labelView.setText(labelText);
			}
			else {
				labelView.setText("O");
			}
		}
		else {
			labelView = null;
		}

		// With nothing to show, the children are replaced by a stock Button and updateBackground
		// is skipped, so the layout keeps whatever background it already had.
		if (iconView == null && labelView == null && badgeView == null) {
			// if no parameters were set, show a default button
			Button defaultButton = new Button(context);
			defaultButton.setText("Fancy Button");
			removeAllViews();
			addView(defaultButton);
		}
		else {
			removeAllViews();
			updateBackground();

			ArrayList<View> originalViews = new ArrayList<>();

			// Modes 1 and 3 order the children as icon, label, badge. Any other mode puts the
			// badge first, then the icon and the label, so mode 4 stacks the badge above the icon
			// above the label.
			if (layoutMode == 1 || layoutMode == 3) {
				if (iconView != null) {
					originalViews.add(iconView);
				}
				if (labelView != null) {
					originalViews.add(labelView);
				}
				if (badgeView != null) {
					originalViews.add(badgeView);
				}
			}
			else {
				if (badgeView != null) {
					originalViews.add(badgeView);
				}
				if (iconView != null) {
					originalViews.add(iconView);
				}
				if (labelView != null) {
					originalViews.add(labelView);
				}
			}

			for (View v : originalViews) {
				addView(v);
			}
		}
	}

	@SuppressLint("NewApi") private void updateBackground() {
		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setCornerRadius(cornerRadius);

		if (transparentBackground) {
			normalDrawable.setColor(getResources().getColor(android.R.color.transparent));
		}
		else {
			normalDrawable.setColor(backgroundColor);
		}

		// A transparent stroke colour means no border is drawn, whatever strokeWidth says.
		if (strokeColor != Color.TRANSPARENT) {
			normalDrawable.setStroke(strokeWidth, strokeColor);
		}

		GradientDrawable focusDrawable = new GradientDrawable();
		focusDrawable.setCornerRadius(cornerRadius);

		if (transparentBackground) {
			focusDrawable.setColor(getResources().getColor(android.R.color.transparent));
		}
		else {
			focusDrawable.setColor(secondaryColor);
		}
		if (strokeColor != Color.TRANSPARENT) {
			// With a transparent fill, the pressed state shows as a border in secondaryColor
			// instead of a change of fill.
			if (transparentBackground) {
				focusDrawable.setStroke(strokeWidth, secondaryColor);
			}
			else {
				focusDrawable.setStroke(strokeWidth, strokeColor);
			}
		}

		StateListDrawable background = new StateListDrawable();
		// The pressed and focused entries exist only when secondaryColor is set; otherwise the
		// button looks the same in every state. The empty state set goes last because
		// StateListDrawable uses the first matching entry, and an empty set matches every state.
		if (secondaryColor != Color.TRANSPARENT) {
			background.addState(new int[]{android.R.attr.state_pressed}, focusDrawable);
			background.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
		}
		background.addState(new int[]{}, normalDrawable);
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(background);
		}
		else {
			setBackground(background);
		}
	}

	public final int getBadgeStyle() {
		if (badgeView != null) {
			// Returns the live value from the badge when it exists, otherwise the value from XML
			// or the default of 4.
			return badgeView.getSpotVisibility();
		}
		else {
			return badgeStyle;
		}
	}

	public final void setBadgeStyle(int style) {
		// Without a badge view, the style is not stored, so a later rebuild still uses the earlier
		// badgeStyle.
		if (badgeView != null) {
			badgeView.setSpotVisibility(style, true);
		}
	}

	public final void setSpannableText(SpannableString text) {
		spannableText = text;
		// With no badge yet, the view is rebuilt so the spannable text gets a badge view;
		// otherwise only the shown text changes.
		if (badgeView == null) {
			layoutViews();
		}
		else {
			badgeView.setText(text);
		}
	}

	public final void setText(String text) {
		this.text = text;
		// Example: a button built with only a context shows the placeholder Button. setText("OK")
		// finds no badge, rebuilds the view, and the placeholder is replaced by the new badge
		// view.
		if (badgeView == null) {
			layoutViews();
		}
		else {
			badgeView.setText(text);
		}
	}

	@Override public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		// Only a button with content views gets a redrawn background. With the placeholder Button,
		// the new colour is kept for the next rebuild.
		if (iconView != null || labelView != null || badgeView != null) {
			updateBackground();
		}
	}
}
