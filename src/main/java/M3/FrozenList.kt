package M3

import java.util.Collections

/**
 * Unmodifiable copies of lists.
 */
object FrozenList {
    /** An unmodifiable list of [items], in order. */
    @JvmStatic
    fun from(items: List<*>): List<Any?> = Collections.unmodifiableList(ArrayList(items))

    /** An unmodifiable list of [items], in order. */
    @JvmStatic
    fun copyOf(items: List<*>): List<Any?> = from(items)
}
