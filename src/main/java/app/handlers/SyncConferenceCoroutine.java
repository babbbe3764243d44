/*
 * Stores a conference group and then refreshes the caller's view of it. First the group is saved
 * to the local database through GroupDatabaseHelper. Next the group's conference is put in one
 * shared Ref. Finally the full group list is read back from the API manager into a second Ref. The
 * list is read after the save, so it reflects the database as it stands once this group is
 * written. invoke builds a fresh instance through create and runs the body at once with no
 * suspension, so both Refs are filled when it returns.
 */
package app.handlers;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import app.model.ConferenceGroup;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.GroupDatabaseHelper;

public final class SyncConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ConferenceGroup conference;
  /**
   * Receives the conference held inside the saved group.
   */
  public final Ref.ObjectRef conferenceHolder;
  /**
   * Receives the group list read after the save.
   */
  public final Ref.ObjectRef listHolder;

  public SyncConferenceCoroutine(ConferenceGroup conferenceGroup, Ref.ObjectRef resultHolder, Ref.ObjectRef resultHolder2, Continuation continuation) {
    super(2, continuation);
    this.conference = conferenceGroup;
    this.conferenceHolder = resultHolder;
    this.listHolder = resultHolder2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    SyncConferenceCoroutine syncConferenceCoroutine = (SyncConferenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    syncConferenceCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new SyncConferenceCoroutine(this.conference, this.conferenceHolder, this.listHolder, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MKApp.Companion.getClass();
    MKApp mKApp = MKApp.instance;
    Intrinsics.checkNotNull(mKApp);
    // The save goes through the API manager's own database helper, the same manager that getGroups
    // reads from below.
    GroupDatabaseHelper.saveGroup(mKApp.getApiManager().dbHelper, this.conference);
    this.conferenceHolder.element = this.conference.conference;
    MKApp mKApp2 = MKApp.instance;
    Intrinsics.checkNotNull(mKApp2);
    ArrayList groups = mKApp2.getApiManager().getGroups();
    this.listHolder.element = groups;
    return Unit.INSTANCE;
  }
}
