package i1

/**
 * A group of [items].
 */
class ItemGroup(@JvmField val items: List<Any?>)
