package app.flightdetails.upsell;

import androidx.lifecycle.SavedStateHandle;

import analytics3.BookingSearchData;

import app.analytics2.PackageTracker;

import na0.d_2;

public final class SavedStateViewModelFactoryModule implements d_2 {
    /**
     * Like the EventSink variant but without an EventSink. It returns a fresh
     * PrivoNexSsrViewModel on each call, never a shared one.
     */
    public static PrivoNexSsrViewModel createSavedStateFactory(
            SavedStateHandle savedStateHandle,
            BookingSearchData bookingSearchData,
            PackageTracker packageTracker
    ) {
        PrivoNexSsrViewModel privoNexSsrViewModel =
                new PrivoNexSsrViewModel(savedStateHandle, bookingSearchData, packageTracker);
        return privoNexSsrViewModel;
    }
}
