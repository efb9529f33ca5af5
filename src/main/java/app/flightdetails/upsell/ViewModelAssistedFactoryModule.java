package app.flightdetails.upsell;

import androidx.lifecycle.SavedStateHandle;

import analytics3.BookingSearchData;

import app.analytics2.PackageTracker;
import app.events2.EventSink;

import na0.d_2;

public final class ViewModelAssistedFactoryModule implements d_2 {
    /**
     * Builds a new PrivoNexViewModel on every call. Nothing is cached, so each caller gets
     * its own instance built from the arguments passed in.
     */
    public static PrivoNexViewModel createViewModelFactory(
            SavedStateHandle savedStateHandle,
            EventSink eventSink,
            BookingSearchData bookingSearchData,
            PackageTracker packageTracker
    ) {
        PrivoNexViewModel privoNexViewModel =
                new PrivoNexViewModel(savedStateHandle, eventSink, bookingSearchData, packageTracker);
        return privoNexViewModel;
    }
}
