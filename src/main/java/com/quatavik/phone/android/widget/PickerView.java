/*
 * Draws a vertical wheel of strings that the user drags to pick one. The list itself is rotated as
 * the finger moves, so selectedPosition stays fixed while items cycle through it, and moveOffset
 * holds the leftover drag in pixels. Each row's text size and opacity shrink with its distance
 * from the center. On release a ScrollTask built with the handler runs every 10 ms, the handler
 * eases the offset back to zero, and the listener then gets the selected string.
 */
package com.quatavik.phone.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatavik.phone.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.OnSelectListener;
import unnamed.ScrollTask;
import unnamed.ViewUtils;

public class PickerView extends View {

    static {
        String tag = PickerView.class.getSimpleName();
    }

    private Paint paint;

    /** 选中的是第几个项目 */
    int selectedPosition;
    /** 数据源 */
    List<String> items;
    /** 最大显示文字大小 */
    private float maxTextSize = getResources().getDimension(R.dimen.font_5);
    /** 最小显示文字大小 */
    private float minTextSize = getResources().getDimension(R.dimen.font_4);
    /** 最大文字不透明度 */
    private float maxAlpha = 255;
    /** 最小文字不透明度 */
    private float minAlpha = 76.5f;
    /** 文字颜色 */
    private int textColor = ViewUtils.getColor2(R.color.blue);
    /** 滑动的距离 */
    float moveOffset = 0;
    /** 手指最新的屏幕坐标 */
    private float lastY;
    /** 是否已测量 */
    private boolean measured = false;
    /** 计时器 */
    private Timer timer;
    /** 处理数字滚动的handler */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        private PickerView picker = PickerView.this;

        @Override
        public void handleMessage(Message msg) {
            // Each message moves the offset 2 pixels toward zero and snaps it to zero once it is
            // within 2, so 7 goes 5, 3, 1, 0.
            if (Math.abs(picker.moveOffset) < 2) {
                picker.moveOffset = 0;
                // The listener fires only while a task is live. A release with no offset, or a new
                // touch that cancelled the task, reports nothing, and any message arriving
                // afterwards only redraws.
                if (picker.scrollTask != null) {
                    picker.scrollTask.cancel();
                    picker.scrollTask = null;

                    if (picker.onSelectListener != null) {
                        picker.onSelectListener.onSelect(picker.items.get(picker.selectedPosition));
                    }
                }
            } else {
                picker.moveOffset = picker.moveOffset
                        - picker.moveOffset / Math.abs(picker.moveOffset) * 2;
            }
            picker.invalidate();
        }
    };
    /** 滚动任务 */
    ScrollTask scrollTask;
    /** 数字选择监听 */
    OnSelectListener onSelectListener;
    /** 视图控制 */
    private int viewHeight;
    private int viewWidth;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 缩放比例 = 1 - (offset / viewHeight)^2，最小为0
    private static float computeScale(float viewHeight, float offset) {
        final float scale = (float) (1 - Math.pow(
                offset / viewHeight, 2));
        // Offsets larger than the quarter height would make the result negative, so those rows
        // clamp to minimum size and opacity. With a quarter height of 100, an offset of 50 gives 1
        // - 0.25 = 0.75.
        if (scale < 0) {
            return 0;
        }
        return scale;
    }

    // 绘制被选中的项目上面和下面的项目
    private void drawItem(Canvas canvas, int i, int direction) {
        // Rows sit 2.3 minimum text sizes apart. Direction -1 places rows above the selection and
        // +1 below, and in both cases y shifts by moveOffset, so every row follows the finger
        // together.
        float offset = i * 2.3f * minTextSize + direction * moveOffset;
        float scale = computeScale(viewHeight / 4f, offset);
        paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float y = (float) (viewHeight / 2d + direction * offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom, top being negative, centers the
        // glyphs on y rather than setting their baseline there.
        y = (float) (y - (fmi.bottom / 2d + fmi.top / 2d));

        canvas.drawText(items.get(selectedPosition + direction * i), (float) (viewWidth / 2d), y,
                paint);
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    /** 向上移动一项 */
    private void shiftUp() {
        // Every remaining index drops by one, which lets an upward drag or a recentering bring a
        // later item into the selected slot.
        String str = items.get(0);
        items.remove(0);
        items.add(str);
    }

    /** 向下移动一项 */
    private void shiftDown() {
        String str = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, str);
    }

    public final String getSelectedItem() {
        return items.get(selectedPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until onMeasure runs, the view size is unknown, so nothing is drawn.
        if (measured) {
            // 先绘制选中的text再往上往下扩散绘制
            float scale = computeScale(viewHeight / 4f, moveOffset);
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

            float x = (float) (viewWidth / 2d);
            // 控制选中项目的y坐标同手势的滑动距离相同
            float y = (float) (viewHeight / 2d + moveOffset);
            // 根据Baseline修正
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            y = (float) (y - (fmi.bottom / 2d + fmi.top / 2d));
            canvas.drawText(items.get(selectedPosition), x, y, paint);

            for (int i = 1; selectedPosition - i >= 0; i++) {
                drawItem(canvas, i, -1);
            }
            for (int i = 1; selectedPosition + i < items.size(); i++) {
                drawItem(canvas, i, 1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text sizes follow the measured height and replace the dimension values read at
        // construction. A 400-pixel view gives 100 and 50 pixel text, so rows are 115 pixels
        // apart.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 根据视图高度计算字体大小
        maxTextSize = viewHeight / 4f;
        minTextSize = maxTextSize / 2f;

        measured = true;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps parent scroll containers from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // A new touch halts any settling animation, so the wheel stops under the finger.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += (event.getY() - lastY);
                // Past half a row, the list rotates one step and the offset moves back by a full
                // row, which keeps it near zero. With 115-pixel rows, an offset of 60 becomes -55
                // after shiftDown.
                if (moveOffset > minTextSize * 2.3f / 2f) {
                    shiftDown();
                    moveOffset -= minTextSize * 2.3f;
                } else if (moveOffset < -minTextSize * 2.3f / 2f) {
                    shiftUp();
                    moveOffset += minTextSize * 2.3f;
                }
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起手后调整位置
                if (Math.abs(moveOffset) < 0.0001) {
                    moveOffset = 0;
                    break;
                }
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @param data 数据
     */
    public void setData(List<String> data) {
        // Appends to the current items instead of replacing them, and puts the selection at the
        // middle index of data, such as index 2 for five strings.
        items.addAll(data);
        // 初始化显示的数据位置
        selectedPosition = data.size() / 2;
        invalidate();
    }

    /**
     * Replaces the items with the decimal strings from ageStart to ageEnd inclusive. For example,
     * 18 to 60 gives 43 items with "39" selected at index 21.
     */
    public void setNumRange(int ageStart, int ageEnd) {
        List<String> list = new ArrayList<>();
        for (int i = ageStart; i <= ageEnd; i++) {
            list.add(String.valueOf(i));
        }
        items = list;
        // 初始化显示的数据位置
        selectedPosition = list.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Rotates the list until the chosen item sits at index size / 2, leaving rows on both sides.
     * With five items and index 4, off is 2 - 4 = -2, and two shiftUp calls bring the item to
     * index 2.
     */
    public void setSelectedIndex(int desIndex) {
        this.selectedPosition = desIndex;

        int off = items.size() / 2 - selectedPosition;
        if (off < 0) {
            for (int i = 0; i < -off; i++) {
                shiftUp();
                selectedPosition--;
            }
        } else if (off > 0) {
            for (int i = 0; i < off; i++) {
                shiftDown();
                selectedPosition++;
            }
        }

        invalidate();
    }

    public void setSelectedItem(String selected) {
        int i;
        // When nothing matches, the loop ends with i equal to items.size(), and that value is
        // passed on.
        for (i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selected)) {
                setSelectedIndex(i);
                return;
            }
        }

        setSelectedIndex(i);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(this.textColor);
    }
}
