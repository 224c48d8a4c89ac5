/*
 * Serializable sponsor with a name, two pictures, information, website, phone, linked sessions,
 * and a flag for showing it as an advertisement.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;
import java.util.ArrayList;

public class Sponsor implements Serializable {

/*        "sponsor":
    [
        {
            "sponsorId": 54,
                "sponsorPicture": "",
                "sponsorPictureAdv": "",
                "sponsorInformation": "",
                "sponsorWebsite": "",
                "sponsorTel": ""
        },
    ]*/

    public int sponsorId;

    public String sponsorName;

    public ArrayList<AgendaSession> session;

    public boolean sponsorAsAdvertise;

    public String sponsorPicture;
    public String sponsorPictureAdv;

    public String sponsorInformation;

    public String sponsorWebsite;
    public String sponsorTel;


    /**
     * Returns sponsorPictureAdv when it is non-null and non-empty, otherwise sponsorPicture, which
     * may itself be null. For example, an adv of "" with a picture of "a.png" returns "a.png".
     */
    public String getAdUrlString() {
        if (sponsorPictureAdv == null || sponsorPictureAdv.length() == 0)
            return sponsorPicture;
        else
            return sponsorPictureAdv;
    }
}
