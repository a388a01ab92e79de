package callshow.common.function.shortcut

/**
 * Where a shortcut into the app came from.
 */
enum class ShortcutType {
    DIALOG_CALL,
    NOTIFY_END_OF_CALL,
    NOTIFY_IMAGE
}
