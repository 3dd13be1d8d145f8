/*
 * Packs an id together with a fixed choice among static DAO blocks, so that a lookup scoped by
 * that id can be passed around as a Function1 and run later on a SQLiteConnection. Banner, class
 * booking, classes, class participants, tags, class types, clubs, club limits and club photos are
 * covered. No DAO instance is held; each block is static and receives the id and the connection.
 * The block's result is returned unchanged.
 */
package com.talsatro.nortevan.db.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs a static DAO block taking an id on a connection; switchIndex selects the block.
public final class LongIdDaoInvoker implements Function1 {
    /**
     * Handed unchanged to the chosen block as its first argument. What it identifies depends on
     * that block.
     */
    public final long id;
    public final int switchIndex;

    @Override // ei.b_2
    public final Object invoke(Object obj) {
        // Values 0 to 28 pick a named block. Any other value reaches the default.
        switch (switchIndex) {
            case 0:
                return DbBannerDao_DB_Impl.queryMaxTimestamp(id, (SQLiteConnection) obj);
            case 1:
                return DbBannerDao_DB_Impl.queryBanners(id, (SQLiteConnection) obj);
            // Most DAOs appear as DB/NewDB pairs. For banners, 0/2 are max-timestamp and 1/3 are
            // the list query.
            case 2:
                return DbBannerDao_NewDB_Impl.queryMaxTimestamp(id, (SQLiteConnection) obj);
            case 3:
                return DbBannerDao_NewDB_Impl.queryBanners(id, (SQLiteConnection) obj);
            case 4:
                return DbClassBookingDao_DB_Impl.loadByClassIdBlock(id, (SQLiteConnection) obj);
            case 5:
                return DbClassBookingDao_NewDB_Impl.loadByClassIdBlock(id, (SQLiteConnection) obj);
            case 6:
                return DbClassesDao_DB_Impl.loadMaxTimestampByClubBlock(id, (SQLiteConnection) obj);
            case 7:
                return DbClassesDao_DB_Impl.loadByClubBlock(id, (SQLiteConnection) obj);
            case 8:
                return DbClassesDao_NewDB_Impl.loadMaxTimestampByClubBlock(id, (SQLiteConnection) obj);
            case 9:
                return DbClassesDao_NewDB_Impl.loadByClubBlock(id, (SQLiteConnection) obj);
            case 10:
                return DbClassesParticipantsDao_DB_Impl.loadByClassIdBlock(id, (SQLiteConnection) obj);
            case 11:
                return DbClassesParticipantsDao_NewDB_Impl.loadByClassIdBlock(id, (SQLiteConnection) obj);
            // Tags have only a load block in each variant, at 12 and 13.
            case 12:
                return DbClassesTagDao_DB_Impl.runLoad(id, (SQLiteConnection) obj);
            case 13:
                return DbClassesTagDao_NewDB_Impl.runLoad(id, (SQLiteConnection) obj);
            // Class types use runLoad names in the DB variant and queryMaxTimestamp/loadByClub in
            // NewDB. Both keep max-timestamp first, at 14 and 16.
            case 14:
                return DbClassesTypeDao_DB_Impl.runLoadMaxTimestamp(id, (SQLiteConnection) obj);
            case 15:
                return DbClassesTypeDao_DB_Impl.runLoad(id, (SQLiteConnection) obj);
            case 16:
                return DbClassesTypeDao_NewDB_Impl.queryMaxTimestamp(id, (SQLiteConnection) obj);
            case 17:
                return DbClassesTypeDao_NewDB_Impl.loadByClub(id, (SQLiteConnection) obj);
            case 18:
                return DbClassesTypeTagDao_DB_Impl.loadByClub(id, (SQLiteConnection) obj);
            case 19:
                return DbClassesTypeTagDao_NewDB_Impl.loadByClubId(id, (SQLiteConnection) obj);
            // Clubs have both a load block and a single-result load block per variant, at 20/21
            // and 22/23.
            case 20:
                return DbClubDao_DB_Impl.loadClubBlock(id, (SQLiteConnection) obj);
            case 21:
                return DbClubDao_DB_Impl.loadClubSingleBlock(id, (SQLiteConnection) obj);
            case 22:
                return DbClubDao_NewDB_Impl.loadClubBlock(id, (SQLiteConnection) obj);
            case 23:
                return DbClubDao_NewDB_Impl.loadClubSingleBlock(id, (SQLiteConnection) obj);
            case 24:
                return DbClubLimitDao_DB_Impl.loadMaxTimestampByClubBlock(id, (SQLiteConnection) obj);
            case 25:
                return DbClubLimitDao_DB_Impl.loadByClubBlock(id, (SQLiteConnection) obj);
            case 26:
                return DbClubLimitDao_NewDB_Impl.loadMaxTimestampByClubBlock(id, (SQLiteConnection) obj);
            case 27:
                return DbClubLimitDao_NewDB_Impl.loadByClubBlock(id, (SQLiteConnection) obj);
            case 28:
                return DbClubPhotoDao_DB_Impl.loadMaxTimestampByClubBlock(id, (SQLiteConnection) obj);
            // Index 29 and any unmatched value load club photos from the DB variant. The NewDB
            // club photo blocks are not reachable from this switch.
            default:
                return DbClubPhotoDao_DB_Impl.loadByClubBlock(id, (SQLiteConnection) obj);
        }
    }

    /**
     * The id comes before the index here, the reverse of the other invokers' constructors, so
     * swapped arguments still compile.
     */
    public LongIdDaoInvoker(long j, int i) {
        switchIndex = i;
        id = j;
    }
}
