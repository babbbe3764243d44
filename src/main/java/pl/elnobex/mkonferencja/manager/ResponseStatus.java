/*
 * Holds a numeric status code as a value object: equals and hashCode depend on code alone, and
 * toString always prints an empty message.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResponseStatus {
    public final int code;

    public ResponseStatus(int code) {
        this.code = code;
    }

    @NonNull
    @Override
    public final String toString() {
        return "ResponseStatus(code=" + this.code + ", message=)";
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResponseStatus)) {
            return false;
        } else {
            ResponseStatus status = (ResponseStatus) other;
            if (this.code != status.code) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Equal codes give equal hashes, as equals requires; code 404 gives 12524.
        return this.code * 31;
    }
}
