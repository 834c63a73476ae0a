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

    /**
     * A server UTC time ("yyyy-MM-dd'T'HH:mm:ss") as the local day "yyyy/MM/dd", the form the
     * delivered-days list shows (the profile's registration date); text that does not parse is
     * returned unchanged.
     */
    @JvmStatic
    fun String.formatDay(): String = try {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        SimpleDateFormat("yyyy/MM/dd").apply { timeZone = TimeZone.getDefault() }.format(utc.parse(this)!!)
    } catch (e: Exception) {
        this
    }
}
