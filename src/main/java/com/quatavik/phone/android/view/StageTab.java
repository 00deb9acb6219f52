/*
 * Shows a row of numbered stage tabs of equal width with a horizontal rule drawn across them, and
 * moves a highlight from tab to tab. setStages builds one inflated tab per name and creates the
 * line paint. selectTab, unselectTab, next and previous then restyle each tab's number and name
 * views, with currentIndex tracking the highlighted tab for the step methods. onDraw reads the
 * first tab and the paint, so a non-empty setStages call has to come before the view is drawn.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;
import unnamed.GlobalParams;

import java.util.List;

public class StageTab extends LinearLayout {
    private int count;
    private Context context;
    private List<String> stageNames;

    private Paint linePaint;
    private int lineY;
    /**
     * Right end of the rule in pixels; it starts as the screen width, and setLineLength only
     * changes what the next onDraw uses.
     */
    private int lineLength = GlobalParams.screenWidth;

    /**
     * Used by next and previous; no tab is highlighted until selectTab is called, even though this
     * starts at 0.
     */
    private int currentIndex = 0;

    public StageTab(Context context) {
        super(context);
        this.context = context;
        // A LinearLayout skips onDraw by default, and the rule would never be drawn without this.
        setWillNotDraw(false);
    }

    public StageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
    }

    public StageTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setWillNotDraw(false);
    }

    /**
     * Returns one tab to its plain look: child 0, the number view, is deselected and set to normal
     * size, and child 1, the name view, turns gray at normal size.
     */
    private void resetTab(LinearLayout tab) {
        tab.getChildAt(0).setSelected(false);
        ((TextView) tab.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_text_size));
        TextView stageName = (TextView) tab.getChildAt(1);
        stageName.setTextColor(ViewUtils.getColor(R.color.gray_text));
        stageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_text_size));
    }

    public final void next() {
        // Stops at the last tab, so with 3 stages currentIndex goes 0, 1, 2 and further calls do
        // nothing.
        if (currentIndex < count -1) {
            unselectTab(currentIndex);
            selectTab(++currentIndex);
        }
    }

    public final void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    public final void setStages(List<String> stages) {
        if(stages != null && stages.size() > 0){
            this.stageNames = stages;
            this.count = stageNames.size();

            // 生成标尺线
            linePaint = new Paint();
            linePaint.setColor(getResources().getColor(R.color.line_stage));
            linePaint.setStrokeWidth(4);

            // Width 0 with weight 1 gives every tab an equal share of the row; this one params
            // object is shared by all tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            for (int i = 0; i < count; i++) {
                LinearLayout stage  = (LinearLayout) View.inflate(context, R.layout.item_stage_tab, null);
                stage.setLayoutParams(lp);
                TextView numTextView = (TextView) stage.findViewById(R.id.stageNum);
                numTextView.setText((i + 1) + "");

                TextView stageTextView= (TextView) stage.findViewById(R.id.stageName);
                stageTextView.setText(stageNames.get(i));
                ViewUtils.applyIconFont(stageTextView);

                addView(stage);
            }
        }
    }

    public final void previous() {
        if (currentIndex != 0) {
            unselectTab(currentIndex);
            selectTab(--currentIndex);
        }
    }

    public final void selectTab(int index) {
        // An index at or above count changes nothing; a negative index matches no tab, so every
        // tab is reset.
        if (index < count) {
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout tab = (LinearLayout) getChildAt(i);
                if (i == index) {
                    tab.getChildAt(0).setSelected(true);
                    TextView stageName = (TextView) tab.getChildAt(1);
                    stageName.setTextColor(ViewUtils.getColor(R.color.blue_stage));
                    stageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_text_size_selected));
                    ((TextView) tab.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_text_size_selected));
                } else {
                    resetTab(tab);
                }
            }
        }
    }

    public final void unselectTab(int index) {
        if (index < count) {
            resetTab((LinearLayout) getChildAt(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearLayout tempChild = (LinearLayout) getChildAt(0);
        TextView numTextView = (TextView)tempChild.getChildAt(0);
        // The height is read from the first tab only, so all tabs are taken to share its number
        // view height.
        lineY = numTextView.getHeight() / 2;
        canvas.drawLine(0, lineY + ViewUtils.dpToPx(8), lineLength, lineY + ViewUtils.dpToPx(8), linePaint);
    }
}
