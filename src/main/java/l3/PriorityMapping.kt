package l3

/**
 * A transport context's priority and the number it is stored as.
 */
enum class PriorityMapping(@JvmField val value: Int) {
    DEFAULT(0),
    VERY_LOW(1),
    HIGHEST(2);

    companion object {
        /** The priority stored as [value]; IllegalArgumentException for any other number. */
        @JvmStatic
        fun fromValue(value: Int): PriorityMapping =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown priority: $value")
    }
}
