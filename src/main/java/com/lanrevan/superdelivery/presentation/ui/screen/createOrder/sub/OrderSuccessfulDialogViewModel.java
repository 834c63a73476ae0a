/*
 * Dialog view model that adds no state or behaviour to BaseDialogViewModel.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseDialogViewModel;

public final class OrderSuccessfulDialogViewModel extends BaseDialogViewModel {

}
