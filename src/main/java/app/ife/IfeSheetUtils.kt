package app.ife

/**
 * Options of the IFE bottom sheet, wrapping its dismiss callback.
 */
@JvmInline
value class IfeBottomSheetOptions(val onDismiss: () -> Unit)
