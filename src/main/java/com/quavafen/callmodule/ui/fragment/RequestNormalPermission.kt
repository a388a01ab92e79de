/*
 * Function object that opens the ROM permission screen for the fragment. When isAuto is true it
 * uses request code 1555 and passes true; otherwise it uses code 100 and passes false. The
 * fragment's onActivityResult handles both codes.
 */
package com.quavafen.callmodule.ui.fragment

import com.test.rommatch.util.RomPermissionManager

internal class RequestNormalPermission (
    private val isAuto: Boolean,
    private val fragment: ThemeShowFragment
) : () -> Unit {
    override fun invoke() {
        requestPermission()
    }

    private fun requestPermission() {
        if (isAuto) {
            RomPermissionManager.getInstance()
                        .startPermissionFragmentDefault(
                            fragment,
                            1555, true
                        )
        } else {
            RomPermissionManager.getInstance()
                        .startPermissionFragmentDefault(fragment, 100,false
                            )
        }
    }
}
