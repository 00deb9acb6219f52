// Stand-in for CommonsWare cwac-merge's MergeAdapter (not served by Maven Central): one ListAdapter that
// shows its pieces, added views and adapters, one after another. Written from its callers.
package com.commonsware.cwac.merge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();

    /**
     * Adds a single row showing the view. The view is its own row type and is not selectable.
     */
    public void addView(final View view) {
        pieces.add(new BaseAdapter() {
            public int getCount() { return 1; }
            public Object getItem(int position) { return view; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return view; }
            public boolean areAllItemsEnabled() { return false; }
            public boolean isEnabled(int position) { return false; }
        });
        notifyDataSetChanged();
    }

    /**
     * Adds every row of the adapter; its changes are passed on as changes of this adapter.
     */
    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            public void onChanged() { notifyDataSetChanged(); }
            public void onInvalidated() { notifyDataSetInvalidated(); }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) count += piece.getCount();
        return count;
    }

    /** The piece that holds the row; position is made relative to it in offset[0]. */
    private ListAdapter pieceAt(int position, int[] offset) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                offset[0] = position;
                return piece;
            }
            position -= piece.getCount();
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] at = new int[1];
        return pieceAt(position, at).getItem(at[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) count += piece.getViewTypeCount();
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int base = 0;
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                int type = piece.getItemViewType(position);
                return type < 0 ? type : base + type;
            }
            position -= piece.getCount();
            base += piece.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = new int[1];
        return pieceAt(position, at).isEnabled(at[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = new int[1];
        return pieceAt(position, at).getView(at[0], convertView, parent);
    }
}
