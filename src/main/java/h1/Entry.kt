package h1

/**
 * An entry that holds one [item].
 */
class Entry(@JvmField val item: Any?)
