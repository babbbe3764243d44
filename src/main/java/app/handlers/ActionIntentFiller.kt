package app.handlers

/**
 * Puts the id a push named into the intent of the screen that shows it, under the name the notification router uses:
 * kind 0 the agenda item itself ("tag_agenda_item"), 1 the chat room ("roomId"), 2 the wall message ("wallMessageId"),
 * any other kind the agenda id ("agendaId").
 */
typealias ActionIntentFiller = FillIntentLambda
