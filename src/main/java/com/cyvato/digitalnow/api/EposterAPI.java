/*
 * Turns the server's JSON poster-list responses into Poster objects, and any "association" object
 * into Association entries. Each parsing method takes the raw response text and checks its
 * "success" flag before reading "data.posterList". A false flag, a missing key or bad JSON becomes
 * a JSONException, which the method catches and logs. Callers therefore get whatever was built
 * before the error instead of an exception. The distinct types from getEposterType can be passed
 * to getArrayOfPosterArray, while getEposterArray fills three fixed groups that are read back
 * through the getters. Both of those methods overwrite associationList when the response carries
 * associations.
 */
package com.cyvato.digitalnow.api;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EposterAPI {
    /**
     * Holds the full list from the latest getEposterArray call; getEposterType and getEposterArray
     * both replace it with a new empty list first.
     */
    private ArrayList<Poster> posterArray = null;
    /**
     * These three groups are created and filled only by getEposterArray, so the getters return
     * null until a call gets past the success check.
     */
    private ArrayList<Poster> geneticArray = null;
    private ArrayList<Poster> clinicalArray = null;
    private ArrayList<Poster> foundationArray = null;

    public HashMap<String, ArrayList<Poster>> newMap=null;

    /**
     * Replaced only when a parsed response has an "association" object; otherwise it keeps the
     * entries from an earlier parse, or stays null.
     */
    public ArrayList<Association> associationList = null;

    /**
     * One entry of "posterList", serializable so it can be passed around as a whole; point stays 0
     * when the server sends null.
     */
    public static class Poster implements Serializable {
        public String id = null;
        public String idForUser = null;
        public String title = null;
        public String type = null;
        public String author = null;
        public String url = null;
        public String thumb = null;
        public String aid = null;
        public int point = 0;

        /**
         * The argument order differs from the field order: type is the seventh argument, after
         * thumb, so callers must pass it in that position.
         */
        public Poster(String id, String idForUser, String title, String author, String url, String thumb, String type,String aid,int point) {
            this.id = id;
            this.idForUser = idForUser;
            this.title = title;
            this.author = author;
            this.url = url;
            this.thumb = thumb;
            this.type = type;
            this.aid = aid;
            this.point = point;
        }
    }
    /**
     * One key/value pair of the "association" object: the key becomes id and the string value
     * becomes title.
     */
    public static class Association implements Serializable {
        public String id;
        public String title;

        public Association(String id, String title) {
            this.id=id;
            this.title = title;
        }
    }
    /**
     * Set from the server's "errorMessage" when a poster parse sees success false, and never
     * cleared, so after a later success it may still hold an old message.
     */
    public String errorMessage;
    /**
     * Returns the distinct "type" values in first-seen order, compared without regard to case. For
     * example, types "A", "a", "B" give ["A", "B"], keeping the first spelling. On failure it
     * returns the types collected so far, which is empty if success was false.
     */
    public ArrayList<String> getEposterType(String rs) {
        ArrayList<String> result = new ArrayList<>();
        posterArray = new ArrayList<>();
        try {
            JSONObject json_rs = new JSONObject(rs);
            // Throwing here sends the server's own error to the same catch-and-log path as
            // malformed JSON.
            if (!json_rs.getBoolean("success")) {
                errorMessage = json_rs.getString("errorMessage");
                throw new JSONException(errorMessage);
            }
            JSONObject dataObj = json_rs.getJSONObject("data");
            JSONArray list = dataObj.getJSONArray("posterList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject abstract_json_rs = (JSONObject) list.get(i);
                String resultType = abstract_json_rs.getString("type");
                int isExisted=0;
                // A linear scan over the types already kept; isExisted works as a 0/1 flag.
                for(int j=0;j<result.size();j++){
                    if(resultType.equalsIgnoreCase(result.get(j))){
                        isExisted=1;
                        break;
                    }
                }
                if(isExisted==0){
                    result.add(resultType);
                }

            }
        } catch (JSONException j) {
            Log.e("JSONtoStringError(Ep)", j.getMessage());
        }
        return result;
    }
    /**
     * Builds n+1 lists for n types. Every poster goes into list 0, plus the list of the first type
     * it matches without regard to case. For example, with types ["Oral", "Poster"], an entry of
     * type "poster" lands in lists 2 and 0, and an entry of type "Other" lands only in list 0.
     */
    public ArrayList<ArrayList<Poster>> getArrayOfPosterArray(String rs,ArrayList<String> posterTypeArray){
        // index 0 holds every poster, index j+1 the posters of posterTypeArray.get(j)
        ArrayList<ArrayList<Poster>> mapArrayList = new ArrayList<>();
            // The <= loop adds the extra slot for index 0. All n+1 lists exist before parsing
            // starts, so callers can index 0..n even when the parse fails.
            for(int i=0; i<=posterTypeArray.size();i++){
                mapArrayList.add(new ArrayList<Poster>());
            }
        try {
            JSONObject json_rs = new JSONObject(rs);
            if (!json_rs.getBoolean("success")) {
                errorMessage = json_rs.getString("errorMessage");
                throw new JSONException(errorMessage);
            }
            JSONObject dataObj= json_rs.getJSONObject("data");
            JSONArray list = dataObj.getJSONArray("posterList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject abstract_json_rs = (JSONObject) list.get(i);
                // Each getString throws if its key is missing, which ends the loop early; posters
                // added before that stay in the lists.
                String id = abstract_json_rs.getString("id");
                String idForUser = abstract_json_rs.getString("idForUser");
                String title = abstract_json_rs.getString("title");
                String type = abstract_json_rs.getString("type");
                String author = abstract_json_rs.getString("author");
                String url = abstract_json_rs.getString("url");
                String thumb = abstract_json_rs.getString("thumb");
                String aid = abstract_json_rs.getString("aid");
                String point = abstract_json_rs.getString("point");
                int pointInt = 0;
                // A JSON null comes back from getString as the text "null" and is mapped to 0. Any
                // other non-numeric text makes parseInt throw a NumberFormatException, which the
                // JSONException handler does not catch.
                if (!"null".equals(point)) {
                    pointInt = Integer.parseInt(point);
                }
                Poster p = new Poster(id, idForUser, title, author, url, thumb, type,aid,pointInt);
                // The break makes the first match win. A list from getEposterType holds no
                // case-insensitive duplicates, so at most one type can match anyway.
                for(int j=0;j<posterTypeArray.size();j++){
                    if(type.equalsIgnoreCase(posterTypeArray.get(j))){
                        mapArrayList.get(j+1).add(p);
                        break;
                    }
                }
                mapArrayList.get(0).add(p);
            }
            // optJSONObject gives null when the key is absent or is not an object, so
            // "association" is optional while "posterList" is required.
            JSONObject associationObj= dataObj.optJSONObject("association");
            if(associationObj!=null){
                Iterator<String> keys=associationObj.keys();
                // A new list is made here, before any keys are read, so entries from an earlier
                // response are dropped rather than merged.
                associationList = new ArrayList<>();
                while(keys.hasNext()){
                    String key=keys.next();
                    String title = associationObj.getString(key);
                    Association a=new Association(key,title);
                    associationList.add(a);
                }
            }
            
        } catch (JSONException j) {
            Log.e("JSONtoStringError(Ep)", j.getMessage());
        }
        return mapArrayList;
    }

    /**
     * Parses each entry the same way as getArrayOfPosterArray. It sorts posters into three fixed
     * groups by exact type string and returns every parsed poster. It also refreshes
     * associationList.
     */
    public ArrayList<Poster> getEposterArray(String rs) {
        posterArray = new ArrayList<>();
        try {
            JSONObject json_rs = new JSONObject(rs);
            if (!json_rs.getBoolean("success")) {
                errorMessage = json_rs.getString("errorMessage");
                throw new JSONException(errorMessage);
            }
            JSONObject dataObj= json_rs.getJSONObject("data");
            // The groups are recreated only after the success check passes; on a failed response
            // they keep their earlier contents, or null.
            clinicalArray = new ArrayList<>();
            geneticArray = new ArrayList<>();
            foundationArray = new ArrayList<>();
            JSONArray list = dataObj.getJSONArray("posterList");
            for (int i = 0; i < list.length(); i++) {
                JSONObject abstract_json_rs = (JSONObject) list.get(i);
                String id = abstract_json_rs.getString("id");
                String idForUser = abstract_json_rs.getString("idForUser");
                String title = abstract_json_rs.getString("title");
                String type = abstract_json_rs.getString("type");
                String author = abstract_json_rs.getString("author");
                String url = abstract_json_rs.getString("url");
                String thumb = abstract_json_rs.getString("thumb");
                String aid = abstract_json_rs.getString("aid");
                String point = abstract_json_rs.getString("point");
                int pointInt = 0;
                if (!"null".equals(point)) {
                    pointInt = Integer.parseInt(point);
                }
                Poster p = new Poster(id, idForUser, title, author, url, thumb, type,aid,pointInt);
                // A switch on a String compares with equals, so case and spelling must match
                // exactly; types that match none of the three cases go into no group.
                switch (type) {
                    case "海報論文-原著":
                        clinicalArray.add(p);
                        break;
                    case "海報論文-病例":
                        foundationArray.add(p);
                        break;
                    case "口頭論文":
                        geneticArray.add(p);
                        break;
                }
                // Added whether or not the poster matched a group, so this list is a superset of
                // the three groups.
                posterArray.add(p);
            }
            JSONObject associationObj= dataObj.optJSONObject("association");
            if(associationObj!=null){
                Iterator<String> keys=associationObj.keys();
                associationList = new ArrayList<>();
                while(keys.hasNext()){
                    String key=keys.next();
                    String title = associationObj.getString(key);
                    Association a=new Association(key,title);
                    associationList.add(a);
                }
            }
        } catch (JSONException j) {
            Log.e("JSONtoStringError(Ep)", j.getMessage());
        }
        return posterArray;


    }

    /**
     * Returns true only when rs is non-null, parses as JSON, and has success true. It returns
     * false for null, malformed text, a missing flag, or success false. The server message goes
     * only to the log; the errorMessage field is left unchanged.
     */
    public boolean getScoreReturn(String rs) {
        if (rs != null) {
            try {
                JSONObject json_rs = new JSONObject(rs);
                if (json_rs.getBoolean("success")) {
                    return true;
                } else {
                    String errorMessage = json_rs.getString("errorMessage");
                    throw new JSONException(errorMessage);
                }
            } catch (JSONException j) {
                Log.e("JSONtoStringError(epR)", j.getMessage());
            }
        }
        return false;
    }

    /**
     * These getters return the stored list objects themselves, not copies, and null before
     * getEposterArray has filled them.
     */
    public ArrayList<Poster> getClinicalArray() {
        return clinicalArray;
    }

    public ArrayList<Poster> getFoundationArray() {
        return foundationArray;
    }

    public ArrayList<Poster> getGeneticArray() {
        return geneticArray;
    }
}
