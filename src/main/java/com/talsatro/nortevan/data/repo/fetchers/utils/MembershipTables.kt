package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.DbPaymentPlan
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbReferralsPrize
import com.talsatro.nortevan.data.DbReferralsRule
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the membership: contracts, Perfect Score, messages and referrals. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the contracts of the member's memberships (remoteAccountsContracts) and keeps them. */
fun remoteAccountsContracts(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "remoteAccountsContracts", DbRemoteAccountContract::class) { dbRemoteAccountContractDao().run { insertAll(it); clearDeleted() } }

@JvmName("remoteAccountsContractsOf")
fun NorteVanApi.remoteAccountsContracts(db: INewNorteVanDb): TableFetch = remoteAccountsContracts(this, db)

/** Reads the charges of the member's contracts (contractCharges) and keeps them. */
fun contractCharges(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "contractCharges", DbContractCharge::class) { dbContractChargeDao().insertAll(it) }

@JvmName("contractChargesOf")
fun NorteVanApi.contractCharges(db: INewNorteVanDb): TableFetch = contractCharges(this, db)

/** Reads the payment plans (paymentPlans) and keeps them. */
fun paymentPlans(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "paymentPlans", DbPaymentPlan::class) { dbPaymentPlanDao().run { insertAll(it); clearDeleted() } }

@JvmName("paymentPlansOf")
fun NorteVanApi.paymentPlans(db: INewNorteVanDb): TableFetch = paymentPlans(this, db)

/** Reads the member's Perfect Score points (perfectScores) and keeps them. */
fun perfectScores(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "perfectScores", DbPerfectScore::class) { dbPerfectScoreDao().insertAll(it) }

@JvmName("perfectScoresOf")
fun NorteVanApi.perfectScores(db: INewNorteVanDb): TableFetch = perfectScores(this, db)

/** Reads the member's Perfect Score levels (perfectScoreLevels) and keeps them. */
fun perfectScoreLevels(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "perfectScoreLevels", DbPerfectScoreLevel::class) { dbPerfectScoreLevelDao().run { insertAll(it); clearDeleted() } }

@JvmName("perfectScoreLevelsOf")
fun NorteVanApi.perfectScoreLevels(db: INewNorteVanDb): TableFetch = perfectScoreLevels(this, db)

/** Reads the push messages sent to the member (pushNotifications) and keeps them. */
fun pushNotifications(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "pushNotifications", DbPushNotification::class) { dbPushNotificationDao().run { insertAll(it); clearDeleted() } }

@JvmName("pushNotificationsOf")
fun NorteVanApi.pushNotifications(db: INewNorteVanDb): TableFetch = pushNotifications(this, db)

/** Reads the prizes for referring friends (referralsPrizes) and keeps them. */
fun referralsPrizes(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "referralsPrizes", DbReferralsPrize::class) { dbReferralsPrizeDao().run { insertAll(it); clearDeleted() } }

@JvmName("referralsPrizesOf")
fun NorteVanApi.referralsPrizes(db: INewNorteVanDb): TableFetch = referralsPrizes(this, db)

/** Reads the rules of referring friends (referralsRules) and keeps them. */
fun referralsRules(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "referralsRules", DbReferralsRule::class) { dbReferralsRuleDao().run { insertAll(it); clearDeleted() } }

@JvmName("referralsRulesOf")
fun NorteVanApi.referralsRules(db: INewNorteVanDb): TableFetch = referralsRules(this, db)
