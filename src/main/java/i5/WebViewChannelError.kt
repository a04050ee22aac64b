package i5

/**
 * An error on a WebView channel, with its [code], message and [details].
 */
class WebViewChannelError(
    @JvmField val code: String,
    override val message: String?,
    @JvmField val details: String?
) : Throwable(message)
