package com.quavafen.callmodule.util

import callshow.common.function.permission.notification.NotificationBadge

/**
 * Opens a permission guide page by its route.
 */
object PermissionLauncher {

    @JvmStatic
    fun launch(route: String) {
        NotificationBadge.open(route)
    }
}
