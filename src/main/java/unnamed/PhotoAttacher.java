package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * Zoom state of a PhotoDraweeView. It takes the view's touches: two fingers scale the picture
 * (1x to 3x) around their focus, one finger drags a zoomed picture, a single tap goes to the tap
 * callback. matrix holds the zoom and drag and is drawn over the picture as Fresco fits it; the
 * picture's fitted rect, from imageWidth and imageHeight, keeps a drag within its edges.
 */
public final class PhotoAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    public int imageWidth = -1;
    public int imageHeight = -1;
    public final Matrix matrix = new Matrix();
    private final RectF baseRect = new RectF();
    private final DraweeView<GenericDraweeHierarchy> draweeView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PhotoTapCallback tapListener;

    public PhotoAttacher(DraweeView<GenericDraweeHierarchy> view) {
        draweeView = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / getScale(), Math.min(detector.getScaleFactor(), MAX_SCALE / getScale()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
                return true;
            }
        });
    }

    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return draweeView;
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public void setOnPhotoTapListener(PhotoTapCallback listener) {
        tapListener = listener;
    }

    /**
     * Fits imageWidth x imageHeight into the view, centred, as the picture is shown unzoomed.
     */
    public void updateBaseMatrix() {
        float width = draweeView.getWidth(), height = draweeView.getHeight();
        if (imageWidth > 0 && imageHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min(width / imageWidth, height / imageHeight);
            float w = imageWidth * scale, h = imageHeight * scale;
            baseRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        checkBounds();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // a zoomed picture keeps the drag from the pager around it
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture over the view: centred along a side where it is smaller than the view,
     * with no gap at the edges where it is larger.
     */
    private void checkBounds() {
        float width = draweeView.getWidth(), height = draweeView.getHeight();
        RectF rect = baseRect.isEmpty() ? new RectF(0, 0, width, height) : new RectF(baseRect);
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, width), shift(rect.top, rect.bottom, height));
        draweeView.invalidate();
    }

    private static float shift(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        return end < size ? size - end : 0;
    }
}
