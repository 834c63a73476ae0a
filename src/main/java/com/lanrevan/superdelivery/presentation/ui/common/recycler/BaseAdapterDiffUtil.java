/*
 * Gives the same cell holder and click routing as a plain adapter, but built on ListAdapter. Items
 * arrive through submitList, and the supplied DiffUtil.ItemCallback decides which rows change.
 * onBindViewHolder attaches listeners that forward the holder's current position to overridable
 * hooks, so subclasses that override binding must call super to keep them.
 */
package com.lanrevan.superdelivery.presentation.ui.common.recycler;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdapterDiffUtil<T, V extends View> extends ListAdapter<T, BaseAdapterDiffUtil<T, V>.BaseViewHolder<V>> {

    /**
     * Here T names the cell view type and is separate from the outer class's item type T.
     */
    public final class BaseViewHolder<T extends View> extends RecyclerView.ViewHolder {
        private final T cellView;

        public BaseViewHolder(T cellView) {
            super(cellView);
            Intrinsics.checkNotNullParameter(cellView, "cellView");
            this.cellView = cellView;
        }

        public final T getCellView() {
            return this.cellView;
        }
    }

    private static final void handleCellClick(BaseAdapterDiffUtil baseAdapterDiffUtil, BaseAdapterDiffUtil.BaseViewHolder baseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(baseAdapterDiffUtil, "this$0");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        // The position is read at tap time, so it follows moves made by later submitList diffs. It
        // is -1 if the holder no longer has a position.
        baseAdapterDiffUtil.onAdapterItemClick(baseViewHolder.getBindingAdapterPosition());
    }

    private static final boolean handleCellLongClick(BaseAdapterDiffUtil baseAdapterDiffUtil, BaseAdapterDiffUtil.BaseViewHolder baseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(baseAdapterDiffUtil, "this$0");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        baseAdapterDiffUtil.onAdapterItemLongClick(baseViewHolder.getBindingAdapterPosition());
        // True consumes the event, so a long press doesn't also fire a click.
        return true;
    }

    public BaseAdapterDiffUtil(DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
        Intrinsics.checkNotNullParameter(diffUtil, "diffUtil");
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<V> baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        baseViewHolder.getCellView().setOnClickListener(view -> handleCellClick(this, baseViewHolder, view));
        baseViewHolder.getCellView().setOnLongClickListener(view -> handleCellLongClick(this, baseViewHolder, view));
    }

    public void onAdapterItemClick(int i) {
    }

    public void onAdapterItemLongClick(int i) {
    }
}
