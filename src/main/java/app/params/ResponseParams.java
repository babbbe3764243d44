package app.params;

/**
 * Parameters of an IPC response; it carries no fields of its own.
 */
public class ResponseParams {
}
