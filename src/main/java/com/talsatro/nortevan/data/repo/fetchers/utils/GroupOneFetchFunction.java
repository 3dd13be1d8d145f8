/*
 * Maps a fixed integer selector to one of thirty fetch functions for account, activity, class,
 * club and company data. Each call passes the stored API, the stored database and the caller's
 * argument straight to the chosen fetcher and returns its result unchanged. The argument must
 * match the type that fetcher takes: TokenI, CompanyI, CompaniesI or RemoteAccountI. The selector,
 * API and database are set once in the constructor, so an instance always calls the same fetcher.
 */
package com.talsatro.nortevan.data.repo.fetchers.utils;

import com.talsatro.nortevan.api.NorteVanApi;
import com.talsatro.nortevan.data.repo.CompaniesI;
import com.talsatro.nortevan.data.repo.CompanyI;
import com.talsatro.nortevan.data.repo.RemoteAccountI;
import com.talsatro.nortevan.data.repo.TokenI;
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb;

import kotlin.jvm.functions.Function1;

public final class GroupOneFetchFunction implements Function1 {
    // Chooses the fetcher this function delegates to.
    public final int selector;
    public final INewNorteVanDb db;
    public final NorteVanApi api;

    /**
     * The parameter order here is selector, API, database. The same order is used by
     * GroupTwoFetchFunction's three-argument constructor.
     */
    public GroupOneFetchFunction(int selector, NorteVanApi api, INewNorteVanDb db) {
        this.selector = selector;
        this.db = db;
        this.api = api;
    }

    /**
     * Unlike BookingFetchFunction, which builds a function from the API and then invokes it, each
     * branch here calls a fetcher that takes the API and the database as direct arguments.
     */
    @Override
    public final Object invoke(Object p1) {
        // Cases run in blocks by data area: 0–3 account, 4–5 activities, 6–17 classes, 18–27
        // clubs, and 28 plus the default for companies. Any value outside 0–28 falls to the
        // default.
        switch (selector) {
            case 0:
                // Cases 0 to 3 each take a TokenI. Passing any other type throws
                // ClassCastException at the cast.
                return AccountKt.fetchAccount(this.api, this.db, (TokenI) p1);
            case 1:
                return AccountKt.fetchAccountDetails(this.api, this.db, (TokenI) p1);
            case 2:
                return AccountKt.fetchAccountSettings(this.api, this.db, (TokenI) p1);

            case 3:
                return AccountKt.fetchAccountConsents(this.api, this.db, (TokenI) p1);
            case 4:
                return ActivitiesKt.fetchActivities(this.api, this.db, (TokenI) p1);

            case 5:
                return ActivitiesKt.fetchActivityHistory(this.api, this.db, (TokenI) p1);
            case 6:
                // Cases 6 and 11 take a CompaniesI, which spans several companies, while cases 14
                // and 17 take a single CompanyI.
                return ClassesKt.fetchClassesForCompanies(this.api, this.db, (CompaniesI) p1);
            case 7:
                // Cases 7 to 10 and case 13 are keyed by a RemoteAccountI instead of a token.
                return ClassesKt.fetchBookedClasses(this.api, this.db, (RemoteAccountI) p1);

            case 8:
                return ClassesKt.fetchClassesWaitingList(this.api, this.db, (RemoteAccountI) p1);
            case 9:
                return ClassesKt.fetchClassesHistory(this.api, this.db, (RemoteAccountI) p1);
            case 10:
                return ClassesKt.fetchClassesPermissions(this.api, this.db, (RemoteAccountI) p1);
            case 11:
                return ClassesKt.fetchClassTypesForCompanies(this.api, this.db, (CompaniesI) p1);

            case 12:
                return ClassesKt.fetchFavouriteClasses(this.api, this.db, (TokenI) p1);
            case 13:
                return ClassesKt.fetchClassesBookingLimits(this.api, this.db, (RemoteAccountI) p1);
            case 14:
                return ClassesKt.fetchClasses(this.api, this.db, (CompanyI) p1);

            case 15:
                return ClassesKt.fetchClassesSettings(this.api, this.db, (TokenI) p1);
            case 16:
                return ClassesKt.fetchClassesFilters(this.api, this.db, (TokenI) p1);
            case 17:
                return ClassesKt.fetchClassTypes(this.api, this.db, (CompanyI) p1);

            case 18:
                // Each club case from 18 to 26 takes a CompanyI.
                return ClubsKt.fetchClubs(this.api, this.db, (CompanyI) p1);
            case 19:
                return ClubsKt.fetchFavouriteClubs(this.api, this.db, (TokenI) p1);
            case 20:
                return ClubsKt.fetchClubZones(this.api, this.db, (CompanyI) p1);

            case 21:
                return ClubsKt.fetchClubOpeningHours(this.api, this.db, (CompanyI) p1);
            case 22:
                return ClubsKt.fetchClubFacilities(this.api, this.db, (CompanyI) p1);
            case 23:
                return ClubsKt.fetchClubPhotos(this.api, this.db, (CompanyI) p1);

            case 24:
                return ClubsKt.fetchClubContacts(this.api, this.db, (CompanyI) p1);
            case 25:
                return ClubsKt.fetchClubDescriptions(this.api, this.db, (CompanyI) p1);
            case 26:
                return ClubsKt.fetchClubAmenities(this.api, this.db, (CompanyI) p1);

            case 27:
                // The home club is the only club fetch keyed by a RemoteAccountI instead of a
                // company.
                return ClubsKt.fetchHomeClub(this.api, this.db, (RemoteAccountI) p1);
            case 28:
                return CompaniesKt.fetchCompanies(this.api, this.db, (TokenI) p1);

            // Selector 29, and every value above 28 or below zero, reaches fetchCompanySettings.
            // The argument must be a CompanyI. For example, selector 42 with a CompanyI returns
            // that company's settings.
            default:
                return CompaniesKt.fetchCompanySettings(this.api, this.db, (CompanyI) p1);

        }
    }
}
