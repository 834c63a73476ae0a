package com.lanrevan.superdelivery.presentation

/**
 * A one-state Kalman filter over latitude and longitude. Each fix is weighed by its accuracy (metres, as a standard
 * deviation) against the estimate, whose uncertainty grows with the elapsed time at [qMetresPerSecond]. The first
 * fix is taken as it is.
 */
class KalmanLatLong(private var qMetresPerSecond: Float) {
    var lat = 0.0
        private set
    var lng = 0.0
        private set

    /** Counted by the caller: fixes rejected in a row against this filter's estimate. */
    var consecutiveRejectCount = 0

    private var timeStampMillis = 0L

    /** Estimate variance in square metres; negative until the first fix. */
    private var variance = -1.0

    fun process(latitude: Double, longitude: Double, accuracy: Float, timeStampMillis: Long, qMetresPerSecond: Float) {
        this.qMetresPerSecond = qMetresPerSecond
        val measurementVariance = accuracy.coerceAtLeast(MIN_ACCURACY).toDouble().let { it * it }
        if (variance < 0) {
            lat = latitude
            lng = longitude
            variance = measurementVariance
            this.timeStampMillis = timeStampMillis
            return
        }
        val elapsedMillis = timeStampMillis - this.timeStampMillis
        if (elapsedMillis > 0) {
            variance += elapsedMillis * this.qMetresPerSecond * this.qMetresPerSecond / 1000.0
            this.timeStampMillis = timeStampMillis
        }
        val gain = variance / (variance + measurementVariance)
        lat += gain * (latitude - lat)
        lng += gain * (longitude - lng)
        variance *= 1 - gain
    }

    private companion object {
        const val MIN_ACCURACY = 1f
    }
}
