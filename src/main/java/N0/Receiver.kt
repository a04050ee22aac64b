package N0

/**
 * Marks a class that can receive calls from a host.
 */
interface Receiver
