package app.screens

import android.content.ClipDescription
import android.graphics.Bitmap
import android.media.Ringtone
import android.net.Uri
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.chat.ChatDatabaseHelper
import app.chat.ChatRoom
import app.imaging.BitmapUtils
import app.media.PickedMedia
import app.model.AgendaItem
import app.model.Conference
import app.network.callbacks.UserService
import app.serial.AppUtils
import entity.Notification
import entity.PhotoEntity
import java.util.ArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import pl.elnobex.mkonferencja.manager.ActiveGroupContinuation
import pl.elnobex.mkonferencja.manager.AppComponents
import pl.elnobex.mkonferencja.model.Material
import pl.elnobex.mkonferencja.model.Stream

/**
 * Runs one coroutine body of the screens (a SuspendLambda of this package) in the calling scope and
 * returns what it returns.
 */
private suspend fun CoroutineScope.runBody(body: Function2<Any?, Any?, Any?>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> body.invoke(this, continuation) }

/**
 * The result a holder keeps, under the name the screens read it by.
 */
internal var <T> Ref.ObjectRef<T>.value: T
    get() = element
    set(value) {
        element = value
    }

/**
 * Reads the activities screen's lists from the activity database: with the filter on only the
 * activities the user is registered for; otherwise the activities of the selected category (all of
 * them with no category selected) and the categories for the grid.
 */
internal fun loadActivitiesInBackground(owner: ActivitiesFragment) {
    val repository = owner.manager ?: MKApp.instance!!.getMessageStore()
    if (owner.filterActive) {
        owner.items = rows(repository.getRegisteredActivities())
    } else {
        owner.items = rows(if (owner.selectedIndex == -1) repository.getAllActivities()
            else repository.getActivitiesByCategory(owner.selectedIndex))
        owner.extraItems = rows(repository.getCategories())
    }
}

/**
 * A list the database layer returns untyped, as the typed list its reader keeps.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> rows(list: ArrayList<*>?): T = list as T

internal suspend fun CoroutineScope.loadPointsCoroutine(fragment: RankingFragment, items: JSONArray) {
    runBody(LoadPointsCoroutine(fragment, items, null))
}

internal suspend fun CoroutineScope.loadSettingsCoroutine(group: Ref.ObjectRef<ArrayList<Conference>?>) {
    runBody(LoadSettingsCoroutine(group, null))
}

internal suspend fun CoroutineScope.loadGroupsJob(fragment: StreamListFragment) {
    runBody(LoadGroupsJob(fragment, null))
}

/**
 * Reads the floor plans of the event, in their order, into fragment.items.
 */
internal fun LoadProductsCoroutine(fragment: ProductsFragment) {
    val cursor = MKApp.instance!!.sessionStore.readableDatabase
        .rawQuery("SELECT id, title, photo, photoOriginal, position FROM FloorPlan ORDER BY position", null)
    val plans = ArrayList<PhotoEntity>()
    cursor.moveToFirst()
    while (!cursor.isAfterLast) {
        val plan = PhotoEntity()
        plan.id = cursor.getInt(0)
        plan.title = cursor.getString(1)
        plan.photo = cursor.getString(2)
        plan.photoOriginal = cursor.getString(3)
        plan.position = cursor.getInt(4)
        plans.add(plan)
        cursor.moveToNext()
    }
    cursor.close()
    fragment.items = plans
}

internal suspend fun CoroutineScope.loadEventsCoroutine(fragment: GroupListFragment, result: Ref.ObjectRef<List<Any?>?>) {
    runBody(LoadEventsCoroutine(fragment, result, null))
}

/**
 * The load step of ListStateUpdater: reads the stored notifications, newest first, into
 * owner.categories.
 */
internal class SpeakersLoader(private val owner: SpeakersFragment) {

    fun invokeSuspend(result: Any?): Any? {
        val cursor = MKApp.instance!!.sessionStore.readableDatabase
            .rawQuery("SELECT id, title, message, publishAt, groupIds FROM Notification ORDER BY publishAt DESC", null)
        val notifications = ArrayList<Notification>()
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val notification = Notification()
            notification.id = cursor.getInt(0)
            notification.title = cursor.getString(1)
            notification.message = cursor.getString(2)
            notification.body = notification.message
            notification.publishAt = cursor.getInt(3)
            notification.timestamp = notification.publishAt
            notification.groupIds = cursor.getString(4)
            notifications.add(notification)
            cursor.moveToNext()
        }
        cursor.close()
        owner.categories = notifications
        return Unit
    }
}

/**
 * The calendar menu item of the agenda is offered once the event's agenda holds sessions.
 */
internal fun TimeSlotsHolder(fragment: AgendaFragment) {
    fragment.isRefreshed = AppUtils.sizeOrZero(MKApp.instance!!.sessionStore.agendaItems) > 0
}

internal suspend fun CoroutineScope.loadContactsCoroutine(fragment: EventsFragment) {
    runBody(LoadContactsCoroutine(fragment, null))
}

internal suspend fun CoroutineScope.loadItemsCoroutine(fragment: EventListFragment) {
    runBody(LoadItemsCoroutine(fragment, null))
}

internal suspend fun CoroutineScope.categoryLoadCoroutine(fragment: SearchFragment) {
    runBody(CategoryLoadCoroutine(fragment, null))
}

/**
 * Reads the event's general materials, in their order, into fragment.items.
 */
internal fun loadItems(fragment: MaterialFragment) {
    val cursor = MKApp.instance!!.sessionStore.readableDatabase.rawQuery(
        "SELECT id, name, url, onlyLogged, showInGeneral, size, agendaItemId, position, fileName FROM Material WHERE showInGeneral = ? ORDER BY position",
        arrayOf("1")
    )
    val materials = ArrayList<Material>()
    cursor.moveToFirst()
    while (!cursor.isAfterLast) {
        val material = Material()
        material.id = cursor.getInt(0)
        material.name = cursor.getString(1)
        material.url = cursor.getString(2)
        material.onlyLogged = cursor.getInt(3)
        material.showInGeneral = cursor.getInt(4)
        material.size = cursor.getString(5)
        material.agendaItemId = cursor.getInt(6)
        material.position = cursor.getInt(7)
        material.fileName = cursor.getString(8)
        materials.add(material)
        cursor.moveToNext()
    }
    cursor.close()
    fragment.items = materials
}

internal suspend fun CoroutineScope.openConferenceJob(fragment: GroupListFragment?, conference: Conference) {
    runBody(OpenConferenceJob(fragment, conference, null))
}

internal suspend fun CoroutineScope.loadResultsInBackground(owner: SearchableListFragment, result: Ref.ObjectRef<ArrayList<Any>>) {
    runBody(PartnerTypeLoader(owner, result, null))
}

internal suspend fun CoroutineScope.loadStreamsJob(result: Ref.ObjectRef<ArrayList<Stream?>?>) {
    runBody(LoadStreamsJob(result, null))
}

internal suspend fun CoroutineScope.loadPageContent(owner: StaticPageFragment) {
    runBody(ItemCoroutine(owner, null))
}

/**
 * Decodes the image handed over by the keyboard for the wall post, keeps the bitmap in result and
 * saves it to the temp file the post is sent from, which becomes the post's attachment.
 */
internal fun ThumbnailSaveCoroutine(result: Ref.ObjectRef<Bitmap>, owner: WallFragment, media: PickedMedia): (CoroutineScope) -> Unit = {
    result.element = BitmapUtils.decodeBitmap(owner.activity, media.contentUri)
    val path = AppUtils.getTempFile(owner.activity, "wall_temp.png").path
    owner.photoPath = path
    BitmapUtils.saveBitmap(result.element, path)
    owner.attachmentFile = java.io.File(path)
}

/**
 * The keyboard's image for the chat, handed to the chat's save step as the content it reads.
 */
internal fun ChatImageSaveCoroutine(result: Ref.ObjectRef<Bitmap>, owner: ChatFragment, media: PickedMedia): suspend (CoroutineScope) -> Unit = { scope ->
    val description = ClipDescription("", arrayOf(media.mimeType ?: "image/*"))
    scope.runBody(ChatImageSaveCoroutine(result, owner, InputContentInfoCompat(media.contentUri, description, null), null))
}

/**
 * Reads the chat room of owner.roomId from the chat database into owner.room, through the room
 * loading step of the chat (ActiveGroupContinuation); an unknown room leaves owner.room as it is.
 */
internal fun loadRoomInBackground(owner: ChatFragment) {
    val repository = owner.repository ?: return
    val room = Ref.ObjectRef<ChatRoom>()
    ActiveGroupContinuation(room, repository, owner.roomId, null).invokeSuspend(Unit)
    room.element?.let { owner.room = it }
}

/**
 * The chat screen's data refresh: the room's stored messages, oldest first, into the list. Once the
 * room is loaded, its newer messages are asked from the server (their answer refreshes the list
 * again) and the room's live stream is opened.
 */
internal fun showStoredMessages(owner: ChatFragment) {
    val helper = owner.repository?.database as? ChatDatabaseHelper ?: return
    val adapter = owner.adapter ?: return
    val messages = ArrayList<app.chat.AgendaItem>()
    val cursor = helper.readableDatabase.rawQuery(
        "SELECT id, message, createdBy, timestamp, photo FROM ChatMessage WHERE room_id = ? ORDER BY timestamp, id",
        arrayOf(owner.roomId.toString())
    )
    cursor.moveToFirst()
    while (!cursor.isAfterLast) {
        val message = app.chat.AgendaItem()
        message.id = cursor.getInt(0)
        message.message = cursor.getString(1)
        message.text = message.message
        message.createdBy = cursor.getInt(2)
        message.userId = message.createdBy
        message.timestamp = cursor.getInt(3)
        message.time = message.timestamp
        message.photo = cursor.getString(4)
        message.photoUrl = if (message.photo.isNullOrEmpty()) null else AppComponents.resolveImagePath(owner.context, message.photo)
        message.roomId = owner.roomId
        messages.add(message)
        cursor.moveToNext()
    }
    cursor.close()
    adapter.items.clear()
    adapter.items.addAll(messages)
    adapter.notifyDataSetChanged()
    owner.updateViews()
    val room = owner.room ?: return
    if (!owner.messagesRequested) {
        owner.messagesRequested = true
        owner.refreshMessages()
        ChatFragment.startStream(owner, room.chatRoomTopic, room.token)
    }
}

/**
 * The chat screen's load: the room from the database, then its title, views and image.
 */
internal suspend fun loadChatData(owner: ChatFragment) {
    TitleUpdater(owner).run()
}

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.ScaledBitmapTask(bitmap: Bitmap, fragment: PhotoBoothFragment, path: String): Bitmap? {
    val result = Ref.ObjectRef<Any?>()
    runBody(ScaledBitmapTask(bitmap, fragment, result, path, null))
    return result.element as Bitmap?
}

internal suspend fun CoroutineScope.LoadImageCoroutine(fragment: PhotoBoothFragment, city: String) {
    runBody(LoadImageCoroutine(fragment, city, null))
}

internal suspend fun CoroutineScope.LoadWeatherCoroutine(fragment: ScheduleFragment) {
    runBody(LoadWeatherCoroutine(fragment, null))
}

internal fun CoroutineScope.AppInitTask(): suspend () -> Any? = { runBody(AppInitTask(2, null)) }

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.ChatRoomLoader(fragment: ChatListFragment): List<ChatRoom>? {
    val result = Ref.ObjectRef<Any?>()
    runBody(ChatRoomLoader(fragment, result, null))
    return result.element as List<ChatRoom>?
}

internal suspend fun CoroutineScope.userPointsLoader(fragment: NavigationDrawerFragment, userService: UserService, points: Ref.IntRef) {
    runBody(UserPointsLoader(fragment, userService, points, null))
}

internal fun CoroutineScope.AddFavoriteTask(store: AppComponents, item: AgendaItem): suspend () -> Any? =
    { runBody(AddFavoriteTask(store, item, null)) }

internal fun CoroutineScope.RemoveFavoriteTask(store: AppComponents, item: AgendaItem): suspend () -> Any? =
    { runBody(RemoveFavoriteTask(store, item, null)) }

internal fun CoroutineScope.RingtoneLoader(result: Ref.ObjectRef<Ringtone>, fragment: ChatFragment, uri: Uri): suspend () -> Any? =
    { runBody(RingtoneLoader(result, fragment, uri, null)) }

internal fun CoroutineScope.PhotoBoothLoader(fragment: PhotoBoothFragment): suspend () -> Any? =
    { runBody(PhotoBoothLoader(fragment, null)) }

internal fun CoroutineScope.WeatherLoader(fragment: ListFragment, start: Long, end: Long): suspend () -> Any? =
    { runBody(WeatherLoader(fragment, start, end, null)) }

internal fun CoroutineScope.MessageSyncCoroutine(json: String, timestamp: Ref.LongRef, owner: ChatFragment, deleted: Ref.BooleanRef): suspend () -> Any? =
    { runBody(MessageSyncCoroutine(json, timestamp, owner, deleted, null)) }

internal suspend fun CoroutineScope.ResolveConferenceCoroutine(fragment: PhoneVerificationFragment): Any? {
    val result = Ref.ObjectRef<Any?>()
    runBody(ResolveConferenceCoroutine(result, fragment, null))
    return result.element
}

internal fun AgendaDaysLoader(owner: AgendaFragment, kind: Ref.IntRef, result: Ref.ObjectRef<*>, events: ArrayList<*>): AgendaDaysLoader =
    AgendaDaysLoader(owner, kind, result, events, null)

internal fun ProductVariantLoader(fragment: ProductListFragment): ProductVariantLoader =
    ProductVariantLoader(fragment, null)

/**
 * The drawer's refresh on a points update: the points panel is shown again with the current points.
 */
internal suspend fun refreshDrawer(fragment: NavigationDrawerFragment) {
    fragment.drawerStyleUpdate()
}
