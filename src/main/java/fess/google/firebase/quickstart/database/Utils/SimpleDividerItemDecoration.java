/*
 * After the rows are drawn, draws a light-gray line along the bottom edge of each visible row
 * except the last. Each line spans the list's width inside its left and right padding.
 */
package fess.google.firebase.quickstart.database.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line between the rows of a list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        // Stroke width equals the display density, which is one dp in pixels; for example, 2 on a
        // density-2 screen.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stopping at getChildCount() - 1 leaves the last visible child without a line: with 3
        // children, lines go under children 0 and 1 only.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawLine(left, child.getBottom(), right, child.getBottom(), paint);
        }
    }
}
