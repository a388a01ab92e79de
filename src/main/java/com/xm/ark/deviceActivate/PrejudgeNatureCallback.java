/*
 * Pairs a DeviceActivateManager with a prejudge result as an AttributionController.Callback. It
 * keeps both references final and adds no behaviour of its own.
 */
package com.xm.ark.deviceActivate;

import unnamed.AttributionController;

/**
 * 宿主自定义归因时，预判结果交给宿主的回调
 */
final class PrejudgeNatureCallback implements AttributionController.Callback {

    final DeviceActivateManager manager;
    final PrejudgeNatureBean nature;

    PrejudgeNatureCallback(DeviceActivateManager manager, PrejudgeNatureBean nature) {
        this.manager = manager;
        this.nature = nature;
    }
}
