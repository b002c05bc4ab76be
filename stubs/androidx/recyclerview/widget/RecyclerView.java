// Stand-in for androidx RecyclerView (not served): a vertical list that makes and binds one view holder per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every item of its adapter, top to bottom, each in a view holder made and bound by the
 * adapter (no recycling). It scrolls vertically and tells its scroll listeners of every scroll.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private int pendingScrollPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        dataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The manager is only stored: this stub never asks it to measure or place anything, unlike
        // androidx RecyclerView, which hands both jobs to its LayoutManager.
        this.layoutManager = layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every position of a bound item gives its holder here, even one scrolled far out of view;
        // androidx RecyclerView gives null for an item that has no view laid out at the moment.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /**
     * Scrolls the least distance that shows the item whole (at the next layout if one is due).
     */
    public void scrollToPosition(int position) {
        if (isLayoutRequested()) {
            pendingScrollPosition = position;
            return;
        }
        View itemView = holders.get(position).itemView;
        if (itemView.getTop() < getScrollY()) {
            scrollTo(0, itemView.getTop());
        } else if (itemView.getBottom() > getScrollY() + getHeight()) {
            scrollTo(0, itemView.getBottom() - getHeight());
        }
    }

    /** Keeps the scroll between the top and the point where the last item's bottom shows. */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only onScrolled is called, on any change of the scroll position. This stub never calls
        // onScrollStateChanged, which androidx RecyclerView calls as a drag or fling starts and
        // settles.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /** What canScrollVertically measures against: the height of all items. */
    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        contentHeight = top + getPaddingBottom();
        scrollTo(0, getScrollY());
        if (pendingScrollPosition >= 0) {
            int position = pendingScrollPosition;
            pendingScrollPosition = -1;
            scrollToPosition(position);
        }
    }

    /** Rebinds the holders whose item view type still fits and makes the others anew. */
    private void dataSetChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            if (position < holders.size() && holders.get(position).itemViewType == adapter.getItemViewType(position)) {
                bind(holders.get(position), position);
            } else {
                if (position < holders.size()) {
                    removeViewAt(position);
                    holders.remove(position);
                }
                insert(position);
            }
        }
        while (holders.size() > count) {
            removeViewAt(count);
            holders.remove(count);
        }
    }

    private void itemRangeChanged(int start, int count) {
        for (int position = start; position < start + count; position++) {
            if (holders.get(position).itemViewType == adapter.getItemViewType(position)) {
                bind(holders.get(position), position);
            } else {
                removeViewAt(position);
                holders.remove(position);
                insert(position);
            }
        }
    }

    private void itemRangeInserted(int start, int count) {
        for (int position = start; position < start + count; position++) {
            insert(position);
        }
        renumber(start + count);
    }

    private void itemRangeRemoved(int start, int count) {
        for (int i = 0; i < count; i++) {
            removeViewAt(start);
            holders.remove(start);
        }
        renumber(start);
    }

    private void insert(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
        holder.itemViewType = viewType;
        holders.add(position, holder);
        addView(holder.itemView, position);
        bind(holder, position);
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    private void renumber(int from) {
        for (int position = from; position < holders.size(); position++) {
            holders.get(position).position = position;
        }
    }

    /**
     * Makes and binds the views of a RecyclerView's items.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Each notify call changes and binds the holders at once, before it returns; androidx
         * RecyclerView queues adapter changes and applies them at its next layout pass.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.itemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.itemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.itemRangeRemoved(position, 1);
            }
        }
    }

    /**
     * One item's view and the adapter position it is bound to.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Places a RecyclerView's items; this stand-in always places them in one vertical column.
     */
    public abstract static class LayoutManager {
    }

    /**
     * Hears of a RecyclerView's scrolling.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
