package h1

import K0.Element

/**
 * A source of grouped elements.
 */
class Source(private val groups: Groups) {
    fun getGroups() = groups

    /** The [entries] of a source's group. */
    class Groups(@JvmField val entries: List<Element>)
}
