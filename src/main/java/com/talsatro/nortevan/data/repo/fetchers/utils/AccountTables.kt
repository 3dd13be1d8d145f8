package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the account and its memberships. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the signed-in account (accounts) and keeps them. */
fun accounts(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "accounts", DbAccount::class) { dbAccountDao().run { insertAll(it); clearDeleted() } }

@JvmName("accountsOf")
fun NorteVanApi.accounts(db: INewNorteVanDb): TableFetch = accounts(this, db)

/** Reads the family members linked to the member's memberships (accountFamilyMembers) and keeps them. */
fun accountFamilyMembers(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "accountFamilyMembers", DbFamilyMember::class) { dbFamilyMemberDao().insertAll(it) }

@JvmName("accountFamilyMembersOf")
fun NorteVanApi.accountFamilyMembers(db: INewNorteVanDb): TableFetch = accountFamilyMembers(this, db)

/** Reads the account's notification switches (accountNotificationsSettings) and keeps them. */
fun accountNotificationsSettings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "accountNotificationsSettings", DbAccountNotificationsSettings::class) { dbAccountNotificationsSettingsDao().run { insert(it); clearDeleted() } }

@JvmName("accountNotificationsSettingsOf")
fun NorteVanApi.accountNotificationsSettings(db: INewNorteVanDb): TableFetch = accountNotificationsSettings(this, db)

/** Reads the account's privacy switches (accountPrivacySettings) and keeps them. */
fun accountPrivacySettings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "accountPrivacySettings", DbAccountPrivacySettings::class) { dbAccountPrivacySettingsDao().run { insert(it); clearDeleted() } }

@JvmName("accountPrivacySettingsOf")
fun NorteVanApi.accountPrivacySettings(db: INewNorteVanDb): TableFetch = accountPrivacySettings(this, db)

/** Reads the member's remote accounts (memberships) (remoteAccounts) and keeps them. */
fun remoteAccounts(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "remoteAccounts", DbRemoteAccount::class) { dbRemoteAccountDao().run { insertAll(it); clearDeleted() } }

@JvmName("remoteAccountsOf")
fun NorteVanApi.remoteAccounts(db: INewNorteVanDb): TableFetch = remoteAccounts(this, db)

/** Reads which features each company offers (featureSettings) and keeps them. */
fun featureSettings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "featureSettings", DbFeatureSetting::class) { dbFeatureSettingsDao().insertAll(it) }

@JvmName("featureSettingsOf")
fun NorteVanApi.featureSettings(db: INewNorteVanDb): TableFetch = featureSettings(this, db)
