package com.lanrevan.superdelivery.data.network.util

/**
 * Request encryption helper; the headers generator holds it but uses none of it.
 */
class NetworkEncryptionUtils
