package com.lanrevan.superdelivery.data.network.util

import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository

/**
 * Device id helper over the UUID stored in settings.
 */
class UUIDUtils(private val settingRepository: SettingRepository)
