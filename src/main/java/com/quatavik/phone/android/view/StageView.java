/*
 * Lays out a row of stage markers spaced so their outer edges span lineLength, draws a thin white
 * line through them, and highlights one stage. The constructors run buildStages with no names,
 * which only sets up the paint and margin. setStages then stores the list and rebuilds the
 * markers, clearing any from an earlier call. selectStage restyles the marker views by position,
 * so it relies on the children built by setStages.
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

public class StageView extends LinearLayout {
    private int count;
    private Context context;
    private List<String> stageNames;

    private boolean initialized = false;

    private Paint linePaint;
    private int margin;
    /**
     * Total width the markers are spread across; setLineLength has to be called before setStages
     * for the spacing to use a new value, because only buildStages reads it for layout.
     */
    private int lineLength = GlobalParams.screenWidth;

    public StageView(Context context) {
        super(context);
        this.context = context;
        setWillNotDraw(false);
        buildStages();
    }

    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
        buildStages();
    }

    public StageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setWillNotDraw(false);
        buildStages();
    }

    private void buildStages() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStrokeWidth(2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        float guideSize = getResources().getDimension(R.dimen.stage_view_guide_size);
        // Half the guide size, used both as the inset of the line's ends and as its y position in
        // onDraw.
        margin = (int) (guideSize / 2);
        // A single stage needs no spacing
        int spaceLength = count > 1 ? (lineLength - margin * 2 * count) / (count - 1) : 0;

        for (int i = 0; i < count; i++) {
            LinearLayout stage = (LinearLayout) View.inflate(context, R.layout.item_stage_view, null);

            TextView stageTextView = (TextView) stage.findViewById(R.id.stageName);
            stageTextView.setText(stageNames.get(i));

            // Only markers after the first get the gap as a left margin, so the first sits at the
            // left edge.
            if(i != 0){
                lp.leftMargin = spaceLength;
                stage.setLayoutParams(lp);
            }

            addView(stage);
        }
    }

    public final void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    public final void setStages(List<String> stages) {
        if(stages != null && stages.size() > 0){
            this.stageNames = stages;
            this.count = stageNames.size();
            // The views of an earlier call make way, so a later list shows its own names and count.
            if(initialized){
                removeAllViews();
            }
            buildStages();
            initialized = true;
        }
    }

    public final void selectStage(int index) {
        for (int i = 0; i < count; i++) {
            if (i < count) {
                LinearLayout stage = (LinearLayout) getChildAt(i);
                stage.getChildAt(0).setSelected(false);
                TextView stageName = (TextView) stage.getChildAt(1);
                stageName.setTextColor(ViewUtils.getColor(R.color.gray_text));
                stageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_view_text_size));
            }
        }
        // Every marker has just been reset to gray; an index at or above count leaves them all in
        // that state.
        if (index < count) {
            LinearLayout stage = (LinearLayout) getChildAt(index);
            stage.getChildAt(0).setSelected(true);
            TextView stageName = (TextView) stage.getChildAt(1);
            stageName.setTextColor(ViewUtils.getColor(R.color.blue_stage));
            stageName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stage_text_size));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(margin, margin, lineLength - margin, margin, linePaint);
    }
}
