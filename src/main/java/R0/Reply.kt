package R0

/**
 * Sends a message channel's answer back to the caller.
 */
fun interface Reply {
    fun reply(reply: Any?)
}
