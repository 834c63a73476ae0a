package clicks;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryView;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that hands the click to the handler its kind selects: kind 2 is the order-history
 * day card; any other kind runs the callback directly.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final int kind;
    private final Function0 callback;

    public ClickDispatcher(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            OrderHistoryView.onDeliveredOrderClick(callback, view);
        } else {
            callback.invoke();
        }
    }
}
