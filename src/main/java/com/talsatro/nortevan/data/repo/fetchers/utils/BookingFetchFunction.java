/*
 * Dispatches a single argument to one of ten booking or club-presence fetchers, chosen by an
 * integer fixed at construction. Each call builds the fetcher's function from the stored API and
 * invokes it with the argument cast to the type that fetcher expects. Requests built from a Pair
 * go through the request helpers, while typed inputs go to the booking and cancel fetchers.
 */
package com.talsatro.nortevan.data.repo.fetchers.utils;

import com.talsatro.nortevan.api.NorteVanApi;
import com.talsatro.nortevan.data.repo.BookClassI;
import com.talsatro.nortevan.data.repo.BookPtI;
import com.talsatro.nortevan.data.repo.CancelClassI;
import com.talsatro.nortevan.data.repo.CancelPtI;
import com.talsatro.nortevan.data.repo.TokenI;
import com.talsatro.nortevan.data.repo.fetchers.ClassBookingRequestsKt;
import com.talsatro.nortevan.data.repo.fetchers.ClassesBookingsFetcherKt;
import com.talsatro.nortevan.data.repo.fetchers.PersonalTrainingsFetcherKt;
import com.talsatro.nortevan.data.repo.fetchers.PtBookingRequestsKt;
import com.talsatro.nortevan.data.repo.fetchers.WhoIsInClubFetcherKt;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

public final class BookingFetchFunction implements Function1 {
    // Chooses the fetcher this function delegates to.
    public final int selector;
    public final NorteVanApi api;

    /**
     * Unlike the two group fetch functions, this constructor takes the API first and the selector
     * second, and it holds no database.
     */
    public BookingFetchFunction(NorteVanApi api, int selector) {
        this.selector = selector;
        this.api = api;
    }

    @Override
    public final Object invoke(Object p1) {
        int selector = this.selector;
        NorteVanApi api = this.api;
        // Cases 1, 4, 5 and 7 expect a Pair, and the other cases expect a typed input. If p1 has
        // the wrong type for the selector, the cast throws ClassCastException. For example,
        // selector 4 with a Pair calls cancelClassBookingRequest(api).invoke(pair).
        switch (selector){
            case 0:
                return WhoIsInClubKt.fetchWhoIsInClubState(api).invoke((TokenI)p1);
            case 1:
                return ClassBookingRequestsKt.bookClassRequest(api).invoke((Pair)p1);
            case 2:
                return ClassesBookingsFetcherKt.cancelClassBooking(api).invoke((CancelClassI)p1);
            case 3:
                return ClassesBookingsFetcherKt.bookClass(api).invoke((BookClassI)p1);
            case 4:
                return ClassBookingRequestsKt.cancelClassBookingRequest(api).invoke((Pair)p1);
            case 5:
                return PtBookingRequestsKt.bookPTRequest(api).invoke((Pair)p1);
            case 6:
                return PersonalTrainingsFetcherKt.bookPT(api).invoke((BookPtI)p1);
            case 7:
                return PtBookingRequestsKt.cancelPTRequest(api).invoke((Pair)p1);
            case 8:
                return PersonalTrainingsFetcherKt.cancelPT(api).invoke((CancelPtI)p1);
            // Any selector outside 0 to 8, including negative values, lands here and is treated as
            // a who-is-in-club fetch with a TokenI argument.
            default:
                return WhoIsInClubFetcherKt.fetchWhoIsInClub(api).invoke((TokenI)p1);
        }
    }
}
