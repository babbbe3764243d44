package pl.elnobex.mkonferencja.manager

/** The HTTP status of a call, under the name SurveyRepository uses. */
typealias ApiResponse = ResponseStatus
