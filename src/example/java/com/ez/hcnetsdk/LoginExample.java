package com.ez.hcnetsdk;

/**
 * Logs in to the DVR at the address given on the command line, prints the DevInfo result and logs out:
 * {@code LoginExample <ip> <port> <user> <password>}.
 */
public class LoginExample {
    public static void main(String[] args) {
        EZHCNetSDK sdk = EZHCNetSDK.getInstance();
        EZHCNetSDK.DevInfo info = new EZHCNetSDK.DevInfo();
        // Needs four arguments; a port that is not a number throws NumberFormatException.
        int loginId = sdk.lonIn(args[0], Integer.parseInt(args[1]), args[2], args[3], info);
        System.out.println("login id " + loginId + ", result " + info.result + ", channels " + info.iChanNum);
        // -1 marks a failed login, so logout is called only with a real id.
        if (loginId != -1) {
            System.out.println("logout " + sdk.logout(loginId));
        }
    }
}
