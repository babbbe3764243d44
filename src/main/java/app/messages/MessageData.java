package app.messages;

/**
 * Message part of an IPC request; it carries no fields of its own.
 */
public class MessageData {
}
