/*
 * Item decorations that reserve space around RecyclerView cells by filling outRect in
 * getItemOffsets. They cover a divider with no gap after the trailing item, horizontal spacing
 * that splits a margin between neighbours and mirrors for right-to-left, a variant that centres a
 * lone item, and vertical spacing above every item but the first. Layout direction is read from
 * LocalizationManager once at construction, so an existing decoration won't follow a later locale
 * change.
 */
package com.lanrevan.superdelivery.presentation.ui.common.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sizes.Dimension;

public final class RecyclerViewDecorations {

    public static final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private Dimension dimension;
        private int numberOfColumns;
        private Integer[] spacing;
        private int spacingOffSet;

        public GridSpacingItemDecoration(Dimension dimension) {
            Intrinsics.checkNotNullParameter(dimension, "dimension");
            throw null;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
    }

    /**
     * Keeps DividerItemDecoration's per-item divider space but clears it for the item at the
     * trailing end, so the list ends without a gap.
     */
    public static final class NoLastItemDividerDecorator extends DividerItemDecoration {
        private final Context context;
        private final boolean isRtl;
        /**
         * 0 is RecyclerView.HORIZONTAL, and only that value triggers the right-to-left check
         * below.
         */
        private final int orientation;

        public NoLastItemDividerDecorator(Context context, int orientation, LocalizationManager localizationManager) {
            super(context, orientation);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
            this.context = context;
            this.orientation = orientation;
            this.isRtl = localizationManager.isRTL();
        }

        public final Context getContext() {
            return this.context;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // The superclass fills rect with the divider's thickness first, and this method can
            // only clear it.
            super.getItemOffsets(rect, view, recyclerView, state);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter lastPosition is -1, the same as NO_POSITION, so a view without a
            // position then loses its divider space.
            int lastPosition = (adapter != null ? adapter.getItemCount() : 0) - 1;
            // In a right-to-left horizontal list the trailing item is the first one
            boolean isTrailingItem = (this.orientation == 0 && this.isRtl) ? childAdapterPosition == 0 : childAdapterPosition == lastPosition;
            if (isTrailingItem) {
                rect.setEmpty();
            }
        }
    }

    /**
     * Splits margin between adjacent items and gives no space at the outer edges of the first and
     * last items, so the items sit flush with the list ends.
     */
    public static class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfMargin;
        private final boolean isRtl;

        public HorizontalSpaceItemDecoration(LocalizationManager localizationManager, int margin) {
            Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
            this.isRtl = localizationManager.isRTL();
            // Integer division: a margin of 15 gives 7 per side, so neighbours end up 14 apart.
            this.halfMargin = margin / 2;
        }

        public HorizontalSpaceItemDecoration(LocalizationManager localizationManager, int margin, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            // When bit 2 of defaultsMask is set, margin is ignored and 0 is used.
            this(localizationManager, (defaultsMask & 2) != 0 ? 0 : margin);
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int left;
            int right = 0;
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION, and such a view gets no offsets set here.
            if (childAdapterPosition == -1) {
                return;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter isLast stays false.
            boolean isLast = adapter != null && childAdapterPosition == adapter.getItemCount() - 1;
            boolean isFirst = childAdapterPosition == 0;
            boolean rtl = this.isRtl;
            // In right-to-left order the last item sits at the left edge, and in left-to-right the
            // first one does. Example with three items, margin 16, left-to-right: item 0 gets 0
            // left and 8 right, item 1 gets 8 and 8, item 2 gets 8 and 0.
            if (rtl) {
                left = isLast ? 0 : this.halfMargin;
            } else {
                left = isFirst ? 0 : this.halfMargin;
            }
            rect.left = left;
            // This mirrors the left side. A single item is both first and last, so it gets 0 on
            // both sides in either direction.
            if (rtl) {
                if (!isFirst) {
                    right = this.halfMargin;
                }
            } else if (!isLast) {
                right = this.halfMargin;
            }
            rect.right = right;
        }
    }

    /**
     * Centres the item when the adapter holds exactly one, and otherwise falls back to the
     * inherited half-margin spacing.
     */
    public static final class SingleCenterHorizontalSpaceItemDecoration extends HorizontalSpaceItemDecoration {
        private final int cellWidth;
        private final int effectiveWidth;

        public SingleCenterHorizontalSpaceItemDecoration(LocalizationManager localizationManager, int margin, int effectiveWidth, int cellWidth) {
            super(localizationManager, margin);
            Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
            this.effectiveWidth = effectiveWidth;
            this.cellWidth = cellWidth;
        }

        public SingleCenterHorizontalSpaceItemDecoration(LocalizationManager localizationManager, int margin, int effectiveWidth, int cellWidth, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            this(localizationManager, (defaultsMask & 2) != 0 ? 0 : margin, effectiveWidth, cellWidth);
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() == 1) {
                // Each side gets half the spare width: effectiveWidth 360 and cellWidth 200 give
                // 80 left and 80 right. If cellWidth exceeds effectiveWidth, the offsets go
                // negative.
                rect.left = (this.effectiveWidth - this.cellWidth) / 2;
                rect.right = (this.effectiveWidth - this.cellWidth) / 2;
                return;
            }
            super.getItemOffsets(rect, view, recyclerView, state);
        }
    }

    /**
     * Puts margin above every item except the first, so there is no gap at the top of the list.
     */
    public static final class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int margin;

        public VerticalSpaceItemDecoration(int margin) {
            this.margin = margin;
        }

        public VerticalSpaceItemDecoration(int margin, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of defaultsMask replaces margin with 0. The no-argument constructor sets that
            // bit, so it adds no spacing.
            this((defaultsMask & 1) != 0 ? 0 : margin);
        }

        public VerticalSpaceItemDecoration() {
            this(0, 1, null);
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition == -1) {
                return;
            }
            // Only the top offset is written, so space appears between rows and never below the
            // last one.
            rect.top = childAdapterPosition == 0 ? 0 : this.margin;
        }
    }
}
