package android.support.v4.media.session

import Y4.CameraChannelError
import android.util.Log

/**
 * The camera channels' error helpers.
 */
object a_2 {
    /**
     * The error reply: [code, message, details] for a [CameraChannelError], else the class name,
     * the text, and the cause with the stack trace.
     */
    @JvmStatic
    fun wrapError(e: Throwable): List<Any?> = if (e is CameraChannelError) {
        listOf(e.code, e.message, e.details)
    } else {
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
    }

    /** Raises [error]. */
    @JvmStatic
    fun raise(error: Throwable): Nothing = throw error
}
