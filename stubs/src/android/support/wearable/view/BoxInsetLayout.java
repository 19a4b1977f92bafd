/*
 * Stand-in for the Wear support library's BoxInsetLayout, which no registry here serves: a
 * FrameLayout that, on a round screen, keeps its children inside the square the circle holds.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoxInsetLayout extends FrameLayout {

    public BoxInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().isScreenRound()) {
            int inset = (int) (MeasureSpec.getSize(widthMeasureSpec) * (1 - Math.sqrt(0.5)) / 2);
            setPadding(inset, inset, inset, inset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
