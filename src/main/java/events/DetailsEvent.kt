package events

/**
 * What the club details tabs emit for the details screen (EmailChanged, PhoneChanged,
 * ContactsShown ...); those events share no base type.
 */
typealias DetailsEvent = Any
