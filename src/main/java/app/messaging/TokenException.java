/*
 * Checked exception that carries a message and, through the second constructor, an underlying
 * cause.
 */
package app.messaging;

public final class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
