// Stand-in for the vivo push SDK's PushConfig (com.vivo.push), which no registry serves. Push: plain.
package com.vivo.push;

public class PushConfig {
    private final boolean agreePrivacyStatement;

    public PushConfig(boolean agreePrivacyStatement) {
        this.agreePrivacyStatement = agreePrivacyStatement;
    }

    /** Whether the user agreed to the privacy statement. */
    public boolean isAgreePrivacyStatement() {
        return agreePrivacyStatement;
    }
}
