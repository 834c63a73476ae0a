package click;

import android.view.View;

import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogView;

/**
 * Click listener that hands the click to the handler its index selects: index 1 is the "Back To
 * Order List" button of the order-created sheet. No other index is built.
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final int index;
    private final View target;

    public IndexedClickListener(int index, View target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            OrderSuccessfulDialogView.YesNoView.performYesClick((OrderSuccessfulDialogView) target, view);
        }
    }
}
