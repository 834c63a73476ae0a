package util

import java.text.SimpleDateFormat
import java.util.TimeZone

object DateUtils {
    /**
     * A server UTC time ("yyyy-MM-dd'T'HH:mm:ss") as local "HH:mm"; text that does not parse is
     * returned unchanged.
     */
    @JvmStatic
    fun formatDate(date: String): String = try {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getDefault() }.format(utc.parse(date)!!)
    } catch (e: Exception) {
        date
    }
}
