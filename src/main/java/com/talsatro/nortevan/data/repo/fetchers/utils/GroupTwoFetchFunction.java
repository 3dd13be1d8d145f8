/*
 * Maps a fixed integer selector to one of thirty fetch functions for feature settings, goals,
 * perfect score, personal trainings, products, push notifications, referrals, remote accounts,
 * tracking services and trainers. Each call forwards the stored API, the stored database and the
 * cast argument to the chosen fetcher and returns its result unchanged. A second constructor sets
 * the selector to 3 without taking one from the caller, so that instance always runs the perfect
 * score fetch.
 */
package com.talsatro.nortevan.data.repo.fetchers.utils;

import com.talsatro.nortevan.api.NorteVanApi;
import com.talsatro.nortevan.data.repo.CompaniesI;
import com.talsatro.nortevan.data.repo.CompanyI;
import com.talsatro.nortevan.data.repo.RemoteAccountI;
import com.talsatro.nortevan.data.repo.TokenI;
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb;

import kotlin.jvm.functions.Function1;

public final class GroupTwoFetchFunction implements Function1 {
    // Chooses the fetcher this function delegates to.
    public final int selector;
    public final INewNorteVanDb db;
    public final NorteVanApi api;

    /**
     * This constructor takes the selector first, matching GroupOneFetchFunction.
     */
    public GroupTwoFetchFunction(int selector, NorteVanApi api, INewNorteVanDb db) {
        this.selector = selector;
        this.db = db;
        this.api = api;
    }

    /**
     * The unqualified db used from case 3 on is the same final field as this.db, so every branch
     * receives the database set in the constructor.
     */
    @Override
    public final Object invoke(Object p1) {
        // Cases run in blocks: 0 feature settings, 1–2 goals, 3–4 perfect score, 5–7 personal
        // trainings, 8–13 products, 14 push notifications, 15–16 referrals, 17–20 remote accounts,
        // 21–24 tracking, and 25–28 plus the default for trainers.
        switch (selector){
            case 0:
                // Feature settings are keyed by a RemoteAccountI. Passing a token instead throws
                // ClassCastException at the cast.
                return FeatureSettingsKt.fetchFeatureSettings(this.api,this.db,(RemoteAccountI)p1);

            case 1:
                return GoalsKt.fetchGoals(this.api,this.db, (TokenI) p1);

            case 2:
                return GoalsKt.fetchGoalTypes(this.api,this.db, (TokenI) p1);

            case 3:
                // Perfect score takes a TokenI, but its settings in case 4 take a RemoteAccountI,
                // so the same argument cannot serve both selectors.
                return PerfectScoreKt.fetchPerfectScore(this.api, db, (TokenI) p1);

            case 4:
                return PerfectScoreKt.fetchPerfectScoreSettings(this.api,db, (RemoteAccountI) p1);

            case 5:
                // Of the personal training cases, 5 takes one CompanyI, 6 takes a RemoteAccountI
                // and 7 takes a CompaniesI.
                return PersonalTrainingsKt.fetchPersonalTrainings(this.api,db, (CompanyI) p1);

            case 6:
                return PersonalTrainingsKt.fetchBookedPersonalTrainings(this.api,db, (RemoteAccountI) p1);

            case 7:
                return PersonalTrainingsKt.fetchPersonalTrainingsForCompanies(this.api,db, (CompaniesI) p1);

            case 8:
                // Cases 8 and 11–13 take a CompanyI, case 9 takes a RemoteAccountI and case 10
                // takes a TokenI.
                return ProductsKt.fetchProducts(this.api,db, (CompanyI) p1);

            case 9:
                return ProductsKt.fetchOwnedProducts(this.api,db, (RemoteAccountI) p1);

            case 10:
                return ProductsKt.fetchProductOrders(this.api,db, (TokenI) p1);

            case 11:
                return ProductsKt.fetchProductCategories(this.api,db, (CompanyI) p1);

            case 12:
                return ProductsKt.fetchProductPrices(this.api,db, (CompanyI) p1);

            case 13:
                return ProductsKt.fetchProductDescriptions(this.api,db, (CompanyI) p1);

            case 14:
                return PushNotificationsKt.fetchPushNotificationSettings(this.api,db, (CompanyI) p1);

            case 15:
                return ReferralsKt.fetchReferrals(this.api,db, (RemoteAccountI) p1);

            case 16:
                return ReferralsKt.fetchReferralSettings(this.api,db, (RemoteAccountI) p1);

            case 17:
                // Cases 17 and 18 read a single RemoteAccountI, while cases 19 and 20 take a
                // TokenI.
                return RemoteAccountsKt.fetchRemoteAccountDetails(this.api,db, (RemoteAccountI) p1);

            case 18:
                return RemoteAccountsKt.fetchRemoteAccountBalance(this.api,db, (RemoteAccountI) p1);

            case 19:
                return RemoteAccountsKt.fetchRemoteAccounts(this.api,db, (TokenI) p1);

            case 20:
                return RemoteAccountsKt.fetchRemoteAccountsStatus(this.api,db, (TokenI) p1);

            case 21:
                // Every tracking case from 21 to 24 takes a TokenI.
                return TrackingServicesKt.fetchTrackingServices(this.api,db, (TokenI) p1);

            case 22:
                return TrackingServicesKt.fetchTrackingConnections(this.api,db, (TokenI) p1);

            case 23:
                return TrackingServicesKt.fetchTrackingSettings(this.api,db, (TokenI) p1);

            case 24:
                return TrackingServicesKt.fetchTrackingData(this.api,db, (TokenI) p1);

            case 25:
                // Cases 25 and 26 take a CompanyI, case 27 takes a CompaniesI and case 28 takes a
                // RemoteAccountI.
                return TrainersKt.fetchTrainers(this.api,db, (CompanyI) p1);

            case 26:
                return TrainersKt.fetchTrainerPhotos(this.api,db, (CompanyI) p1);

            case 27:
                return TrainersKt.fetchTrainersForCompanies(this.api,db, (CompaniesI) p1);

            case 28:
                return TrainersKt.fetchFavouriteTrainers(this.api,db, (RemoteAccountI) p1);

            // Selector 29, and any value outside 0 to 28, returns trainer descriptions for a
            // CompanyI argument.
            default:
                return TrainersKt.fetchTrainerDescriptions(this.api,db, (CompanyI) p1);
        }
    }

    /**
     * With the selector fixed at 3, invoke always calls fetchPerfectScore, so the caller must pass
     * a TokenI.
     */
    public GroupTwoFetchFunction(NorteVanApi api, INewNorteVanDb db) {
        this.selector = 3;
        this.api = api;
        this.db = db;
    }
}
