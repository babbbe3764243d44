package config;

/**
 * Version cursor of one kind of synced data. The parsers raise version to the highest item
 * version they see; the cursor is then stored in the conference's config prefs under key plus
 * the language, and sent back in the next request's path so the server answers only changes.
 */
public class ConfigValue {
    public String key;
    public int version;
}
