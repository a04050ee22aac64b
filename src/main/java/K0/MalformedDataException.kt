package K0

/**
 * Raised when data can't be decoded.
 */
class MalformedDataException(message: String) : Exception(message)
