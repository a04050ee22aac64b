package L3

/**
 * Maps one object to another.
 */
interface Mapper {
    fun apply(o: Any?): Any?
}
