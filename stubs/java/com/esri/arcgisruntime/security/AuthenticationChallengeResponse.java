// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

public class AuthenticationChallengeResponse {
    public enum Action { CANCEL, CONTINUE_WITH_CREDENTIAL, CONTINUE_WITH_SELF_SIGNED_RESPONSE }

    private final Action action;
    private final Object param;

    public AuthenticationChallengeResponse(Action action, Object param) {
        this.action = action;
        this.param = param;
    }

    public Action getAction() {
        return action;
    }

    public Object getParam() {
        return param;
    }
}
