package app.torravio

/**
 * Base of the events that a reminder settings row sends (see [PeriodSelected]).
 */
abstract class JsonNullMode
