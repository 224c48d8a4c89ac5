package com.cyvato.digitalnow.call;

/**
 * The signed-in user's dialer account as v1/dialer/user-info returns it: the extension the user
 * has on the switchboard and the mobile number registered for it, which smart calls ring back
 * unless the settings name another.
 */
public class PhoneExtension {
    public String extension;    // 分機號碼
    public String mobile;       // 登記的手機號碼
}
