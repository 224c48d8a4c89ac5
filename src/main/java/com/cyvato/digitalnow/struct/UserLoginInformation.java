/*
 * Login result: user names, email, category, three token strings and a message.
 */
package com.cyvato.digitalnow.struct;

public class UserLoginInformation {
    public String username;
    public String nickname;
    public String email;
    public String category;
    public String token;
    public String liveToken;
    public String appToken;
    public String message;
}
