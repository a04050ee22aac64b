package y3

import K0.MalformedDataException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.session.a_2
import i5.WebViewChannelError

/**
 * The WebView channels' reply helpers, and image decoding.
 */
object Pigeon {
    /** A success reply: [result] alone. */
    @JvmStatic
    fun wrapResult(result: Any?): List<Any?> = listOf(result)

    /** The error reply: [code, message, details] for a [WebViewChannelError], else as [a_2.wrapError]. */
    @JvmStatic
    fun wrapError(e: Throwable): List<Any?> =
        if (e is WebViewChannelError) listOf(e.code, e.message, e.details) else a_2.wrapError(e)

    /** The first [length] bytes of [data] as a Bitmap. */
    @JvmStatic
    fun decodeBitmap(data: ByteArray, length: Int): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length) ?: throw MalformedDataException("Image data does not decode")
}
