/*
 * Holds a transport context's backend name, priority and extras; the builder collects them, with
 * the name set through a chained setter and the other two as public fields, and build copies all
 * three into a new context.
 */
package b3

import l3.PriorityMapping

/**
 * A transport context: the backend it sends to, its priority and its extras.
 */
class ContextInfo(
    @JvmField val backendName: String?,
    @JvmField val priority: PriorityMapping?,
    @JvmField val extras: ByteArray?
) {
    class Builder {
        private var backendName: String? = null

        @JvmField
        var priority: PriorityMapping? = null

        @JvmField
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name
            return this
        }

        fun build() = ContextInfo(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
