package Y4

/**
 * An error on a camera channel, with its [code], message and [details].
 */
class CameraChannelError(
    @JvmField val code: String,
    override val message: String?,
    @JvmField val details: String?
) : Throwable(message)
