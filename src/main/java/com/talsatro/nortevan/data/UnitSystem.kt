package com.talsatro.nortevan.data

/**
 * The system distances are shown in. Stored and sent by its name in upper case
 * (UnitSystemJsonAdapter); the goal and activity screens pick kilometres or miles by it.
 */
enum class UnitSystem {
    METRIC,
    IMPERIAL,
}
