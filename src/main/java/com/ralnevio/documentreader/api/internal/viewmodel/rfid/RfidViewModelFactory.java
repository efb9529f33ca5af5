/*
 * An AndroidViewModelFactory built from the Application that adds no behavior of its own.
 */
package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public class RfidViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public RfidViewModelFactory(Application application) {
        super(application);
    }
}
