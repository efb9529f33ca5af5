package app.paymentoptions

// Navigation flows whose details are loaded through the filtered PNR lookup
val excludedCodes: Set<Int> = setOf(6, 3, 4, 5, 18)
