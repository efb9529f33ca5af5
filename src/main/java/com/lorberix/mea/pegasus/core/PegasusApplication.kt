package com.lorberix.mea.pegasus.core

import app.di3.AppComponent

/**
 * The running Application. It owns the app's one dependency-injection component, hands it to the
 * Hilt runtime as its generated component, and fills PGSApp's injected fields from it before
 * PGSApp.onCreate reads them.
 */
open class PegasusApplication : PGSApp(), ma0.b_2 {

    internal val component: AppComponent by lazy { AppComponent(this) }

    override fun m9(): Any = component

    override fun onCreate() {
        networkConfig = component.networkConfig
        pgsRetrofitClient = component.pgsRetrofitClient
        cmsRetrofitClient = component.cmsRetrofitClient
        analyticsTracker = component.analyticsTracker
        appServicesInitializer = component.appServicesInitializer
        super.onCreate()
    }
}
