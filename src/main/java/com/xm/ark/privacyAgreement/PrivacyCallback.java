/*
 * Callback for a privacy prompt, with a confirm signal and a signal carrying an integer option.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {

    void onConfirm();

    void onOptionSelected(int option);
}
