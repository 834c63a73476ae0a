package logging

/**
 * Log tags: the simple class name of the object that logs.
 */
object TagUtils {

    @JvmStatic
    fun tagOf(obj: Any): String = obj.javaClass.simpleName

    @JvmStatic
    fun getTag(obj: Any): String = tagOf(obj)

    /** `tagOf()` on the receiver, for Kotlin callers that import it. */
    @JvmName("tagOfReceiver")
    fun Any.tagOf(): String = tagOf(this)

    /** The receiver's tag as a property, for Kotlin callers that import it. */
    val Any.className: String
        @JvmName("classNameOf") get() = tagOf(this)
}
