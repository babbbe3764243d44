/*
 * One call of invokeSuspend does all the work, with no suspension point. It builds an ArticleQuery
 * from the fragment's filter fields and runs LoadArticlesCoroutine directly, which fills two Ref
 * holders. The articles then go to fragment.feedItems and to the adapter together with their
 * categories, and the empty view is toggled. invoke ignores what invokeSuspend returns and always
 * gives Unit.
 */
package app.screens;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.SessionListAdapter2;
import app.model.Article;
import app.model.ArticleCategory;
import app.databinding.RefreshBinding;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the news of the list (LoadArticlesCoroutine, limited by the module's categories and
 * operator and by the search text) into the fragment's items and adapter, each article with its
 * category; the empty text shows when there is none.
 */
public final class LoadFeedsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RssFeedFragment fragment;

    public LoadFeedsCoroutine(RssFeedFragment rssFeedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = rssFeedFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadFeedsCoroutine task = (LoadFeedsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadFeedsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RssFeedFragment fragment = this.fragment;
        ArticleQuery query = new ArticleQuery();
        // The query copies the fragment's fields at run time, so a change to itemIds, parameter or
        // searchQuery takes effect on the next run.
        query.categoryIds = fragment.itemIds;
        query.operator = fragment.parameter;
        query.searchText = fragment.searchQuery;
        Ref.ObjectRef articles = new Ref.ObjectRef();
        Ref.ObjectRef categories = new Ref.ObjectRef();
        // Run synchronously with a null continuation and its return value ignored; results come
        // back only through the two Ref holders, which stay null if it sets nothing.
        new LoadArticlesCoroutine(query, articles, categories, null).invokeSuspend(Unit.INSTANCE);
        // A null result becomes an empty list, so the steps below never see null and the empty
        // text shows.
        ArrayList found = articles.element != null ? (ArrayList) articles.element : new ArrayList();
        fragment.feedItems = found;
        SessionListAdapter2 adapter = fragment.feedAdapter;
        if (adapter != null) {
            // Categories are indexed by id so each article finds its category with one lookup; if
            // two categories share an id, the later one wins.
            HashMap<Integer, ArticleCategory> categoryById = new HashMap<>();
            if (categories.element != null) {
                for (Object category : (ArrayList) categories.element) {
                    categoryById.put(((ArticleCategory) category).id, (ArticleCategory) category);
                }
            }
            // Cleared first so entries for articles no longer listed do not linger. An article
            // whose categoryId has no match maps to null, and duplicate article ids keep the last
            // one's category.
            adapter.itemsById.clear();
            for (Object item : found) {
                Article article = (Article) item;
                adapter.itemsById.put(article.id, categoryById.get(article.categoryId));
            }
            // The adapter gets the same list object stored in fragment.feedItems.
            adapter.items = found;
            adapter.notifyDataSetChanged();
        }
        RefreshBinding binding = (RefreshBinding) fragment.contentView;
        EmptyViewBinding emptyState = binding != null ? binding.emptyState : null;
        if (emptyState != null) {
            // Zero articles show the empty text; one or more hide it with GONE so it takes no
            // layout space.
            emptyState.getRoot().setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
