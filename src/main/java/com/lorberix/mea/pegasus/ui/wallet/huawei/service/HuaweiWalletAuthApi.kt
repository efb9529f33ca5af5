package com.lorberix.mea.pegasus.ui.wallet.huawei.service

/**
 * The Huawei Wallet OAuth service that ApiModule provides; no caller sends a request through it.
 */
interface HuaweiWalletAuthApi
