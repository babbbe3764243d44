package app.screens;

import java.util.ArrayList;

/**
 * The filter of an article list: the categories it is limited to (null or empty: all) compared
 * with operator ("==" keeps only those, "!=" leaves them out), the text searched for and the sort
 * order of the rows.
 */
public final class ArticleQuery {
    public ArrayList categoryIds;
    public String operator;
    public String searchText;
    public String sortOrder;
}
