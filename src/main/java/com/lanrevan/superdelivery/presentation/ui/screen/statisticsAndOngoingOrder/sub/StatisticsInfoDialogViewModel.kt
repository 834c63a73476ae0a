package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseDialogViewModel

/**
 * The star dialog only shows the rating it is given, so its view model adds nothing to the base.
 */
class StatisticsInfoDialogViewModel : BaseDialogViewModel()
