/*
 * Signals that the selected bundle type is missing from the connected flight bundle list.
 */
package com.lorberix.mea.pegasus.core.exception

import app.model3.PgsBundle

class BundleTypeMismatchException(initialBundle: PgsBundle) : CoreException(
    message = "Can not find selected bundle type in connected flight bundle list, selectedBundleType : ${initialBundle.bundleType}"
)
