// Stand-in for androidx's RecyclerView: builds, binds and lays out a row for every adapter item
// (linear, or grid with its span count), with item decorations, and scrolls along its
// orientation. Any notify call rebinds the rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item gets its own view at once and none is recycled, unlike the library, which builds only
 * the rows on screen.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final State state = new State();
    private float lastTouch;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Has no effect here.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return decorations.get(index);
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    /**
     * Puts the item at the start edge, where the library's scrolls only as far as needed to show
     * it.
     */
    public void scrollToPosition(int position) {
        ViewHolder holder = findViewHolderForLayoutPosition(position);
        if (holder != null) {
            scrollTo(horizontal() ? holder.itemView.getLeft() : 0, horizontal() ? 0 : holder.itemView.getTop());
        }
    }

    /**
     * Returns any item in range since all are built; the library's gives null for items without a
     * laid-out view.
     */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = createBoundHolder(adapter, this, i);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    /**
     * Creates and binds the holder of one item (this RecyclerView and the ViewPager2 stand-in).
     */
    @SuppressWarnings("unchecked")
    public static ViewHolder createBoundHolder(Adapter adapter, ViewGroup parent, int position) {
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        holder.position = position;
        holder.itemViewType = adapter.getItemViewType(position);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean horizontal() {
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).orientation == HORIZONTAL;
    }

    private Rect offsets(View child) {
        Rect total = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, child, this, state);
            total.left += rect.left;
            total.top += rect.top;
            total.right += rect.right;
            total.bottom += rect.bottom;
        }
        return total;
    }

    /**
     * Like RecyclerView's layout pass, this reads the adapter's count again, so items added
     * without a notify call show once the list is laid out.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter != null && layoutManager != null && holders.size() != adapter.getItemCount()) {
            rebuild();
        }
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int spans = spanCount();
        int usedMain = 0;
        int usedCross = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            LayoutParams lp = child.getLayoutParams();
            if (horizontal()) {
                int hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - o.top - o.bottom),
                        MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width), hSpec);
                usedMain += child.getMeasuredWidth() + o.left + o.right;
                usedCross = Math.max(usedCross, child.getMeasuredHeight() + o.top + o.bottom);
            } else {
                int cell = width / spans - o.left - o.right;
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell), lp.width == LayoutParams.WRAP_CONTENT && spans == 1
                                ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + o.top + o.bottom);
                if (i % spans == spans - 1 || i == getChildCount() - 1) {
                    usedMain += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        int contentW = (horizontal() ? usedMain : width) + getPaddingLeft() + getPaddingRight();
        int contentH = (horizontal() ? usedCross : usedMain) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentW, widthSpec), resolveSize(contentH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / spans;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            if (horizontal()) {
                child.layout(x + o.left, y + o.top, x + o.left + child.getMeasuredWidth(), y + o.top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + o.left + o.right;
            } else {
                int left = getPaddingLeft() + (i % spans) * cell + o.left;
                child.layout(left, y + o.top, left + child.getMeasuredWidth(), y + o.top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + o.top + o.bottom);
                if (i % spans == spans - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        }
    }

    /**
     * Margins from XML are kept but never added in measure or layout, unlike the library's layout
     * managers.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Never intercepts, so children that take touches get drags first; the library's intercepts
     * once a drag passes the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouch = horizontal() ? event.getX() : event.getY();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float now = horizontal() ? event.getX() : event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Scrolls only with the finger's motion; there is no fling afterwards as in the
            // library.
            scrollBy((int) (lastTouch - now));
        }
        lastTouch = now;
        return true;
    }

    private void scrollBy(int delta) {
        if (horizontal()) {
            int max = Math.max(0, getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() - getWidth());
            scrollTo(Math.max(0, Math.min(max, getScrollX() + delta)), 0);
        } else {
            int max = Math.max(0, getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + delta)));
        }
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class ItemAnimator {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getItemCount() {
            return recyclerView != null && recyclerView.adapter != null ? recyclerView.adapter.getItemCount() : 0;
        }

        /**
         * Always false here, even for a linear manager, whereas the library's LinearLayoutManager
         * answers by its orientation.
         */
        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }
    }

    public abstract static class AdapterDataObserver {
        public abstract void onChanged();
    }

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

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        /**
         * Creates fresh holders for every row, so views from before the call leave the list; the
         * library's rebinds only that item.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }
    }
}
