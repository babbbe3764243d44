/*
 * Survey API calls built on BaseApi: loading the user response on IO, sending a survey-start
 * request for a numbered survey, and reading a stored survey from the session store.
 */
package pl.elnobex.mkonferencja.manager

import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.admin.ui.withContext
import okhttp3.Response
import org.json.JSONObject
import app.ui2.BaseActivity
import app.json.JsonUtils
import pl.elnobex.mkonferencja.model.UserResponse
import entity.Survey
import pl.elnobex.mkonferencja.MKApp

class SurveyRepository(context: BaseActivity) : BaseApi(context) {
    private val lazyHolder = Json { ignoreUnknownKeys = true }
    @JvmField
    val json: Json = lazyHolder
    /**
     * Resolved on first use and then reused for every request.
     */
    private val baseUrl: String by lazy { BaseApi.getHostname() }

    suspend fun loadSurvey(): UserResponse {
        val callback = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO, UserConfigLoader(callback, this))
        // UserConfigLoader fills callback.element, and this cast throws if it is left null or
        // holds another type.
        return callback.element as UserResponse
    }

    /**
     * Any failure to build or await the call is swallowed and gives code -1. The body is closed
     * unread, so the string is always empty.
     */
    suspend fun fetchSurveyStart(i: Int): Pair<ApiResponse, String> {
        var response: Response? = null
        try {
            val call =
                createRequest("$baseUrl/$i/survey-start.json" + BaseApi.urlSuffix(), JSONObject())
            response = JsonUtils.awaitCallback(call)
        } catch (ignored: Exception) {
        }
        val apiResponse = ApiResponse(response?.code ?: -1)
        response?.close()
        return Pair(apiResponse, "")
    }

    /** The stored survey with its questions and answers, or null when none has this id. */
    fun getSurvey(id: Int): Survey? = MKApp.instance!!.sessionStore.getSurvey(id)
}
