package app.diff;

/* Payload of a partial row refresh: the row rebinds only its changing parts (counters, like state). */
public enum ChangePayload {
    VALUE
}
