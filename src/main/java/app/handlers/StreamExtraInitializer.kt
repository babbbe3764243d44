package app.handlers

/**
 * Puts a stream's code and chat room into the intent of its player screen, under the name the streams list uses:
 * the same work as StreamLauncher (kind 2 sends the code as "data", kind 3 as "url", both send "roomId").
 */
typealias StreamExtraInitializer = StreamLauncher
