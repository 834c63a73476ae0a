/*
 * Provides a RecyclerView adapter base whose holders wrap a single cell view. Binding routes taps
 * and long presses on that view to overridable position callbacks. The listeners are set only in
 * this onBindViewHolder, so a subclass override must call super to keep click handling.
 */
package com.lanrevan.superdelivery.presentation.ui.common.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdapter<V extends View> extends RecyclerView.Adapter<BaseAdapter<V>.BaseViewHolder<V>> {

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

    private static final void handleCellClick(BaseAdapter baseAdapter, BaseAdapter.BaseViewHolder baseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(baseAdapter, "this$0");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        // The position is read when the tap happens rather than taken from the bound index, so an
        // item moved since binding reports its current place. It is -1 (RecyclerView.NO_POSITION)
        // while the holder has no position.
        baseAdapter.onAdapterItemClick(baseViewHolder.getBindingAdapterPosition());
    }

    private static final boolean handleCellLongClick(BaseAdapter baseAdapter, BaseAdapter.BaseViewHolder baseViewHolder, View view) {
        Intrinsics.checkNotNullParameter(baseAdapter, "this$0");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        baseAdapter.onAdapterItemLongClick(baseViewHolder.getBindingAdapterPosition());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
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
