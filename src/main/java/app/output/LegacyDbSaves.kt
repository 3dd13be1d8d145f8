package app.output

import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb

// The legacy database's settings saves that LambdaDispatcher runs inside a transaction: each
// stores the settings through its DAO (as the encrypted database's saves do) and gives Unit.

fun RoomNorteVanDb.Companion.saveTorraVioDialogSettings(settings: DbTorraVioDialogSettings, dao: DbTorraVioSettingsDao): Any {
    dao.insert(settings)
    return Unit
}

fun RoomNorteVanDb.Companion.saveRateAppPromptSettings(settings: DbRateAppPromptSettings, dao: DbRateAppPromptSettingsDao): Any {
    dao.insert(settings)
    return Unit
}

fun RoomNorteVanDb.Companion.saveAppInstallationIdentifier(identifier: DbAppInstallationIdentifier, dao: DbAppInstallationIdentifierDao): Any {
    dao.insert(identifier)
    return Unit
}

fun RoomNorteVanDb.Companion.savePerfectScoreSettings(settings: DbPerfectScoreSettings, dao: DbPerfectScoreSettingsDao): Any {
    dao.insert(settings)
    return Unit
}
