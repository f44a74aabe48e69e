/*
 * Item decoration that reserves space under each RecyclerView child and paints a divider there,
 * either from a drawable (the theme's list divider or a given resource) or as a filled rectangle
 * in a given color. The constructors chain down to the two-argument one, which checks the
 * orientation and loads the theme drawable; the later ones then replace the height, drawable,
 * paint or side padding. onDraw picks one of two drawing loops by orientation, and each loop walks
 * the children currently attached.
 */
package com.syvetor.drama.review.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

/**
 * RecyclerView 中间的分隔线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Single-attribute array, so obtainStyledAttributes returns the theme's list divider at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    private int mOrientation;

    /**
     * Divider thickness in pixels; it stays 2 unless a later constructor replaces it.
     */
    private int mDividerHeight = 2;
    private Paint mPaint;

    private int mDividerPaddingLeft = 0;
    private int mDividerPaddingRight = 0;

    /**
     * Rejects any orientation other than the two LinearLayoutManager constants. The TypedArray is
     * recycled right after the read so it is not held.
     */
    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableRes) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        // The thickness comes from the drawable, so a drawable with no intrinsic height gives -1
        // here.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerPaddingLeft, int dividerPaddingRight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor);

        mDividerPaddingLeft = dividerPaddingLeft;
        mDividerPaddingRight = dividerPaddingRight;
    }

    /**
     * @param dividerHeight 分割线高度,单位为px
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // mDivider keeps the theme drawable from the chained constructor, so both may be drawn;
        // the paint rectangle lands on top because it is drawn second.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets mDividerHeight pixels below it, whatever the orientation, and no space
        // on the other sides.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Used for vertical lists: each line spans the parent's width inside its padding and the extra
     * side paddings, and starts below the child's bottom margin. For example, width 1080, no
     * parent padding, side paddings of 48 and height 2, with a child bottom of 200, give the rect
     * 48, 200, 1032, 202.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft() + mDividerPaddingLeft;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Used for horizontal lists: a strip mDividerHeight wide sits right of each child's right
     * margin and runs the parent's padded height. The side paddings are not applied here.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
