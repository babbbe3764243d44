package storage;

import org.json.JSONObject;

/**
 * Holds one JSON object whose keys are read one by one into key/value pairs.
 */
public class JsonStore {
    public final JSONObject json;

    public JsonStore(JSONObject json) {
        this.json = json;
    }
}
