/*
 * Login result holding user identity fields, two tokens and an error message.
 */
package com.cyvato.digitalnow.market.struct;

public class UserLoginInformation {
    public String username;
    public String email;
    public String nickname;
    public String token;
    public String liveToken;

    public String errMsg;

    /**
     * Prints username, nickname and token on separate lines; email, liveToken and errMsg are left
     * out.
     */
    @Override
    public String toString() {
        return "UserName= " + username + "\n" +
                "NickName= " + nickname + "\n" +
                "token= " + token;
    }
}
