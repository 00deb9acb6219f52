/*
 * Feeds a photo picker grid. Position 0 is a take-picture cell, and every later position shows one
 * local image path, shifted down by one. Photo cells are decoded at a reduced size through the
 * image pipeline. Callers assign the two public listener fields: one is told when a photo's select
 * area is tapped, the other each time a photo cell is bound, so the caller can restore per-photo
 * state on recycled cells.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.List;

public final class ImagePickerAdapter extends BaseAdapter {
    /**
     * Both listeners are optional; each is checked for null before use.
     */
    public OnPicSelectListener listener;
    public OnPicBindListener bindListener;
    private Context context;
    private List<String> paths;

    public ImagePickerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        // The extra slot is the camera cell, so an empty path list still yields 1 item.
        return paths.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the take-picture type. Distinct type ordinals make the list recycle
        // each layout only into cells of the same type.
        return position == 0 ? ItemType.TAKE_PIC.ordinal() : ItemType.SELECT_PIC.ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemType type = ItemType.valueOf(getItemViewType(position));
        View view = convertView;
        switch (type) {
            case TAKE_PIC:
                if (view == null) {
                    view = View.inflate(context, 2130903203, null);
                }
                // The camera cell is tagged with its type so code holding the view can recognise
                // it.
                view.setTag(ItemType.TAKE_PIC);
                break;
            case SELECT_PIC:
                if (view == null) {
                    view = View.inflate(context, 2130903201, null);
                }
                final SimpleDraweeView iv = AppUtils.findView(view, R.id.iv);
                LinearLayout selectLayout = AppUtils.findView(view, R.id.select_layout);
                final IconTextView deletePic = AppUtils.findView(view, R.id.delete_pic);
                // Grid positions are one ahead of the paths; for example, position 3 shows
                // paths.get(2).
                final int index = position - 1;
                String path = paths.get(index);
                iv.setTag(path);
                // The 120 dp square resize makes the pipeline decode a downscaled bitmap rather
                // than the full photo.
                ImageRequest req = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path)).setResizeOptions(new ResizeOptions
                        (ViewUtils.dipToPx(120), ViewUtils.dipToPx(120))).build();
                PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) AppUtils.controllerBuilderSupplier.get().setImageRequest(req);
                // Passing the current controller lets the drawee reuse it when a recycled cell is
                // rebound.
                builder = (PipelineDraweeControllerBuilder) builder.setOldController(iv.getController());
                iv.setController(builder.build());
                // the listener is read at click time, so it may be set after binding
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPicSelected(index, deletePic, iv);
                        }
                    }
                });
                // Called on every bind, including rebinds while scrolling, with the same index the
                // select listener uses.
                if (bindListener != null) {
                    bindListener.onPicBind(index, deletePic, iv);
                }
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every ordinal that getItemViewType can return.
        return ItemType.values().length;
    }
}
