/*
 * Stand-in for the Wear support library's WatchViewStub, which no registry here serves. It reads
 * app:rectLayout and app:roundLayout, inflates the round one on a round screen and the rect one
 * otherwise once it is attached, and then tells its OnLayoutInflatedListener.
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private final int mRectLayout;
    private final int mRoundLayout;
    private OnLayoutInflatedListener mListener;
    private boolean mInflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        String pkg = context.getPackageName();
        // Ascending ids, as obtainStyledAttributes wants them.
        int[] styleable = {
                getResources().getIdentifier("rectLayout", "attr", pkg),
                getResources().getIdentifier("roundLayout", "attr", pkg)};
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        mRectLayout = a.getResourceId(0, 0);
        mRoundLayout = a.getResourceId(1, 0);
        a.recycle();
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mInflated) {
            return;
        }
        mInflated = true;
        boolean round = getResources().getConfiguration().isScreenRound();
        LayoutInflater.from(getContext()).inflate(round ? mRoundLayout : mRectLayout, this);
        if (mListener != null) {
            mListener.onLayoutInflated(this);
        }
    }
}
