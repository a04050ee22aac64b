package U4

import R0.Reply

/**
 * Handles a message that a channel receives and answers it through [Reply].
 */
interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}
