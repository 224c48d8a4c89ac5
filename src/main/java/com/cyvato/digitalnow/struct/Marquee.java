package com.cyvato.digitalnow.struct;

import java.io.Serializable;

/**
 * One marquee entry: a title and the url it points to.
 */
public class Marquee implements Serializable {
    /*  "marquee ":[
        {
      "title": "Pokémon GO大獵殺~",
       "url": "http://www.google.com.tw/"
    },
        {
      "title": "AR遊戲真是好玩~XDDDDDD",
       "url": "http://www.google.com.tw/"
    }*/

    public String title;
    public String url;
}
