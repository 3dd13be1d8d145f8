/*
 * Selects, by an integer code, between two kinds of call behind one one-argument function type.
 * Codes 0 to 10 treat the argument as an SQLiteConnection and run a getAll or deleteAll on a
 * trainer, trainer-skill or URL DAO implementation. Higher codes cast the argument to a DAO
 * interface, or to a List for code 19, and hand it to a static method of RoomNorteVanDb. The
 * argument's runtime type therefore has to match the code, and the instance holds no other state.
 */
package com.talsatro.nortevan.db.dao;

import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb;
import kfunctions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DaoCallDispatcher implements Function1 {
    // Selects which call invoke() makes.
    public final int classId;

    /**
     * No check ties the code to a range; anything above 28 or below 0 runs the default branch.
     */
    public DaoCallDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.classId) {
            // Case 0 is the only DbTrainerDao_DB_Impl call here. From 1 to 10 the codes run DB
            // before NewDB, and getAll before deleteAll within each class.
            case 0:
                return DbTrainerDao_DB_Impl.deleteAllLambda((SQLiteConnection) p0);
            case 1:
                return DbTrainerDao_NewDB_Impl.getAllLambda((SQLiteConnection) p0);
            case 2:
                return DbTrainerDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) p0);
            case 3:
                return DbTrainerSkillDao_DB_Impl.getAllLambda((SQLiteConnection) p0);
            case 4:
                return DbTrainerSkillDao_DB_Impl.deleteAllLambda((SQLiteConnection) p0);
            case 5:
                return DbTrainerSkillDao_NewDB_Impl.getAllLambda((SQLiteConnection) p0);
            case 6:
                return DbTrainerSkillDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) p0);
            case 7:
                return DbUrlDao_DB_Impl.getAllLambda((SQLiteConnection) p0);
            case 8:
                return DbUrlDao_DB_Impl.deleteAllLambda((SQLiteConnection) p0);
            case 9:
                return DbUrlDao_NewDB_Impl.getAllLambda((SQLiteConnection) p0);
            case 10:
                return DbUrlDao_NewDB_Impl.deleteAllLambda((SQLiteConnection) p0);
            // From here on the argument is a DAO instance rather than a connection, so passing an
            // SQLiteConnection with code 11, for example, throws ClassCastException.
            case 11:
                return RoomNorteVanDb.trackingServiceActivityDaoLambda((DbTrackingServiceActivityDao) p0);
            case 12:
                return RoomNorteVanDb.classesTypeTagDaoLambda((DbClassesTypeTagDao) p0);
            case 13:
                return RoomNorteVanDb.trainerDaoLambda((DbTrainerDao) p0);
            case 14:
                return RoomNorteVanDb.referralsRuleDaoLambda((DbReferralsRuleDao) p0);
            case 15:
                return RoomNorteVanDb.goalProgressDaoLambda((DbGoalProgressDao) p0);
            case 16:
                return RoomNorteVanDb.pushNotificationDaoLambda((DbPushNotificationDao) p0);
            case 17:
                return RoomNorteVanDb.clubDaoLambda((DbClubDao) p0);
            case 18:
                return RoomNorteVanDb.bannerDaoLambda((DbBannerDao) p0);
            // The only branch whose argument is a List instead of a DAO.
            case 19:
                return RoomNorteVanDb.listLambda((List) p0);
            case 20:
                return RoomNorteVanDb.favouriteClubDaoLambda((DbFavouriteClubDao) p0);
            case 21:
                return RoomNorteVanDb.classesTagDaoLambda((DbClassesTagDao) p0);
            case 22:
                return RoomNorteVanDb.classesVisitDaoLambda((DbClassesVisitDao) p0);
            case 23:
                return RoomNorteVanDb.productCategoryDaoLambda((DbProductCategoryDao) p0);
            case 24:
                return RoomNorteVanDb.timelineActivityStatDaoLambda((DbTimelineActivityStatDao) p0);
            case 25:
                return RoomNorteVanDb.torraVioDaoLambda((DbTorraVioDao) p0);
            case 26:
                return RoomNorteVanDb.classesTypeDaoLambda((DbClassesTypeDao) p0);
            case 27:
                return RoomNorteVanDb.productPaymentPlanDaoLambda((DbProductPaymentPlanDao) p0);
            case 28:
                return RoomNorteVanDb.trackingServiceConnectionDaoLambda((DbTrackingServiceConnectionDao) p0);
            // Code 29 and every unlisted code go to timelineActivityStatDaoExtraLambda, while code
            // 24 reaches the other method that takes DbTimelineActivityStatDao.
            default:
                return RoomNorteVanDb.timelineActivityStatDaoExtraLambda((DbTimelineActivityStatDao) p0);
        }
    }
}
