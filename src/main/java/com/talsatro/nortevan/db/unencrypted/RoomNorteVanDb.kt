package com.talsatro.nortevan.db.unencrypted

/** The legacy unencrypted database, which the app only reads to copy its rows into the encrypted one. */
class RoomNorteVanDb(val db: DB)
