package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The app's device-admin component: the repair tool asks the user to activate it, which keeps the
 * app from being stopped while it waits for calls.
 */
class MyDeviceReceiver : DeviceAdminReceiver()
