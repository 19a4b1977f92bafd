/*
 * Stand-in for the Wear support library's WearableListView, which no registry here serves, built
 * on the served RecyclerView with a vertical LinearLayoutManager. A tap on a row goes to the
 * ClickListener; scrolling goes to the OnScrollListeners; whenever rows are laid out or scrolled,
 * the row nearest the list's centre is told onCenterPosition and the others onNonCenterPosition.
 */
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends RecyclerView {

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        /**
         * This stub never calls onTopEmptyRegionClick, whereas the library's list calls it when a
         * tap lands above its first row.
         */
        void onTopEmptyRegionClick();
    }

    public interface OnScrollListener {
        void onScroll(int scroll);

        void onAbsoluteScrollChange(int scroll);

        void onScrollStateChanged(int scrollState);

        void onCentralPositionChanged(int centralPosition);
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }

    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private ClickListener mClickListener;
    private int mCentralPosition = NO_POSITION;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a plain LinearLayoutManager the rows are not snapped to the centre when a scroll
        // stops, as they are in the library's list; updateCenter only reports which row is
        // nearest.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick((ViewHolder) getChildViewHolder(v));
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCenter(false);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScroll(dy);
            listener.onAbsoluteScrollChange(computeVerticalScrollOffset());
        }
        updateCenter(true);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScrollStateChanged(state);
        }
    }

    private void updateCenter(boolean animate) {
        int center = getHeight() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < nearestDistance) {
                nearest = child;
                nearestDistance = distance;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnCenterProximityListener) {
                if (child == nearest) {
                    ((OnCenterProximityListener) child).onCenterPosition(animate);
                } else {
                    ((OnCenterProximityListener) child).onNonCenterPosition(animate);
                }
            }
        }
        int position = nearest == null ? NO_POSITION : getChildAdapterPosition(nearest);
        if (position != mCentralPosition) {
            mCentralPosition = position;
            for (OnScrollListener listener : mScrollListeners) {
                listener.onCentralPositionChanged(position);
            }
        }
    }
}
