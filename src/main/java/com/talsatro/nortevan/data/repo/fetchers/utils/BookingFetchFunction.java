package com.talsatro.nortevan.data.repo.fetchers.utils;

import com.talsatro.nortevan.api.NorteVanApi;
import com.talsatro.nortevan.data.repo.BookClassI;
import com.talsatro.nortevan.data.repo.BookPtI;
import com.talsatro.nortevan.data.repo.CancelClassI;
import com.talsatro.nortevan.data.repo.CancelPtI;
import com.talsatro.nortevan.data.repo.TokenI;
import com.talsatro.nortevan.data.repo.fetchers.ClassesBookingsFetcherKt;
import com.talsatro.nortevan.data.repo.fetchers.PersonalTrainingsFetcherKt;
import com.talsatro.nortevan.data.repo.fetchers.WhoIsInClubFetcherKt;

import qh.h;

import ei.b_2;

/**
 * Sends p1 to a booking fetcher chosen by selector. It uses only api and takes no db. The
 * constructor argument order differs from the group fetch functions. A p1 of the wrong type throws
 * ClassCastException.
 */
public final class BookingFetchFunction implements b_2 {
    // Chooses the fetcher this function delegates to.
    public final int selector;
    public final NorteVanApi api;

    public BookingFetchFunction(NorteVanApi api, int selector) {
        this.selector = selector;
        this.api = api;
    }

    @Override
    public final Object invoke(Object p1) {
        // Both fields are final, so these locals behave the same as reading the fields.
        int selector = this.selector;
        NorteVanApi api = this.api;
        // Cases 1, 4, 5 and 7 take h. Cases 2, 3, 6 and 8 each take their own booking or
        // cancellation input.
        switch (selector){
            case 0:
                return WhoIsInClubKt.fetchWhoIsInClubState(api,(TokenI)p1);
            case 1:
                return ClassesBookingsFetcherKt.fetchClassesBookings(api,(h)p1);
            case 2:
                return ClassesBookingsFetcherKt.cancelClassBooking(api,(CancelClassI)p1);
            case 3:
                return ClassesBookingsFetcherKt.bookClass(api,(BookClassI)p1);
            case 4:
                return ClassesBookingsFetcherKt.fetchClassesBookingsHistory(api,(h)p1);
            case 5:
                return PersonalTrainingsFetcherKt.fetchPersonalTrainingsBookings(api,(h)p1);
            case 6:
                return PersonalTrainingsFetcherKt.bookTorreRex(api,(BookPtI)p1);
            case 7:
                return PersonalTrainingsFetcherKt.fetchPersonalTrainingsHistory(api,(h)p1);
            case 8:
                return PersonalTrainingsFetcherKt.cancelTorreRex(api,(CancelPtI)p1);
            // Reached by 9 and any out-of-range value. This calls a different class from case 0.
            default:
                return WhoIsInClubFetcherKt.fetchWhoIsInClub(api,(TokenI)p1);
        }
    }
}
