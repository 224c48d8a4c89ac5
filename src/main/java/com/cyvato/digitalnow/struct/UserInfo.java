/*
 * User profile strings: names, email, avatar, category, company images, and QR code photo and
 * content.
 */
package com.cyvato.digitalnow.struct;

public class UserInfo {
    public String username;
    public String nickname;
    public String email;
    public String avatar;
    public String category_id;
    public String category;
    public String company_logo;
    public String company_banner;
    public String qrcode_photo;
    public String qrcode_content;
}
