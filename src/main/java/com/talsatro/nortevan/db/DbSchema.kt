/*
 * Keeps one hand-written description of every table and turns it into three forms: the CREATE
 * TABLE statements that createAllTables runs, the TableInfo that validate compares against what
 * the database holds, and the plain list of names. Each Table parses its compact column specs
 * once, when it is built, into name, affinity and not-null triples. createSql and info are rebuilt
 * from those triples on every read. createAllTables, dropAllTables and validate all walk tables in
 * list order and keep no state of their own, so adding a table or column means editing its spec
 * here.
 */
package com.talsatro.nortevan.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The tables that both databases hold, the legacy one and the encrypted one, as their entities in
 * com.talsatro.nortevan.data declare them. A column is written "name AFFINITY", with "!" for NOT NULL.
 */
internal object DbSchema {

    /**
     * A table's name, its primary key columns in key order, and its column specs. Each spec needs
     * a space between name and affinity: the split keeps only the first two pieces, so "lastName
     * TEXT NOT NULL" would quietly become a nullable TEXT column, and a spec with no space throws
     * IndexOutOfBoundsException when the second piece is taken.
     */
    class Table(val name: String, val primaryKey: List<String>, columns: List<String>) {
        /**
         * Parsed once when the Table is built: "id INTEGER!" becomes ("id", "INTEGER", true) and
         * "photoUrl TEXT" becomes ("photoUrl", "TEXT", false). The "!" is cut from the affinity,
         * so it never reaches the SQL or the TableInfo type.
         */
        val columns: List<Triple<String, String, Boolean>> = columns.map {
            val (column, type) = it.split(' ')
            Triple(column, type.removeSuffix("!"), type.endsWith("!"))
        }

        /**
         * Built again on each read, with the columns in list order and the key last.
         * DbFavouriteClub gives CREATE TABLE IF NOT EXISTS `DbFavouriteClub` (`clubId` INTEGER NOT
         * NULL, PRIMARY KEY(`clubId`)). Backticks let names that are SQL keywords pass, such as
         * limit in DbClubLimit and order in DbProductProductCategory. IF NOT EXISTS leaves an
         * existing table and its rows as they are, even if its columns differ.
         */
        val createSql: String
            get() = "CREATE TABLE IF NOT EXISTS `$name` (" +
                columns.joinToString(", ") { (column, type, notNull) ->
                    "`$column` $type" + if (notNull) " NOT NULL" else ""
                } + ", PRIMARY KEY(" + primaryKey.joinToString(", ") { "`$it`" } + "))"

        /**
         * The schema validate expects, rebuilt on each read. A column's key position is its
         * 1-based index in primaryKey, so clubId in DbFavouriteClub gets 1, while a column outside
         * the key gets indexOf's -1 plus 1, which is 0. Every column has a null default, and
         * foreign keys and indices are empty sets, so the expected table declares none of them.
         */
        val info: TableInfo
            get() = TableInfo(
                name,
                columns.associate { (column, type, notNull) ->
                    column to TableInfo.Column(
                        column, type, notNull, primaryKey.indexOf(column) + 1, null, TableInfo.CREATED_FROM_ENTITY
                    )
                },
                emptySet(),
                emptySet(),
            )
    }

    /**
     * List order is the order in which createAllTables creates, dropAllTables drops and validate
     * checks the tables. Within a table, the order of the specs is the column order of its CREATE
     * TABLE, which is why DbAppInstallationIdentifier and DbTorraVioDialogSettings put id last.
     * DbMigrator copies exactly the tables listed here, so a table left out of this list is
     * neither created nor migrated.
     */
    val tables = listOf(
        Table("DbAccount", listOf("id"), listOf("id INTEGER!", "email TEXT!", "firstName TEXT!", "lastName TEXT!", "photoUrl TEXT", "nickName TEXT", "phoneNumber TEXT", "birthdate TEXT", "gender TEXT", "instagramUrl TEXT", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbAccountNotificationsSettings", listOf("id"), listOf("id INTEGER!", "isClubNotificationsActive INTEGER!", "isBookingsNotificationsActive INTEGER!", "isClubGamesAndGoalsNotificationsActive INTEGER!", "isDealsAndOffersNotificationsActive INTEGER!", "isSmsNotificationsActive INTEGER!", "isEmailNotificationsActive INTEGER!", "isPushNotificationsChannelActive INTEGER!", "isTorraVioActive INTEGER!", "minutesBeforeTorraVioConfiguration INTEGER", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbAccountPrivacySettings", listOf("id"), listOf("id INTEGER!", "showUserClassBookings INTEGER!", "showUserOnPerfectScoreLeaderboard INTEGER!", "showUserOnClubGamesLeaderboards INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbAccountProduct", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "productId INTEGER!", "clubId INTEGER", "companyId INTEGER!", "purchaseDateUtc TEXT!", "expireDateUtc TEXT", "currentQuantity INTEGER", "initialQuantity INTEGER")),
        Table("DbActivityConfiguration", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "trackingServiceActivityId INTEGER!", "isTurnedOn INTEGER!")),
        Table("DbAppInstallationIdentifier", listOf("id"), listOf("installationId TEXT", "id INTEGER!")),
        Table("DbBanner", listOf("id"), listOf("id INTEGER!", "companyId INTEGER!", "photoUrl TEXT!", "targetUrl TEXT!", "timestamp INTEGER!", "isEnabled INTEGER!")),
        Table("DbClassBooking", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "classesId INTEGER!", "isCanceled INTEGER!", "isEnabled INTEGER!", "relationId INTEGER", "isStandby INTEGER!", "standbyPosition INTEGER")),
        Table("DbClasses", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "classesTypeId INTEGER!", "trainerId INTEGER", "startDate TEXT!", "endDate TEXT!", "attendeesLimit INTEGER", "attendeesCount INTEGER!", "standbyLimit INTEGER", "standbyCount INTEGER!", "isReservationRequired INTEGER!", "clubZone TEXT", "isDeleted INTEGER!")),
        Table("DbClassesParticipant", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "classesId INTEGER!", "firstName TEXT!", "lastName TEXT", "photoUrl TEXT", "instagramUrl TEXT", "isDeleted INTEGER!")),
        Table("DbClassesReminder", listOf("id"), listOf("id INTEGER!", "startTime TEXT!", "clubName TEXT!", "className TEXT!", "clubZone TEXT", "reminderPeriod INTEGER!", "isStandby INTEGER!")),
        Table("DbClassesTag", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "name TEXT!", "type TEXT", "photoUrl TEXT", "isDeleted INTEGER!")),
        Table("DbClassesType", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "name TEXT!", "description TEXT", "isDeleted INTEGER!", "photoUrl TEXT", "isAvailableInMobileApp INTEGER!")),
        Table("DbClassesTypeTag", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "tagId INTEGER!", "classesTypeId INTEGER!", "isDeleted INTEGER!")),
        Table("DbClassesTypesRatingSummary", listOf("id"), listOf("id INTEGER!", "rating REAL!", "ratingsCount INTEGER!", "classTypeId INTEGER!", "companyId INTEGER!", "clubId INTEGER", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbClassesVisit", listOf("id"), listOf("id INTEGER!", "className TEXT!", "classTagType TEXT", "clubName TEXT!", "startDate TEXT!", "timestamp INTEGER!")),
        Table("DbClub", listOf("id"), listOf("id INTEGER!", "companyId INTEGER", "name TEXT!", "latitude REAL!", "longitude REAL!", "isHidden INTEGER!", "isDeleted INTEGER!", "description TEXT", "address TEXT")),
        Table("DbClubLimit", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "limit INTEGER!", "isDeleted INTEGER!")),
        Table("DbClubPhoto", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "photoUrl TEXT!", "isDeleted INTEGER!")),
        Table("DbCompany", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "isActive INTEGER!", "name TEXT!", "photoUrl TEXT", "isVisibleInUniversal INTEGER!")),
        Table("DbContact", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "clubId INTEGER!", "companyId INTEGER!", "name TEXT!", "email TEXT!", "phoneNumber TEXT!")),
        Table("DbContractCharge", listOf("id"), listOf("id INTEGER!", "contractId INTEGER!", "type TEXT!", "toPay TEXT!", "currencyIso TEXT!", "dueDate INTEGER", "paymentStatus INTEGER!")),
        Table("DbEquipment", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "name TEXT!", "quantity INTEGER!", "isDeleted INTEGER!")),
        Table("DbFamilyMember", listOf("id"), listOf("id INTEGER!", "remoteAccountId INTEGER!", "firstName TEXT", "lastName TEXT", "photoUrl TEXT", "companyId INTEGER!")),
        Table("DbFavouriteClassType", listOf("classTypeId"), listOf("classTypeId INTEGER!")),
        Table("DbFavouriteClub", listOf("clubId"), listOf("clubId INTEGER!")),
        Table("DbFavouriteTrainer", listOf("trainerId"), listOf("trainerId INTEGER!")),
        Table("DbFavouritesSettings", listOf("id"), listOf("id INTEGER!", "isFavouriteClubsEnabled INTEGER!", "isFavouriteTrainersEnabled INTEGER!", "isFavouriteClassesEnabled INTEGER!")),
        Table("DbFeatureSetting", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isAvailable INTEGER!", "featureName TEXT!", "companyId INTEGER!")),
        Table("DbGoal", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "name TEXT!", "status INTEGER!", "targetActivityGoal INTEGER!", "goalTimePeriod INTEGER!", "activityType INTEGER!", "targetValue INTEGER!", "startDate TEXT!", "endDate TEXT", "trackingServiceId INTEGER")),
        Table("DbGoalProgress", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "goalId INTEGER!", "iteration INTEGER!", "activityValue INTEGER!", "startDate TEXT!", "endDate TEXT")),
        Table("DbOpeningHours", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "dayOfWeekOrHoliday TEXT!", "openFrom TEXT", "openUntil TEXT", "isOpen247 INTEGER!", "isClosed INTEGER!", "isDeleted INTEGER!")),
        Table("DbOpeningHoursException", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "dateFrom TEXT!", "dateUntil TEXT!", "openFrom TEXT", "openUntil TEXT", "isClosed INTEGER!", "isDeleted INTEGER!")),
        Table("DbPaymentPlan", listOf("id"), listOf("id INTEGER!", "companyId INTEGER!", "name TEXT!", "value TEXT!", "currencyIso TEXT!", "commitmentPeriodMonths INTEGER!", "commitmentPeriodDays INTEGER!", "paymentIntervalMonths INTEGER!", "paymentIntervalDays INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbPendingOrder", listOf("paymentId"), listOf("paymentId TEXT!", "productId INTEGER!", "status INTEGER!", "orderDate TEXT!", "companyId INTEGER!", "error TEXT")),
        Table("DbPerfectScore", listOf("id"), listOf("id INTEGER!", "points INTEGER!")),
        Table("DbPerfectScoreLevel", listOf("id"), listOf("id INTEGER!", "type INTEGER!", "points INTEGER!", "demotionDate TEXT", "promotionDate TEXT!", "timestamp INTEGER!", "isDeleted INTEGER!")),
        Table("DbPerfectScoreSettings", listOf("id"), listOf("id INTEGER!", "showChangeCalculationModal INTEGER!")),
        Table("DbProduct", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "name TEXT!", "description TEXT", "type TEXT!", "validityInPeriodSeconds INTEGER", "validityTrigger TEXT!", "companyId INTEGER!", "isAvailable INTEGER!", "availableFor TEXT!", "value TEXT!", "currencyIso TEXT!")),
        Table("DbProductCategory", listOf("id"), listOf("id INTEGER!", "companyId INTEGER!", "isAvailable INTEGER!", "isDeleted INTEGER!", "name TEXT!", "parentCategoryId INTEGER", "timestamp INTEGER!")),
        Table("DbProductClub", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "productId INTEGER!", "clubId INTEGER!", "companyId INTEGER!", "value TEXT", "currencyIso TEXT")),
        Table("DbProductPaymentPlan", listOf("id"), listOf("id INTEGER!", "paymentPlanId INTEGER!", "productId INTEGER!", "isDeleted INTEGER!", "timestamp INTEGER!")),
        Table("DbProductProductCategory", listOf("id"), listOf("id INTEGER!", "companyId INTEGER!", "productCategoryId INTEGER!", "productId INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "order INTEGER!")),
        Table("DbPushNotification", listOf("id"), listOf("id INTEGER!", "companyId INTEGER", "content TEXT", "sentDate TEXT!", "subject TEXT", "isDeleted INTEGER!", "timestamp INTEGER!", "isRead INTEGER!")),
        Table("DbRateAppPromptSettings", listOf("id"), listOf("id INTEGER!", "appInstallTime TEXT!", "nextDialogAppearance TEXT!", "classesBookingsToRating INTEGER!", "shouldShowRatingPrompt INTEGER!")),
        Table("DbReferralsPrize", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "name TEXT!", "description TEXT!", "photoUrl TEXT")),
        Table("DbReferralsRule", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "title TEXT!", "description TEXT!")),
        Table("DbRemoteAccount", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "companyId INTEGER!", "homeClubId INTEGER!", "isSelected INTEGER!", "remoteId INTEGER!", "businessNumber TEXT")),
        Table("DbRemoteAccountContract", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "status TEXT!", "startDate TEXT", "cancelDate TEXT", "endDate TEXT", "companyId INTEGER!", "paymentPlanId INTEGER!", "remoteAccountId INTEGER!", "isAdditional INTEGER!")),
        Table("DbTimelineActivity", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "activityType TEXT!", "trackingServiceId INTEGER!", "startDate TEXT!")),
        Table("DbTimelineActivityStat", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "activityId INTEGER!", "type TEXT!", "value TEXT!", "valueType TEXT!")),
        Table("DbTorraVioDialogSettings", listOf("id"), listOf("showReminderDialog INTEGER!", "id INTEGER!")),
        Table("DbTorreRexBooking", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "clubId INTEGER!", "trainerId INTEGER!", "torreRexTypeId INTEGER!", "startDate TEXT!", "endDate TEXT!", "isDeleted INTEGER!")),
        Table("DbTorreRexType", listOf("id"), listOf("id INTEGER!", "productId INTEGER!", "companyId INTEGER!", "duration INTEGER!", "name TEXT!", "isDeleted INTEGER!", "timestamp INTEGER!")),
        Table("DbTrackingService", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "type TEXT!", "description TEXT!", "color TEXT!", "iconUrl TEXT!", "logoUrl TEXT!", "authMethod TEXT", "authUrl TEXT", "redirectUrl TEXT")),
        Table("DbTrackingServiceActivity", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "activityType INTEGER!", "trackingServiceId INTEGER!")),
        Table("DbTrackingServiceConnection", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "trackingServiceId INTEGER!", "isConnected INTEGER!")),
        Table("DbTrainer", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "companyId INTEGER!", "isDeleted INTEGER!", "isActive INTEGER!", "firstName TEXT!", "lastName TEXT!", "displayName TEXT!", "photoUrl TEXT", "position TEXT!", "sex TEXT!", "description TEXT")),
        Table("DbTrainerClub", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "trainerId INTEGER!", "clubId INTEGER!", "companyId INTEGER!", "isDeleted INTEGER!")),
        Table("DbTrainerSkill", listOf("id"), listOf("id INTEGER!", "categoryId INTEGER!", "companyId INTEGER!", "trainerId INTEGER!", "isDeleted INTEGER!", "levelId INTEGER!", "timestamp INTEGER!")),
        Table("DbUrl", listOf("id"), listOf("id INTEGER!", "timestamp INTEGER!", "isDeleted INTEGER!", "clubId INTEGER!", "companyId INTEGER!", "mediaType TEXT!", "url TEXT!")),
    )

    /**
     * The names in the same order as tables, computed once when DbSchema is first used.
     */
    val tableNames: Array<String> = tables.map { it.name }.toTypedArray()

    /** Changes whenever a table or column changes; Room keeps it in room_master_table. */
    const val IDENTITY_HASH = "4c3b0e129ba1d709f859b179cf30c80e"

    /**
     * Creates every table, then Room's bookkeeping table with one row holding IDENTITY_HASH. The
     * row's id is fixed and INSERT OR REPLACE overwrites it, so calling this again still leaves a
     * single row with the current hash. The hash is placed straight into the SQL between single
     * quotes, which works only while it holds no quote.
     */
    fun createAllTables(connection: SQLiteConnection) {
        tables.forEach { connection.execSQL(it.createSql) }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Drops only the tables listed here: room_master_table and any table not in the list stay. IF
     * EXISTS makes dropping an absent table a no-op.
     */
    fun dropAllTables(connection: SQLiteConnection) {
        tables.forEach { connection.execSQL("DROP TABLE IF EXISTS `${it.name}`") }
    }

    /** Compares every table as the database holds it with what its entity declares. */
    fun validate(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Stops at the first table that differs, so the message names only that one even when
        // several are off, and the tables after it are not read.
        for (table in tables) {
            val expected = table.info
            // TableInfo.read builds the same structure from what the stored table reports. A
            // missing table, a changed type, a column that gained or lost NOT NULL, or a moved key
            // column therefore makes the two unequal.
            val found = TableInfo.read(connection, table.name)
            if (expected != found) {
                // The message gives the table name twice and then each TableInfo's text, for
                // example DbClub(DbClub) followed by the Expected block and the Found block.
                return RoomOpenDelegate.ValidationResult(
                    false, "${table.name}(${table.name}).\n Expected:\n$expected\n Found:\n$found"
                )
            }
        }
        // Reached only when every table matched, or when tables is empty; on success the message
        // is null.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
