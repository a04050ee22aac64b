package Z0

/**
 * Raised when image data can't be decoded.
 */
class ImageDecodeException : Exception {
    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
