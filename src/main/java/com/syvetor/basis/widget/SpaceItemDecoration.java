package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: {@code space} between items, {@code edge} before the first and after the last,
 * {@code vertical} above and below each.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int edge;
    private final int vertical;

    public SpaceItemDecoration(int space, int edge) {
        this(space, edge, 0);
    }

    public SpaceItemDecoration(int space, int edge, int vertical) {
        this.space = space;
        this.edge = edge;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edge : space / 2;
        outRect.right = position == count - 1 ? edge : space / 2;
        outRect.top = vertical;
        outRect.bottom = vertical;
    }
}
