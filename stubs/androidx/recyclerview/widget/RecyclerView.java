/*
 * Stand-in for AndroidX's RecyclerView: at its next layout it holds one bound view per item of its
 * adapter, in a line of its layout manager's orientation; a data change rebuilds them. A finger
 * dragged along the line scrolls it, within its items; a tap still reaches the item under it.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Unlike the real RecyclerView, which extends ViewGroup, this stub is a LinearLayout, so
 * LinearLayout measures and places its item views.
 */
public class RecyclerView extends LinearLayout {
    private LinearLayoutManager layoutManager;
    private Adapter<?> adapter;
    private boolean stale;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        dataChanged();
    }

    void dataChanged() {
        stale = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stale) {
            stale = false;
            setOrientation(layoutManager.orientation);
            removeAllViews();
            adapter.fill(this);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /** Follows the finger along the line once it has moved past the touch slop; true from then on. */
    private boolean drag(MotionEvent event) {
        float position = getOrientation() == HORIZONTAL ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = position;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging |= Math.abs(position - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dragging) {
                scrollAlong(lastTouch - position);
                lastTouch = position;
            }
        }
        return dragging;
    }

    private void scrollAlong(float distance) {
        View last = getChildAt(getChildCount() - 1);
        if (last == null) {
            return;
        }
        if (getOrientation() == HORIZONTAL) {
            scrollTo(within(getScrollX() + distance, last.getRight() - getWidth()), 0);
        } else {
            scrollTo(0, within(getScrollY() + distance, last.getBottom() - getHeight()));
        }
    }

    private static int within(float offset, int end) {
        return (int) Math.max(0, Math.min(offset, end));
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }

        /**
         * Creates and binds a view for every item at once, always with view type 0; the real
         * RecyclerView asks getItemViewType and creates views only for visible items, recycling
         * them as it scrolls.
         */
        void fill(RecyclerView parent) {
            for (int position = 0; position < getItemCount(); position++) {
                VH holder = onCreateViewHolder(parent, 0);
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
