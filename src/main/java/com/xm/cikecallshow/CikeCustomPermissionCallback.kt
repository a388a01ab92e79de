/*
 * Handles a permission result for the custom fragment: on grant it hides the permission view and
 * loads videos, and on denial it shows the permission guide.
 */
package com.xm.cikecallshow

import callshow.common.util.PermissionHelper

class CikeCustomPermissionCallback (private val fragment: CikeCustomFragment) : PermissionHelper.PermissionCallback() {
    override fun onGranted() {
        fragment.hidePermissionView()
        fragment.viewModel.getVideoList(fragment.requireContext())
    }

    override fun onDenied() {
        super.onDenied()
        fragment.permissionGuide()
    }
}
