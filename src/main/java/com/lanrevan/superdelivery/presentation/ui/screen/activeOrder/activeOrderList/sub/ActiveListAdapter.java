/*
 * Shows order summaries in a RecyclerView with two cell types: a SelfPickupItemView for Rider
 * orders and an OrderCellView for all others. New lists enter through submitData into an
 * AsyncListDiffer, which diffs them against the current list and notifies this adapter. Item
 * count, view type and binding all read the differ's current list. A click on any cell looks up
 * the item at the holder's current position and passes it to a settable listener, which starts as
 * a no-op.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.OrderType;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.OrderCellView;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.sub.OrderDiffCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layoutparams.LayoutMargins;
import layoutparams.MarginParams;

import density.DensityUtils;

public final class ActiveListAdapter extends RecyclerView.Adapter<ActiveListAdapter.SelfPickupViewHolder> {
    /**
     * Holds the list that is on screen. Reads by position must go through getCurrentList, because
     * that list is swapped when a diff is applied.
     */
    private final AsyncListDiffer<OrderSummary> differ;
    /**
     * Starts as the shared no-op instance, so a click before setOnItemClickListener is called does
     * nothing instead of failing.
     */
    private Function1<? super OrderSummary, Unit> onItemClickListener;

    /**
     * One holder type serves both cell classes. It only keeps the root view that onBindViewHolder
     * binds.
     */
    public static final class SelfPickupViewHolder extends RecyclerView.ViewHolder {
        private final View cellView;

        public SelfPickupViewHolder(View view) {
            super(view);
            this.cellView = view;
        }

        public final View getCellView() {
            return this.cellView;
        }
    }

    public ActiveListAdapter() {
        // OrderDiffCallback decides which items are the same and whether their contents changed.
        // The differ uses that to send move, insert and change notifications to this adapter,
        // rather than a full refresh.
        AsyncListDiffer<OrderSummary> listDiffer = new AsyncListDiffer<>(this, OrderDiffCallback.INSTANCE.getOrderDiffCallback());
        this.differ = listDiffer;
        this.onItemClickListener = ActiveListAdapter$onItemClickListener$1.INSTANCE;
    }

    /**
     * The ids double as RecyclerView view types. Manual is 0 and Normal is 1.
     */
    public enum ActiveOrderListCellType {
        Manual(0),
        Normal(1);

        private final int id;

        ActiveOrderListCellType(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // An item with OrderType.Rider gets Manual (0), and any other type gets Normal (1).
        // onCreateViewHolder compares viewType against the same ids, so the two methods must
        // change together.
        return this.differ.getCurrentList().get(position).getOrderType() == OrderType.Rider ? ActiveOrderListCellType.Manual.getId() : ActiveOrderListCellType.Normal.getId();
    }

    public final Function1<OrderSummary, Unit> getOnItemClickListener() {
        return (Function1<OrderSummary, Unit>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(Function1<? super OrderSummary, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public final void submitData(List<OrderSummary> list) {
        // No commit callback is given. The diff is worked out off the main thread, so right after
        // this returns, getItemCount can still report the old list.
        this.differ.submitList(list, null);
    }

    // Passes the item at the clicked position to the click listener.
    private static final void onCellClick(ActiveListAdapter adapter, int position, View view) {
        Function1 listener = adapter.onItemClickListener;
        // getAdapterPosition returns NO_POSITION (-1) when the holder has been removed or its
        // position is still pending. Indexing the list with -1 would throw, so such clicks are
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.differ.getCurrentList().get(position);
        listener.invoke(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SelfPickupViewHolder holder, final int position) {
        final OrderSummary orderSummary = this.differ.getCurrentList().get(position);
        View cellView = holder.getCellView();
        // The holder's position is read at click time, not taken from the bound position. If a
        // diff moved the cell after binding, the click still reports the item now at that
        // position. The listener is set again on every bind.
        cellView.setOnClickListener(view -> onCellClick(this, holder.getAdapterPosition(), view));
        // The cell class was fixed by viewType in onCreateViewHolder. A view that is neither class
        // would be left unbound.
        if (cellView instanceof SelfPickupItemView) {
            SelfPickupItemView selfPickupItemView = (SelfPickupItemView) cellView;
            selfPickupItemView.bindData(orderSummary);
        } else if (cellView instanceof OrderCellView) {
            OrderCellView orderCellView = (OrderCellView) cellView;
            orderCellView.bindData(orderSummary);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SelfPickupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView;
        if (viewType == ActiveOrderListCellType.Manual.getId()) {
            Context context = parent.getContext();
            SelfPickupItemView selfPickupItemView = new SelfPickupItemView(context);
            MarginParams params = new MarginParams();
            // Margins are given as 16, 4, 16 and 4 dp and converted to pixels by DensityUtils. The
            // OrderCellView branch below uses the same values.
            LayoutMargins.setMargins(params, DensityUtils.dpToPx(16), DensityUtils.dpToPx(4), DensityUtils.dpToPx(16), DensityUtils.dpToPx(4));
            selfPickupItemView.setLayoutParams(params);
            cellView = selfPickupItemView;
        } else {
            Context context2 = parent.getContext();
            OrderCellView orderCellView = new OrderCellView(context2);
            MarginParams params = new MarginParams();
            LayoutMargins.setMargins(params, DensityUtils.dpToPx(16), DensityUtils.dpToPx(4), DensityUtils.dpToPx(16), DensityUtils.dpToPx(4));
            orderCellView.setLayoutParams(params);
            cellView = orderCellView;
        }
        return new SelfPickupViewHolder(cellView);
    }
}
