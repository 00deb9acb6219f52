/*
 * Row of numbered stage items, each inflated from a layout holding a number view and a title, with
 * a horizontal line drawn behind them. setTitleList must run before the first draw, because it
 * creates the paint and the children that onDraw reads. Selecting a position sets the selected
 * state on each item's number view. It also switches both texts between two dimension resources,
 * and the title changes color as well.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import java.util.List;

import unnamed.GlobalParams;
import unnamed.ViewUtils;

public class StageTab extends LinearLayout {

    private Context context;

    private List<String> titles;

    private Paint paint;

    private int totalWidth = GlobalParams.screenWidth;

    /**
     * Number of titles from the last non-empty setTitleList; position checks compare against it.
     */
    private int count;

    private int textHeight;

    public StageTab(Context context) {
        super(context);
        this.context = context;
        // Needed for onDraw to run on this ViewGroup.
        this.setWillNotDraw(false);
    }

    public StageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setWillNotDraw(false);
    }

    public StageTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearLayout linearLayout = (LinearLayout) this.getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(0);
        // Example: a 48 px number view and 8 dp at density 2 put the line at 24 + 16 = 40 px.
        textHeight = textView.getHeight() / 2;
        canvas.drawLine(0, textHeight + ViewUtils.dipToPx(8), totalWidth, textHeight + ViewUtils.dipToPx(8), paint);
    }

    public void setPositionSelected(int position) {
        if (position < count) {
            // Any position below count passes, including a negative one, which leaves every item
            // unselected since no index matches.
            int N = this.getChildCount();
            for (int i = 0; i < N; i++) {
                LinearLayout linearLayout = (LinearLayout) this.getChildAt(i);
                if (i == position) {
                    setSelected(linearLayout);
                } else {
                    setUnSelected(linearLayout);
                }
            }
        }
    }

    public void setPositionUnSelected(int position) {
        if (position < count) {
            setUnSelected((LinearLayout) this.getChildAt(position));
        }
    }

    public void setSelected(LinearLayout linearLayout) {
        // Selected state goes on the number view, so drawables based on state can react.
        linearLayout.getChildAt(0).setSelected(true);
        TextView childTextView = (TextView) linearLayout.getChildAt(1);
        childTextView.setTextColor(ViewUtils.getColor2(2131230773));
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296381));
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296381));
    }

    public void setTitleList(List<String> titles) {
        // A null or empty list changes nothing; a non-empty one adds its items after any already
        // present, as existing children are not removed.
        if (titles != null && titles.size() > 0) {
            this.titles = titles;
            count = this.titles.size();

            paint = new Paint();
            paint.setColor(getResources().getColor(2131230765));
            paint.setStrokeWidth(4);

            // Weight 1 and zero width give each item an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            for (int i = 0; i < count; i++) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(context, 2130903266, null);
                linearLayout.setLayoutParams(params);
                TextView textView = (TextView) linearLayout.findViewById(R.id.number);
                // Numbers are 1-based.
                textView.setText((i + 1) + "");

                TextView childTextView = (TextView) linearLayout.findViewById(R.id.title);
                childTextView.setText(this.titles.get(i));
                ViewUtils.setBoldText(childTextView);

                addView(linearLayout);
            }
        }
    }

    /**
     * Only the line length depends on this; it defaults to the screen width read at construction.
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }

    public void setUnSelected(LinearLayout linearLayout) {
        linearLayout.getChildAt(0).setSelected(false);
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296380));
        TextView childTextView = (TextView) linearLayout.getChildAt(1);
        childTextView.setTextColor(ViewUtils.getColor2(2131230770));
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296380));
    }
}
