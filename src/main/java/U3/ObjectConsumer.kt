package U3

/**
 * Consumes one object.
 */
interface ObjectConsumer {
    fun accept(o: Any?)
}
