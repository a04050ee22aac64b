/*
 * Builds the camera and WebView channel errors, passing the code, message and details through
 * unchanged.
 */
package T4

import Y4.CameraChannelError
import i5.WebViewChannelError

/**
 * Builds the errors that the channels raise.
 */
object ChannelErrors {
    @JvmStatic
    fun createCameraError(code: String, message: String?, details: String?) =
        CameraChannelError(code, message, details)

    @JvmStatic
    fun createWebViewError(code: String, message: String?, details: String?) =
        WebViewChannelError(code, message, details)
}
