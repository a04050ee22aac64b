package p1

/**
 * An object that hands its work to [delegate].
 */
open class Delegating(private val delegate: Any) {
    fun delegate(): Any = delegate
}
