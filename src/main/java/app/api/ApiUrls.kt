package app.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import pl.elnobex.mkonferencja.manager.JsonSettingsLambda

/**
 * Holder of the app's shared Json format for the server's answers (survey results, speakers,
 * time slots...). Keys that a model does not declare are ignored.
 */
class ApiUrls {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val json: Json = Json(builderAction = JsonSettingsLambda.jsonConfigurer as (JsonBuilder) -> Unit)
    }
}
