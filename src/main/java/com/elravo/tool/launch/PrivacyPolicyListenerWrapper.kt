package com.elravo.tool.launch

import unnamed.PrivacyPolicyListener

/**
 * Stands in the SDK's parameters for the privacy-policy listener the app was given, which it keeps.
 */
class PrivacyPolicyListenerWrapper(val wrapped: PrivacyPolicyListener?) : PrivacyPolicyListener
