/*
 * Stage indicator that lays out inflated items across a fixed width and draws a line through their
 * circle centres. setTitleList builds the items and spaces them with equal left margins computed
 * from totalWidth, so setWidth has to be called before it. Selection is driven by position:
 * setPositionOnlySelected clears all items and then marks one, switching the title color and size.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import java.util.List;

import unnamed.GlobalParams;
import unnamed.ListUtils;
import unnamed.ViewUtils;

public class StageView extends LinearLayout {

    private Context context;

    private int count = 0;

    private Paint paint;

    private int totalWidth = GlobalParams.screenWidth;

    /**
     * Half the circle dimension; the line is drawn at this height and inset by it at both ends, so
     * it runs between the first and last circle centres.
     */
    private int padding;

    public StageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public StageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Without this the LinearLayout would skip onDraw and the line.
        this.setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(getResources().getColor(2131230730));
        paint.setStrokeWidth(2);
        float circleDimen = getResources().getDimension(2131296376);
        padding = (int) (circleDimen / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(padding, padding, totalWidth - padding, padding, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPositionOnlySelected(int position) {
        for (int i = 0; i < count; i++) {
            setPositionUnSelected(i);
        }
        // A position at or beyond count leaves every item unselected.
        setPositionSelected(position);
    }

    public void setPositionSelected(int position) {
        if (position < count) {
            setSelected((LinearLayout) this.getChildAt(position));
        }
    }

    public void setPositionUnSelected(int position) {
        if (position < count) {
            setUnSelected((LinearLayout) this.getChildAt(position));
        }
    }

    public void setSelected(LinearLayout linearLayout) {
        // Errors from an item with an unexpected layout are printed rather than thrown.
        try {
            linearLayout.getChildAt(0).setSelected(true);
            TextView childTextView = (TextView) linearLayout.getChildAt(1);
            childTextView.setTextColor(ViewUtils.getColor2(2131230773));
            childTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296380));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleList(List<String> titles) {
        if (!ListUtils.isEmpty(titles)) {
            count = titles.size();
            // Shared by every item after the first, so they all get the same left margin.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A single stage has no gaps to spread over
            int perMargin = count > 1 ? (totalWidth - padding * count * 2) / (count - 1) : 0;
            // Example: width 1080, padding 20, four stages gives (1080 - 160) / 3 = 306 px between
            // items, treating each item as 2 * padding wide.
            for (int i = 0; i < count; i++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(2130903267, null);
                TextView childTextView = (TextView) linearLayout.findViewById(R.id.title);
                childTextView.setText(titles.get(i));
                // The first item keeps default params and no margin, so it starts at the left
                // edge.
                if (i != 0) {
                    params.leftMargin = perMargin;
                    linearLayout.setLayoutParams(params);
                }
                addView(linearLayout);
            }
        }
    }

    public void setUnSelected(LinearLayout linearLayout) {
        try {
            linearLayout.getChildAt(0).setSelected(false);
            TextView childTextView = (TextView) linearLayout.getChildAt(1);
            childTextView.setTextColor(ViewUtils.getColor2(2131230770));
            // Unselected titles use a different dimension resource from selected ones.
            childTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131296379));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWidth(int width) {
        totalWidth = width;
    }
}
