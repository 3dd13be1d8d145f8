package com.talsatro.nortevan.db.unencrypted

// Steps of the legacy database's streams, grouped by what they work on; ConsumerDispatcher runs them
// through RoomNorteVanDb's static helpers. Each maps one value of the stream to the next.

/** A step that maps contracts, accounts and class forms of the stream onto the database. */
interface ContractsRouteState : kfunctions.Function1

/** A step that writes a JSON value to the database, empty values included. */
interface JsonNullMode : kfunctions.Function1

/** A step that observes notifications and events. */
interface ClickHandler : kfunctions.Function1

/** A step that reads or observes the genders. */
interface GenderCatalog : kfunctions.Function1

/** A step that observes or stores a goal's details. */
interface GoalDetailsState : kfunctions.Function1
