package U4

/**
 * Receives what the other side of a channel answered.
 */
interface ResponseListener {
    fun onResponse(o: Any?)
}
