/*
 * Holds the phone accounts shown in the picker and the bottom sheet that holds them. A row click
 * selects that account for the current call and closes the sheet.
 */
package com.quavafen.callmodule.ui.activity;

import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

/**
 * Click on a phone account in the SIM picker: the waiting outgoing call goes out on that account.
 */
class PhoneAccountItemClickListener implements PhoneSelectAdapter.OnItemClickListener {

    private final List<PhoneAccountHandle> phoneAccountHandleList;
    private final BottomSheetDialog bottomSheetDialog;

    PhoneAccountItemClickListener(List<PhoneAccountHandle> phoneAccountHandleList, BottomSheetDialog bottomSheetDialog) {
        this.phoneAccountHandleList = phoneAccountHandleList;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onItemClick(int position) {
        Call call = CallManager.getInstance().getCurrentCall();
        // With no current call, nothing is selected. The account is taken at the picker's row
        // position, and false is passed as the setDefault flag, so the choice is not kept as the
        // default.
        if (call != null) {
            call.phoneAccountSelected(phoneAccountHandleList.get(position), false);
        }
        // The sheet closes whether or not a call was waiting.
        bottomSheetDialog.dismiss();
    }
}
