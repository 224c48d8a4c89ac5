/*
 * Flags for the registration, guest login and forgotten-password options.
 */
package com.cyvato.digitalnow.struct;

public class SysConfig {
    public boolean registerEnable;
    public boolean showGuestLogin;
    public boolean showForgetPassword;
}
