/*
 * Loads, in one pass, the articles that match an ArticleQuery plus every article category, and
 * writes both into shared Ref holders. invokeSuspend chooses the article source from the query.
 * With no category list or an empty one it uses the store's findArticles; with a non-empty list it
 * runs a raw SQLite query that keeps articles inside, or outside, those categories, depending on
 * the operator. It then reads all ArticleCategory rows, ordered by position, into upcomingEvents.
 * The body contains no suspending calls, so both holders are filled by the time invokeSuspend
 * returns.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

import app.model.Article;
import app.model.ArticleCategory;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class LoadArticlesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ArticleQuery query;
   /**
    * Receives the article list; it is left untouched when the category list is non-empty and the
    * operator is neither == nor !=.
    */
   public final Ref.ObjectRef articles;
   /**
    * Receives the ArticleCategory rows built at the end of invokeSuspend.
    */
   public final Ref.ObjectRef upcomingEvents;

   public LoadArticlesCoroutine(ArticleQuery query, Ref.ObjectRef articles, Ref.ObjectRef upcomingEvents, Continuation continuation) {
      super(2, continuation);
      this.query = query;
      this.articles = articles;
      this.upcomingEvents = upcomingEvents;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds a fresh copy bound to the continuation, runs its body directly and returns Unit,
      // whatever the body gives back.
      LoadArticlesCoroutine coroutine = (LoadArticlesCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Ref.ObjectRef articles = this.articles;
      Ref.ObjectRef upcomingEvents = this.upcomingEvents;
      // The copy shares the same Ref holders, so whoever created this instance can see the results
      // it writes.
      return new LoadArticlesCoroutine(this.query, articles, upcomingEvents, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MKApp.Companion.getClass();
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      AppComponents store = app.getSessionStore();
      ArticleQuery query = this.query;
      ArrayList categoryIds = query.categoryIds;
      Ref.ObjectRef articles = this.articles;
      // A null list means no category filter, which the else branch below handles.
      if (categoryIds != null) {
         Intrinsics.checkNotNull(categoryIds);
         // An empty list also falls back to findArticles; the two filtered branches below both
         // need at least one id.
         if (categoryIds.size() == 0) {
            articles.element = store.findArticles(query.sortOrder, query.searchText);
         }

         ArrayList includedIds = query.categoryIds;
         Intrinsics.checkNotNull(includedIds);
         // Articles from any of the selected categories.
         if (includedIds.size() > 0 && TextUtils.equals(query.operator, "==")) {
            ArrayList ids = query.categoryIds;
            String sortOrder = query.sortOrder;
            String searchText = query.searchText;
            String order;
            // Only ASC or DESC, in any letter case, passes through; any other or empty value
            // becomes DESC, so "asc" gives ASC and "newest" gives DESC.
            if (!TextUtils.isEmpty(sortOrder)) {
               order = sortOrder.toUpperCase();
               if (!TextUtils.equals(order, "ASC") && !TextUtils.equals(order, "DESC")) {
                  order = "DESC";
               }
            } else {
               order = "DESC";
            }

            StringBuilder where = new StringBuilder();
            // Builds an OR chain in parentheses: ids [3, 7] give (category_id = 3 OR  category_id
            // = 7), and a single id 3 gives (category_id = 3).
            for (int i = 0; i < ids.size(); i++) {
               int categoryId = (Integer) ids.get(i);
               if (i == 0) {
                  where.append("(");
               }

               where.append("category_id = ");
               where.append(categoryId);
               if (i == ids.size() - 1) {
                  where.append(")");
               } else {
                  where.append(" OR  ");
               }
            }

            String[] args = new String[4];
            // Wildcards on both sides allow a match anywhere, and lower-casing both the pattern
            // and the columns makes it case-insensitive; the doubled % acts like a single one in
            // LIKE. A null searchText gives the pattern %%null%%.
            String pattern = ("%%" + searchText + "%%").toLowerCase();
            SQLiteDatabase database = store.getReadableDatabase();
            String sql = "SELECT Article.id, title, short_description, description, category_id, photo, publishedAt, video, videoAlt FROM Article LEFT JOIN ArticleCategory ON Article.category_id = ArticleCategory.id WHERE "
                    + where
                    + " AND publishedAt <= ? AND (LOWER(title) LIKE ? OR LOWER(short_description) LIKE ? OR LOWER(description) LIKE ?) ORDER BY publishedAt "
                    + order;
            // The current time in epoch seconds, so only articles published up to now match.
            args[0] = "" + new Date().getTime() / 1000L;
            args[1] = pattern;
            args[2] = pattern;
            args[3] = pattern;
            // Category ids are written into the SQL as integers; the time and the search pattern
            // are bound as ? arguments.
            Cursor cursor = database.rawQuery(sql, args);
            ArrayList found = JsonUtils.listFromCursor(cursor);
            // Each row is mapped column by column, in SELECT order, onto a new Article that is
            // added to found.
            while (!cursor.isAfterLast()) {
               Article article = new Article();
               article.id = cursor.getInt(0);
               article.title = cursor.getString(1);
               article.shortDescription = cursor.getString(2);
               article.description = cursor.getString(3);
               article.categoryId = cursor.getInt(4);
               article.photo = cursor.getString(5);
               article.publishedAt = cursor.getInt(6);
               article.video = cursor.getString(7);
               article.videoAlt = cursor.getString(8);
               article.fillListFields();
               found.add(article);
               cursor.moveToNext();
            }

            cursor.close();
            // Overwrites the findArticles result only in the filtered case, which cannot happen
            // together with the empty-list case.
            articles.element = found;
         }

         ArrayList excludedIds = query.categoryIds;
         Intrinsics.checkNotNull(excludedIds);
         // Articles outside all of the selected categories.
         if (excludedIds.size() > 0 && TextUtils.equals(query.operator, "!=")) {
            ArrayList ids = query.categoryIds;
            String sortOrder = query.sortOrder;
            String searchText = query.searchText;
            String order;
            if (!TextUtils.isEmpty(sortOrder)) {
               order = sortOrder.toUpperCase();
               if (!TextUtils.equals(order, "ASC") && !TextUtils.equals(order, "DESC")) {
                  order = "DESC";
               }
            } else {
               order = "DESC";
            }

            StringBuilder where = new StringBuilder();
            // Joined with AND: [3, 7] give (category_id != 3 AND  category_id != 7), so an article
            // must be outside every listed category.
            for (int i = 0; i < ids.size(); i++) {
               int categoryId = (Integer) ids.get(i);
               if (i == 0) {
                  where.append("(");
               }

               where.append("category_id != ");
               where.append(categoryId);
               if (i == ids.size() - 1) {
                  where.append(")");
               } else {
                  where.append(" AND  ");
               }
            }

            String[] args = new String[4];
            String pattern = ("%%" + searchText + "%%").toLowerCase();
            SQLiteDatabase database = store.getReadableDatabase();
            String sql = "SELECT Article.id, title, short_description, description, category_id, photo, publishedAt, video, videoAlt FROM Article LEFT JOIN ArticleCategory ON Article.category_id = ArticleCategory.id WHERE "
                    + where
                    + " AND publishedAt <= ? AND (LOWER(title) LIKE ? OR LOWER(short_description) LIKE ? OR LOWER(description) LIKE ?) ORDER BY publishedAt "
                    + order;
            args[0] = "" + new Date().getTime() / 1000L;
            args[1] = pattern;
            args[2] = pattern;
            args[3] = pattern;
            Cursor cursor = database.rawQuery(sql, args);
            ArrayList found = JsonUtils.listFromCursor(cursor);
            while (!cursor.isAfterLast()) {
               Article article = new Article();
               article.id = cursor.getInt(0);
               article.title = cursor.getString(1);
               article.shortDescription = cursor.getString(2);
               article.description = cursor.getString(3);
               article.categoryId = cursor.getInt(4);
               article.photo = cursor.getString(5);
               article.publishedAt = cursor.getInt(6);
               article.video = cursor.getString(7);
               article.videoAlt = cursor.getString(8);
               article.fillListFields();
               found.add(article);
               cursor.moveToNext();
            }

            cursor.close();
            articles.element = found;
         }
      } else {
         // No category list at all: all matching articles come from findArticles with the query's
         // order and search text.
         articles.element = store.findArticles(query.sortOrder, query.searchText);
      }

      // Runs whichever article branch was taken above and reads every category row.
      Cursor cursor = store.getReadableDatabase()
              .rawQuery("SELECT id, name, position, showPublishedDate, voteStartsAt, voteEndsAt, voteable, voteMax, groupIds, descriptionCategory FROM ArticleCategory ORDER BY position",
                      null);
      // With no rows, the cursor is already after the last row and the loop adds nothing, leaving
      // an empty list.
      cursor.moveToFirst();
      ArrayList categories = new ArrayList<>();
      while (!cursor.isAfterLast()) {
         ArticleCategory category = new ArticleCategory();
         category.id = cursor.getInt(0);
         category.name = cursor.getString(1);
         category.position = cursor.getInt(2);
         category.showPublishedDate = cursor.getInt(3);
         category.voteStartsAt = cursor.getInt(4);
         category.voteEndsAt = cursor.getInt(5);
         category.voteable = cursor.getInt(6);
         category.voteMax = cursor.getInt(7);
         category.groupIds = cursor.getString(8);
         category.descriptionCategory = cursor.getString(9);
         category.fillListFields();
         categories.add(category);
         cursor.moveToNext();
      }

      cursor.close();
      this.upcomingEvents.element = categories;
      return Unit.INSTANCE;
   }
}
