package com.test.rommatch.entity;

/** Intent extras of the permission list screen and the guide message shown from the settings flow. */
public final class PermissionExtras {
    /** Whether the list screen checks the required permissions only. */
    public static final String FLAG_KEY = "rom_permission_flag";
    /** The boolean result the list screen hands back (true: the repair ran). */
    public static final String RESULT_EXTRA_KEY = "rom_permission_result";
    /** Guide text shown when the user is sent to the system settings. */
    public static final String GUIDE_MESSAGE = "Find this app in the list and turn its switch on";

    private PermissionExtras() {
    }
}
