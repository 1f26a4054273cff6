/*
 * Stand-in for AndroidX's RecyclerView (served only as an AAR): a vertical list that binds one view
 * holder per item of its Adapter, and rebinds on the adapter's change notices.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout list;
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recycler = this;
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < list.getChildCount()) {
            final View child = list.getChildAt(position);
            post(() -> scrollTo(0, child.getTop()));
        }
    }

    @SuppressWarnings("unchecked")
    void rebind() {
        if (adapter == null) return;
        int count = adapter.getItemCount();
        while (list.getChildCount() > count) list.removeViewAt(list.getChildCount() - 1);
        for (int position = 0; position < count; position++) {
            ViewHolder holder;
            if (position < list.getChildCount()) {
                holder = (ViewHolder) list.getChildAt(position).getTag();
            } else {
                // The view type is always 0 here, where AndroidX asks getItemViewType; and one
                // view is kept per item, where AndroidX keeps views only for visible items.
                holder = adapter.onCreateViewHolder(list, 0);
                holder.itemView.setTag(holder);
                list.addView(holder.itemView);
            }
            adapter.onBindViewHolder(holder, position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Like RecyclerView's, the rebinding happens on a later layout pass, not at once. */
        public final void notifyDataSetChanged() {
            final RecyclerView view = recycler;
            if (view != null) view.post(view::rebind);
        }

        public final void notifyItemRangeInserted(int position, int count) {
            // Every range notice rebinds the whole list, where AndroidX updates only the named
            // range.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int position, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int position, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int from, int to) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
