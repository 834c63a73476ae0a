package com.lanrevan.superdelivery.presentation.ui.screen.home.sub

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel

/**
 * View model of the permission prompt. It has no dependencies (PermissionGrantViewModelFactory
 * builds it with none) and only carries the base toast and navigation events.
 */
class PermissionGrantViewModel : BaseViewModel()
