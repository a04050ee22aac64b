package K0

/**
 * One entry of a source's group, holding its [value].
 */
class Element(@JvmField val value: Any?)
