package M3

import L3.Mapper

/**
 * Helpers for lists.
 */
object ListUtils {
    /** [Mapper.apply] of each of [items], in order. */
    @JvmStatic
    fun transform(items: List<*>, mapper: Mapper): List<Any?> = items.map { mapper.apply(it) }
}
