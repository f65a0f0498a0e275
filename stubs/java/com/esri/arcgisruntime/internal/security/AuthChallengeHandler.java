// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// The app registers no challenge handler here, so a challenge is cancelled: no user is asked.
package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;

public final class AuthChallengeHandler {
    private AuthChallengeHandler() {
    }

    public static AuthenticationChallengeResponse handleChallenge(AuthenticationChallenge challenge) {
        return new AuthenticationChallengeResponse(AuthenticationChallengeResponse.Action.CANCEL, null);
    }
}
