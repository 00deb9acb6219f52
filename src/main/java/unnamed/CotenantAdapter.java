/*
 * Shows cotenants in a ListView as rows that hold only a favicon. The list is kept by reference,
 * not copied, so getCount and getView read its current contents. Positions double as item ids.
 * getView loads each favicon URL into the row's drawee view.
 */
package unnamed;

import com.quatavik.phone.android.R;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.bean.Cotenant;

import java.util.List;

public final class CotenantAdapter extends BaseAdapter {

    private List<Cotenant> cotenants;

    public CotenantAdapter(List<Cotenant> cotenants) {
        this.cotenants = cotenants;
    }

    private Cotenant getCotenant(int position) {
        return cotenants.get(position);
    }

    @Override
    public final int getCount() {
        return cotenants.size();
    }

    @Override
    public final Object getItem(int position) {
        return getCotenant(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled convertView is reused, so the layout is inflated only when the ListView has
        // nothing to recycle.
        if (v == null) {
            v = View.inflate(ViewUtils.getContext(), 2130903208, null);
        }
        SimpleDraweeView favicon = AppUtils.findView(v, R.id.item_cotenant_favicon);
        String faviconUrl = getCotenant(position).getFavicon();
        // TextUtils.isEmpty is true for both null and empty text, so neither case reaches
        // Uri.parse.
        if (!TextUtils.isEmpty(faviconUrl)) {
            favicon.setImageURI(Uri.parse(faviconUrl));
        }
        return v;
    }
}
