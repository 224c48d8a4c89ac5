/*
 * Fetches JSON from a school web API and a public bus data service over HTTP, and turns each
 * response into lists of string maps or bus model objects for the app. Almost every fetch method
 * builds a query URL and calls makeGetRequest or getPtxTrafficInfo, which retry up to three times.
 * It returns an empty result when the body is empty, and otherwise passes the parsed JSONArray to
 * getList with a fixed array of field names. Bus route and stop data are also cached as one-line
 * text files in a bus folder: read back with getLocalFile, written with saveLocalFile and
 * refreshed by background threads. All callers share one instance from getInstance and its
 * errorMsg field, which the public fetch methods clear on entry and set when parsing fails.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NutcAPI {

    /**
     * Used as the Android log tag by the Log calls here; getMap and getList take a parameter also
     * named tag, so inside them this field is reached as this.tag.
     */
    private String tag = NutcAPI.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused, so errorMsg below is shared by everyone who
     * calls through the shared instance.
     */
    private static NutcAPI s_Nutc = null;
    /**
     * Holds the outcome of the most recent fetch. The public fetch methods set it to empty on
     * entry and to jsonError when the body cannot be parsed; some bus methods set it to a
     * local-file message instead. Callers check it after a call returns.
     */
    public String errorMsg = "";
    /**
     * Copied into errorMsg on JSON failures, so a caller can compare errorMsg with this field to
     * tell a parse failure apart from an empty but valid result.
     */
    public String jsonError = "get json fail";

    /**
     * Returns the same instance on every call after the first; nothing here resets s_Nutc to null.
     */
    public static NutcAPI getInstance() {
        if (s_Nutc == null) {
            s_Nutc = new NutcAPI();
        }
        return s_Nutc;
    }

    /**
     * Sorts the list in place, newest first, by parsing the value under sortDate with pattern
     * yyyy/MM/dd HH:mm:ss, and returns the same list object. Because date1 comes from obj2 and
     * date2 from obj1, the comparator returns 1 when obj2 is later, which moves obj1 after it:
     * obj1 at 09:00:00 and obj2 at 10:00:00 on the same day give 1, so obj2 comes first.
     */
    public ArrayList<HashMap<String, String>> sortByDateDec(ArrayList<HashMap<String, String>> objs, final String sortDate) {
        Collections.sort(objs, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {
                // A new formatter is built for every comparison, so no SimpleDateFormat instance
                // is shared between calls or threads.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // These defaults are overwritten before use and never decide the result, because a
                // parse failure skips the comparison and returns 0.
                Date date1 = new Date();
                Date date2 = new Date();

                try {
                    date1 = sdf.parse(obj2.get(sortDate));
                    date2 = sdf.parse(obj1.get(sortDate));

                    if (date1.after(date2)) return 1;
                    else if (date1.equals(date2)) return 0;
                    else return -1;

                } catch (ParseException e) {
                    // A value that does not parse, such as the empty string getNewsInfo stores for
                    // an unreadable field, ends here and the pair is treated as equal.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Equal-by-failure entries compare equal to everything, so their position relative
                // to valid dates is not defined by the sort.
                return 0;
            }
        });
        return objs;
    }

    /**
     * Same parsing as sortByDateDec but oldest first. With date1 from obj2 and date2 from obj1, it
     * returns 1 when obj1 is later, so obj1 at 10:00:00 goes after obj2 at 09:00:00.
     */
    public ArrayList<HashMap<String, String>> sortByDateInc(ArrayList<HashMap<String, String>> objs, final String sortDate) {
        Collections.sort(objs, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date1 = new Date();
                Date date2 = new Date();

                try {
                    date1 = sdf.parse(obj2.get(sortDate));
                    date2 = sdf.parse(obj1.get(sortDate));

                    // The equal case compares the parsed Date values, so two strings naming the
                    // same second return 0 and keep their order, since Collections.sort is stable.
                    if (date2.after(date1)) return 1;
                    else if (date1.equals(date2)) return 0;
                    else return -1;

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return 0;
            }
        });
        return objs;
    }

    /**
     * Downloads the news feed and builds one map per item holding the thirteen fields listed
     * below. For each date field that parses, it also adds a date-only copy under startDate,
     * endDate or createDate. It then returns the items newest first by E_SDATE.
     */
    public ArrayList<HashMap<String, String>> getNewsInfo() {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/portal_news.php";
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        // The request runs before the empty check, so a failed request and an empty feed both take
        // the early return below.
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"E_ID", "E_CATEGORY", "E_DEPTID", "E_DEPT", "E_TITLE", "E_CONTENTS", "E_FILE1", "E_FILE2", "E_FILE3", "E_LINK", "E_SDATE", "E_EDATE", "E_CREATETIME"};

        // An empty or missing body returns the empty list without setting errorMsg, so the caller
        // sees the same thing as a feed with no items.
        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get news info fail 2");
            return ret;
        }
        try {
            // The body must be a top-level JSON array; an object or other text goes to the
            // JSONException handler and sets errorMsg.
            JSONArray jObjParent = new JSONArray(response);
            for (int i = 0; i < jObjParent.length(); i++) {
                HashMap<String, String> news = new HashMap<String, String>();
                JSONObject jObj = jObjParent.getJSONObject(i);
                for (int j = 0; j < strTagList.length; j++) {
                    try {
                        // The three date fields arrive in the wrapped millisecond form and are
                        // rewritten; every other field is copied as text.
                        if (strTagList[j].equals("E_SDATE") || strTagList[j].equals("E_EDATE") || strTagList[j].equals("E_CREATETIME")) {
                            // dates arrive as "/Date(<millis>)/"
                            String temp = jObj.getString(strTagList[j]);
                            // Example: "/Date(1500000000000)/" becomes "1500000000000", which
                            // Long.parseLong turns into epoch milliseconds. Any other shape
                            // throws, and the catch below stores "" for this field without a
                            // date-only copy.
                            temp = temp.replace("/Date(", "").replace(")/", "");
                            Date date = new Date(Long.parseLong(temp));

                            // The full timestamp uses the same pattern sortByDateDec parses, which
                            // is what lets the list be ordered by E_SDATE below. Both formatters
                            // use the device's default time zone.
                            SimpleDateFormat f1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            String s2 = f1.format(date);
                            news.put(strTagList[j], s2);

                            // The date-only copies go under separate keys, so the original field
                            // keeps its time of day for sorting.
                            SimpleDateFormat f2 = new SimpleDateFormat("yyyy/MM/dd");
                            if (strTagList[j].equals("E_SDATE")) {
                                news.put("startDate", f2.format(date));
                            } else if (strTagList[j].equals("E_EDATE")) {
                                news.put("endDate", f2.format(date));
                            } else if (strTagList[j].equals("E_CREATETIME")) {
                                news.put("createDate", f2.format(date));
                            }
                        } else {
                            // org.json getString also returns the text of numbers and booleans; a
                            // missing key throws and is stored as "" by the catch.
                            news.put(strTagList[j], jObj.getString(strTagList[j]));
                        }
                        Log.i(tag, strTagList[j] + ": " + news.get(strTagList[j]));
                    } catch (Exception e) {
                        Log.i(tag, "拆解Json失敗1： " + e.getMessage());
                        news.put(strTagList[j], "");
                        e.printStackTrace();
                    }
                }
                ret.add(news);
            }
            // Sorting happens only when every element was read; items whose E_SDATE is "" compare
            // equal to all others.
            ret = sortByDateDec(ret, "E_SDATE");
            Log.i(tag, "get news info success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            Log.i(tag, "get news info fail 1");
            e.printStackTrace();
            errorMsg = jsonError;
        }
        return ret;
    }

    /**
     * Lists classes for a department and semester with an optional class filter; each map holds
     * CLASS and CLASS_NO as strings.
     */
    public ArrayList<HashMap<String, String>> getClassList(String dep_id, String start_year, String queryClass) {
        errorMsg = "";
        // dep_id and start_year are appended as given, not passed through encodeParam, so they
        // must already be valid in a query string.
        String strUrl = "https://apps.nutc.edu.tw/bin/api/class.php?schdep=" + dep_id + "&sem=" + start_year;

        if (null != queryClass && queryClass.length() > 0) {
            // A null or empty queryClass leaves the parameter out rather than sending an empty
            // value.
            strUrl += "&class=" + queryClass;
        }

        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CLASS", "CLASS_NO"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get class list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            // getList returns an empty list instead of throwing when an element is not an object,
            // so this catch is reached only when the body is not a JSON array.
            ret = getList(jObj, strTagList);
            Log.i(tag, "get class list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(tag, "get class list fail 1");
            errorMsg = jsonError;
        }
        return ret;
    }

    /**
     * Subject search for a semester and department; only the optional subject name goes through
     * encodeParam, since it can hold spaces or non-ASCII text.
     */
    public ArrayList<HashMap<String, String>> getSubjectList(String subject_name, String start_year, String dep_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/subject.php?sem=" + start_year + "&schdep=" + dep_id;

        if (null != subject_name && subject_name.length() > 0) {
            strUrl += "&subject=" + encodeParam(subject_name);
        }

        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"SID", "CNAME", "ENAME"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get subject list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get subject list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(tag, "get subject list fail 1");
            errorMsg = jsonError;
        }
        return ret;
    }

    /**
     * Lists teachers for a semester and department, keeping only rows whose NAME is non-empty.
     */
    public ArrayList<HashMap<String, String>> getTeacherList(String start_year, String dep_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/teacher.php?sem=" + start_year + "&schdep=" + dep_id;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        ArrayList<HashMap<String, String>> tempRet;
        String[] strTagList = {"STAFF_NO", "NAME"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get teacher list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            // All rows are parsed into tempRet first, and only rows that pass the check below are
            // copied into ret.
            tempRet = getList(jObj, strTagList);

            for (int i = 0; i < tempRet.size(); i++) {
                // getList stores "" when NAME is missing, so the length check is what drops those
                // rows; kept rows stay in response order.
                if (tempRet.get(i).get("NAME") != null && tempRet.get(i).get("NAME").length() > 0)
                    ret.add(tempRet.get(i));
            }

            Log.i(tag, "get teacher list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get teacher list fail 1");
        }
        return ret;
    }

    /**
     * Course search with four optional filters, each added only when non-null and non-empty; only
     * the teacher and subject values are URL-encoded.
     */
    public ArrayList<HashMap<String, String>> getCourseList(String dep_id, String start_year, String queryClass, String queryTeacher, String queryCourse, String queryType) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/course_list.php?schdep=" + dep_id + "&sem=" + start_year;
        if (null != queryClass && queryClass.length() > 0) {
            // This endpoint takes the class number as clsno, while getClassList sends it as class.
            strUrl += "&clsno=" + queryClass;
        }
        if (null != queryTeacher && queryTeacher.length() > 0) {
            strUrl += "&teacher=" + encodeParam(queryTeacher);
        }
        if (null != queryCourse && queryCourse.length() > 0) {
            strUrl += "&subject=" + encodeParam(queryCourse);
        }
        if (null != queryType && queryType.length() > 0) {
            strUrl += "&stype=" + queryType;
        }
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        // The same eleven field names are used by getStudentCourseList, and getTeacherCourseList
        // adds SCH_DEP to them.
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM", "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get course list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get course list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get course list fail 1");
        }
        return ret;
    }

    /**
     * Timetable slots filtered by class, teacher or room; each map holds one slot with its
     * WEEKDAY, SECTION and ROOM_ID.
     */
    public ArrayList<HashMap<String, String>> getTimeTableList(String dep_id, String start_year, String queryClass, String queryTeacher, String queryRoom) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/by_class.php?schdep=" + dep_id + "&sem=" + start_year;
        if (null != queryClass && queryClass.length() > 0) {
            strUrl += "&clsno=" + queryClass;
        }
        if (null != queryTeacher && queryTeacher.length() > 0) {
            strUrl += "&teacher=" + encodeParam(queryTeacher);
        }
        if (null != queryRoom && queryRoom.length() > 0) {
            // The room value is appended as given, while the teacher value above is encoded.
            strUrl += "&room=" + queryRoom;
        }
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get timetable list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get timetable list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get timetable list fail 1");
        }
        return ret;
    }

    /**
     * Personal timetable for one student; queryStudent goes into the URL as given, and each row
     * also carries SCH_DEP.
     */
    public ArrayList<HashMap<String, String>> getStudentTimeTableList(String start_year, String queryStudent) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/by_student_personal.php?sem=" + start_year + "&student=" + queryStudent;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID", "SCH_DEP"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get student timetable list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get student timetable list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get student timetable list fail 1");
        }
        return ret;
    }

    /**
     * Absence records for one student in a semester; this endpoint names the student id stuid,
     * while the timetable and course calls use student.
     */
    public ArrayList<HashMap<String, String>> getStudentAbsentList(String start_year, String queryStudent) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/day_absent.php?sem=" + start_year + "&stuid=" + queryStudent;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CLASS", "SUB_CHI", "DATE", "IN_TIME", "STU_ID", "STU_ABSENT", "CLASS_ORDER", "SUBJECT_NO", "CLASS_NO"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get student absent list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get student absent list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get student absent list fail 1");
        }
        return ret;
    }

    /**
     * Same request shape and field list as getCourseList, scoped to one student's selected
     * courses.
     */
    public ArrayList<HashMap<String, String>> getStudentCourseList(String start_year, String queryStudent) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/student_course.php?sem=" + start_year + "&student=" + queryStudent;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM", "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get student course list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get student course list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get student course list fail 1");
        }
        return ret;
    }

    /**
     * Personal teacher timetable; here the teacher value is appended as given, without encodeParam
     * as in getTimeTableList.
     */
    public ArrayList<HashMap<String, String>> getTeacherTimeTableList(String start_year, String queryTeacher) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/by_teacher_personal.php?sem=" + start_year + "&teacher=" + queryTeacher;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID", "SCH_DEP"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get teacher timetable list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get teacher timetable list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get teacher timetable list fail 1");
        }
        return ret;
    }

    /**
     * Courses of one teacher with the course fields plus SCH_DEP; the teacher value is appended as
     * given.
     */
    public ArrayList<HashMap<String, String>> getTeacherCourseList(String start_year, String queryTeacher) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/teacher_course.php?sem=" + start_year + "&teacher=" + queryTeacher;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"CC_ID","CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM", "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX", "SCH_DEP"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get teacher course list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get teacher course list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get teacher course list fail 1");
        }
        return ret;
    }

    /**
     * Monthly salary rows for one staff number; yyymm and staff_num are appended as given. Each
     * row maps every listed field name to its string value, or "" where absent.
     */
    public ArrayList<HashMap<String, String>> getTeacherSalaryList(String yyymm, String staff_num) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/my_nutcsalary.php?yyymm=" + yyymm + "&username=" + staff_num;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        // getList reads exactly these names, so a field the service adds appears in the maps only
        // once its name is added here.
        String[] strTagList = {"IDNO", "UNITNAME", "JOBNAME", "DBK", "A1", "A1AMT1", "A1AMT2",
                "A2", "A2AMT1", "A2AMT2", "A3", "A3AMT1", "A3AMT2", "A4", "A4AMT1", "A4AMT2",
                "A5", "A5AMT1", "A5AMT2", "A6", "A6AMT1", "A6AMT2", "A7", "A7AMT1", "A7AMT2",
                "A8", "A8AMT1", "A8AMT2", "S1", "S1AMT1", "S1AMT2", "S2", "S2AMT1", "S2AMT2",
                "S3", "S3AMT1", "S3AMT2", "S4", "S4AMT1", "S4AMT2", "S5", "S5AMT1", "S5AMT2",
                "S6", "S6AMT1", "S6AMT2", "S7", "S7AMT1", "S7AMT2", "S8", "S8AMT1", "S8AMT2",
                "S9", "S9AMT1", "S9AMT2", "S10", "S10AMT1", "S10AMT2", "S11", "S11AMT1", "S11AMT2",
                "S12", "S12AMT1", "S12AMT2", "S13", "S13AMT1", "S13AMT2", "S14", "S14AMT1", "S14AMT2",
                "S15", "S15AMT1", "S15AMT2", "S16", "S16AMT1", "S16AMT2", "ATOL", "STOL", "NTOL",
                "PAYNAME", "MEMO"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get teacher salary list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get teacher salary list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get teacher salary list fail 1");
        }
        return ret;
    }

    /**
     * Monthly punch-time records; this method and the three after it differ only in endpoint and
     * field list, and all take the same yyymm and staff_num pair.
     */
    public ArrayList<HashMap<String, String>> getAttendancePunchTimeList(String yyymm, String staff_num) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/my_cpaph.php?yyymm=" + yyymm + "&username=" + staff_num;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"PHIDATE", "PHITIME", "TYPE", "PHCARD"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get attendance punch time list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get attendance punch time list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get attendance punch time list fail 1");
        }
        return ret;
    }

    /**
     * Monthly leave records with start and end dates and times and a day count, as strings.
     */
    public ArrayList<HashMap<String, String>> getAttendanceLeaveList(String yyymm, String staff_num) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/my_cpapo.php?yyymm=" + yyymm + "&username=" + staff_num;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"POIDNO", "PONAME", "VTYPECODE", "VTYPE", "POVDATEB", "POVDATEE", "POVTIMEB", "POVTIMEE", "POVDAYS"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get attendance leave list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get attendance leave list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get attendance leave list fail 1");
        }
        return ret;
    }

    /**
     * Monthly business-trip records for the same month and staff number pair.
     */
    public ArrayList<HashMap<String, String>> getAttendanceBusinessTripList(String yyymm, String staff_num) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/my_cpapp.php?yyymm=" + yyymm + "&username=" + staff_num;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"PPIDNO", "PPNAME", "PPBUSTYPE", "BUSTYPE", "PPBUSDATEB", "PPBUSDATEE", "PPTIMEB", "PPTIMEE", "PPBUSDH"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get attendance business trip list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get attendance business trip list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get attendance business trip list fail 1");
        }
        return ret;
    }

    /**
     * Monthly overtime records, shaped like the three attendance lists above.
     */
    public ArrayList<HashMap<String, String>> getAttendanceOvertimeList(String yyymm, String staff_num) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/my_cpapr.php?yyymm=" + yyymm + "&username=" + staff_num;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"PRIDNO", "PRNAME", "PRADDD", "PRSTIME", "PRETIME", "PRADDH", "PRPAYH", "PRMNYH", "PSBREAKD", "PSBREAKH"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get attendance overtime list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get attendance overtime list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get attendance overtime list fail 1");
        }
        return ret;
    }

    /**
     * Returns the service-time response as a JSONObject rather than a list, or null when the body
     * is empty or not a JSON object. Callers must check for null as well as errorMsg.
     */
    public JSONObject getStudentCurrentSemScoreServeTime(String dep_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/auth_service_time.php?sch_dep=" + dep_id + "&srv_name=stu_mid_grade";
        JSONObject ret = null;
        String reponse = makeGetRequest(strUrl);
        if (null == reponse || reponse.trim().length() <= 0) {
            Log.i(tag, "Get student current sem score serve time fail...no response");
            return ret;
        }

        try {
            ret = new JSONObject(reponse);
            Log.i(tag, "Get student current sem score serve time success! " + ret.toString());
            return ret;

        } catch (Exception e) {
            errorMsg = jsonError;
            Log.i(tag, "Get student current sem score serve time fail...json error");
        }
        return ret;
    }

    /**
     * Courses a teacher teaches in a semester. The field list asks for both ccid and CC_ID, and
     * whichever one the response lacks is stored as "".
     */
    public ArrayList<HashMap<String, String>> getTeacherTeachCourseList(String start_year, String teacher_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/subject_tea.php?sem=" + start_year + "&teacher=" + teacher_id;
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"ccid","CC_ID", "CNAME", "SCH_DEP"};
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get teacher teach course list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get teacher teach course list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get teacher teach course list fail 1");
        }
        return ret;
    }

    /**
     * Builds the route list from one of three sources, chosen by useCache and isTaipeiGov. With
     * useCache false it reads a bundled asset or the cached route file. With useCache true and no
     * cache file it downloads, but only for non-Taipei callers. Otherwise it reads the asset or
     * cache and starts a background refresh. The activity is used only to open assets.
     */
    public ArrayList<BusUnit> getBusRouteList(final Activity activity, ArrayList<BusCampusUnit> campusList, boolean isTaipeiGov, boolean useCache) {
        errorMsg = "";
        final ArrayList<BusUnit> ret = new ArrayList<BusUnit>();
        // All cached bus files live in this folder; saveLocalFile creates it when missing.
        final String strLocalPath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";

        if (!useCache) {
            final String strFileName = "nutc_route.txt";
            String response = "";
            try {
                if (isTaipeiGov) {
                    response = JSONLoader.loadJsonFileFromAsset(activity, "sysage_local_route.json");
                } else {
                    response = getLocalFile(strLocalPath + strFileName);
                }
                // getLocalFile gives "" or null for a missing or empty file, which makes this
                // constructor throw; the catch below turns that into an empty or partial list and
                // sets errorMsg.
                JSONArray jArray = new JSONArray(response);

                for (int i = 0; i < jArray.length(); i++) {
                    BusUnit busUnit = new BusUnit();
                    // Rows from assets or the cache are read by RouteUID, not by the ID key used
                    // on the download path below.
                    busUnit.setBusID(jArray.getJSONObject(i).getString("RouteUID"));
                    busUnit.setBusName(jArray.getJSONObject(i).getString("nameZh"));
                    busUnit.setDepartureZh(jArray.getJSONObject(i).getString("departureZh"));
                    busUnit.setDestinationZh(jArray.getJSONObject(i).getString("destinationZh"));
                    ret.add(busUnit);
                }
            } catch (Exception e1) {
                // Routes parsed before a bad element stay in ret, so a failure can still return a
                // partial list.
                Log.i(tag, "get bus route list fail by get local file 1, " + e1.getMessage());
                errorMsg = "get local file fail";
            }
        } else {

            // Only non-Taipei callers download here, and only while no cache file exists, so this
            // path stops being taken after the first successful save.
            if (!isTaipeiGov && !(new File(strLocalPath + "nutc_route.txt")).exists()) {
                String strUrl = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Route";
                String response = makeGetRequest(strUrl);

                if (null == response || response.trim().length() <= 0) {
                    Log.i(tag, "get bus route list fail 2");
                    // Nothing is saved on an empty body, so the next call tries the download
                    // again.
                    return ret;
                }
                try {
                    JSONArray jArray = new JSONArray(response);
                    JSONArray realArray = new JSONArray();
                    // keep only the routes that serve one of the given campuses
                    for (int i = 0; i < jArray.length(); i++) {
                        // With a null campusList nothing is kept, so the returned list is empty
                        // even though the full response is still saved below.
                        if (null != campusList) {
                            for (int j = 0; j < campusList.size(); j++) {
                                // Each campus's route id list is matched against this route's ID
                                // text. The break stops at the first campus that lists it, so a
                                // route shared by several campuses is added once.
                                if (campusList.get(j).getBusIDList().contains(String.valueOf(jArray.getJSONObject(i).getString("ID")))) {
                                    realArray.put(jArray.getJSONObject(i));
                                    BusUnit busUnit = new BusUnit();
                                    busUnit.setBusID(jArray.getJSONObject(i).getString("ID"));
                                    busUnit.setBusName(jArray.getJSONObject(i).getString("nameZh"));
                                    busUnit.setDDesc(jArray.getJSONObject(i).getString("ddesc"));
                                    busUnit.setDepartureZh(jArray.getJSONObject(i).getString("departureZh"));
                                    busUnit.setDestinationZh(jArray.getJSONObject(i).getString("destinationZh"));
                                    ret.add(busUnit);
                                    break;
                                }
                            }
                        }
                    }
                    // The whole response is written, not only the matching routes in realArray, so
                    // later cache reads see every route.
                    saveLocalFile(strLocalPath, "nutc_route.txt", response);
                    Log.i(tag, "get bus route list success! list size: " + ret.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMsg = jsonError;
                    Log.i(tag, "get bus route list fail 1");
                }
            } else {
                try {

                    String response;
                    // A Taipei caller without a cache file falls back to a bundled asset; every
                    // other case reads the cache file.
                    if (isTaipeiGov && !(new File(strLocalPath + "nutc_route.txt")).exists()) {
                        response = JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_route.json");
                    } else {
                        response = getLocalFile(strLocalPath + "nutc_route.txt");
                    }
                    JSONArray jArray = new JSONArray(response);

                    for (int i = 0; i < jArray.length(); i++) {
                        BusUnit busUnit = new BusUnit();
                        busUnit.setBusID(jArray.getJSONObject(i).getString("RouteUID"));
                        busUnit.setBusName(jArray.getJSONObject(i).getString("nameZh"));
                        busUnit.setDepartureZh(jArray.getJSONObject(i).getString("departureZh"));
                        busUnit.setDestinationZh(jArray.getJSONObject(i).getString("destinationZh"));
                        ret.add(busUnit);
                    }
                } catch (Exception e1) {
                    Log.i(tag, "get bus route list fail by get local file 2, " + e1.getMessage());
                }

                final String strFileName = "nutc_route.txt";
                // The refresh runs on its own thread and only rewrites the cache file, so its data
                // shows up on a later call, never in this ret.
                getBusRouteAsync(campusList, strLocalPath, strFileName);
            }
        }

        return ret;
    }

    /**
     * Downloads the route list on a new thread and overwrites the cache file, returning at once to
     * the caller. realArray is built only so the log can report how many routes match the
     * campuses; the file always gets the full response.
     */
    private void getBusRouteAsync(final ArrayList<BusCampusUnit> campusList, final String strLocalPath, final String strFileName) {
        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {
                String strUrl = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Route";
                String response = makeGetRequest(strUrl);

                // An empty body leaves the existing cache file as it is.
                if (null == response || response.trim().length() <= 0) {
                    return;
                }
                try {
                    JSONArray jArray = new JSONArray(response);
                    JSONArray realArray = new JSONArray();
                    for (int i = 0; i < jArray.length(); i++) {
                        if (null != campusList) {
                            for (int j = 0; j < campusList.size(); j++) {
                                if (campusList.get(j).getBusIDList().contains(String.valueOf(jArray.getJSONObject(i).getString("ID")))) {
                                    realArray.put(jArray.getJSONObject(i));
                                    break;
                                }
                            }
                        }
                    }
                    saveLocalFile(strLocalPath, strFileName, response);
                    Log.i(tag, "get bus route list async success! realArray size: " + realArray.length());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(tag, "get bus route list async fail, " + jsonError);
                    Log.i(tag, "get bus route list fail 1");
                }
            }
        });
        td.start();
    }

    /**
     * Form-encodes a value as UTF-8 for a query string, so "a b" becomes "a+b". The fallback
     * returns the raw value, which happens only if the runtime lacks UTF-8.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns the first line of the file, "" when opening or reading throws, or null when the file
     * is empty; callers treat both as no data. Cached bodies are read back this way, so they are
     * usable only when stored on one line.
     */
    private String getLocalFile(String strFile) {
        String response = "";
        try {
            File myFile = new File(strFile);
            FileReader fReader = new FileReader(myFile);
            BufferedReader bufReader = new BufferedReader(fReader);
            response = bufReader.readLine();
            bufReader.close();
        } catch (Exception e1) {
            Log.i(tag, "get local file " + strFile + " fail, because: " + e1.getMessage());
        }
        return response;
    }

    /**
     * Replaces the file with the given text: it creates the folder, deletes any old file, then
     * writes with append off. Failures are only logged, so callers cannot tell whether the cache
     * was written.
     */
    private void saveLocalFile(String strLocalPath, String strFileName, String response) {
        try {
            (new File(strLocalPath)).mkdirs();
            File localFile = new File(strLocalPath + strFileName);

            if (localFile.exists()) {
                localFile.delete();
            }
            localFile.createNewFile();
            FileWriter filewriter = new FileWriter(localFile.getAbsolutePath(), false);
            BufferedWriter buf = new BufferedWriter(filewriter);
            buf.write(response);
            buf.close();
        } catch (Exception e) {
            Log.i(tag, "save local file " + strFileName + " fail, because: " + e.getMessage());
        }
    }

    /**
     * Returns the stops of one route, cached per route in its own file. The file is downloaded
     * again when it is missing or older than a week; a stale file is still used when the download
     * fails.
     */
    public ArrayList<HashMap<String, String>> getBusStopListByRoute(final Activity activity, String strRouteID) {
        errorMsg = "";
        final String[] strTagList = {"Id", "routeId", "nameZh", "seqNo", "pgp", "terminal", "districtId", "GoBack", "latitude", "longitude", "EXTVoiceNO", "SID"};
        ArrayList<HashMap<String, String>> retList = new ArrayList<HashMap<String, String>>();
        final String strLocalPath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";
        // Example: route id 123 gives file nutc_route_123.txt in the bus folder, so every route
        // has its own age.
        final String strFileName = "nutc_route_" + strRouteID + ".txt";
        String response;

        // The age test below compares the file's lastModified with 60*60*1000*24*7 = 604,800,000
        // ms; the long literal 1000l makes the product long arithmetic.
        File myFile = new File(strLocalPath + strFileName);

        // the cached stop list is refreshed once it is older than a week
        if (!myFile.exists() || (System.currentTimeMillis() - myFile.lastModified() > 60 * 60 * 1000l * 24 * 7)) {

            String strUrl = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Stop&routeIds=" + strRouteID;
            response = makeGetRequest(strUrl);
            if (null != response && response.trim().length() > 0) {
                // A fresh, non-empty body replaces the cache. If the download fails the stale file
                // is read instead, and with no file the method returns an empty list.
                saveLocalFile(strLocalPath, strFileName, response);
            } else if (myFile.exists()) {
                response = getLocalFile(strLocalPath + strFileName);
            }

        } else {
            response = getLocalFile(strLocalPath + strFileName);
        }

        // A failed download with no cache and an empty cache file both end here without setting
        // errorMsg.
        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get bus stop list by route list fail 2");
            return retList;
        }
        try {
            JSONArray jArray = new JSONArray(response);
            // Each stop map gets all twelve listed keys, with "" for any the service left out.
            retList = getList(jArray, strTagList);

            Log.i(tag, "get bus stop list by route success! list size: " + retList.size());
            return retList;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get bus stop list by route list fail 1");
        }
        return retList;
    }

    /**
     * Queries the public transport data service for the stops of a Taipei city route and returns
     * two lists, taken from the Stops of the first and second elements of the response array.
     * nameZh is placed in the URL path as given, and $top=30 caps how many elements the service
     * returns.
     */
    public ArrayList<ArrayList<HashMap<String, String>>> getBusStopListByRouteName(final Activity activity, String nameZh) {
        errorMsg = "";
        final String[] strTagList = {"StopUID", "StopName", "StopSequence"};
        ArrayList<ArrayList<HashMap<String, String>>> ret = new ArrayList<ArrayList<HashMap<String, String>>>();
        ArrayList<HashMap<String, String>> retListStart = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> retListEnd = new ArrayList<HashMap<String, String>>();
        String response;
        String strUrl = "http://ptx.transportdata.tw/MOTC/v2/Bus/DisplayStopOfRoute/City/Taipei/" + nameZh + "?$top=30&$format=JSON";
        response = getPtxTrafficInfo(strUrl);

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get bus stop list by route list fail 2");
            return ret;
        }
        try {
            JSONArray jArray = new JSONArray(response);
            // If the response has fewer than two elements, getJSONObject(1) throws before either
            // list is added, so the result is empty rather than holding one list.
            retListStart = getList(jArray.getJSONObject(0).getJSONArray("Stops"), strTagList);
            retListEnd = getList(jArray.getJSONObject(1).getJSONArray("Stops"), strTagList);
            // Index 0 of ret holds the first element's stops and index 1 the second's; getList
            // replaces each StopName object with its Zh_tw text.
            ret.add(retListStart);
            ret.add(retListEnd);

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get bus stop list by route list fail 1");
        }
        return ret;
    }

    /**
     * Live vehicle data for a route from the school service; each map holds the thirteen listed
     * fields as strings, including position, speed and DataTime.
     */
    public ArrayList<HashMap<String, String>> getBusVehicleDataListByRoute(String strBusID) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/bus/getDynamic.php?action=BusData&routeIds=" + strBusID;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"BusID", "ProviderID", "DutyStatus", "BusStatus", "RouteID", "GoBack", "Longitude", "Latitude", "Speed", "Azimuth", "DataTime", "ledstate", "sections"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get bus vehicle data list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get bus vehicle data list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get bus vehicle data list fail 1");
        }
        return ret;
    }

    /**
     * Arrival estimates for a Taipei route, keyed so a caller can look up a stop and direction
     * directly. Each value holds StopUID, Direction and EstimateTime as strings, or "" where
     * absent.
     */
    public HashMap<String, HashMap<String, String>> getBusVehicleArriveTimeListByRouteName(String nameZh) {
        errorMsg = "";
        String strUrl = "http://ptx.transportdata.tw/MOTC/v2/Bus/EstimatedTimeOfArrival/City/Taipei/" + nameZh + "?$top=300&$format=JSON";
        HashMap<String, HashMap<String, String>> ret = new HashMap<String, HashMap<String, String>>();
        String response = getPtxTrafficInfo(strUrl);
        String[] strTagList = {"StopUID", "Direction", "EstimateTime"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            for (int i = 0; i < jObj.length(); i++) {
                // Example: StopUID "X1" with Direction 0 is stored under "X1-0", and a later
                // element with the same pair replaces the earlier one. A missing StopUID or
                // Direction throws while the key is built. That ends the loop, returns the entries
                // already added and sets errorMsg.
                JSONObject jObj2 = jObj.getJSONObject(i);
                HashMap<String, String> arriveInfo = new HashMap<String, String>();
                for (String strTag : strTagList) {
                    try {
                        arriveInfo.put(strTag, jObj2.getString(strTag));

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // A missing EstimateTime, for example, is stored as "" and the entry is
                        // still added under its key.
                        arriveInfo.put(strTag, "");
                    }
                }
                // keyed by "<StopUID>-<Direction>"
                ret.put(jObj2.getString("StopUID") + "-" + jObj2.getString("Direction"), arriveInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
        }
        return ret;
    }


    /**
     * Loads stop-to-route rows and groups them into one BusCampusUnit with a fixed campus name. It
     * picks its source like getBusRouteList: asset or cached file when useCache is false, a
     * download when caching is on and a non-Taipei caller has no cache file, and asset or cache
     * otherwise. No background refresh is started here.
     */
    public ArrayList<BusCampusUnit> getBusStopRouteList(Activity activity, boolean isTaipeiGov, boolean useCache) {
        errorMsg = "";
        ArrayList<BusCampusUnit> ret = new ArrayList<BusCampusUnit>();
        String strLocalPath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";
        String response = "";
        String strFileName1 = "nutc_stop1.txt";

        if (!useCache) {
            try {
                if (isTaipeiGov) {
                    response = JSONLoader.loadJsonFileFromAsset(activity, "sysage_local_stop_taipei.json");
                } else {
                    response = getLocalFile(strLocalPath + strFileName1);
                }
            } catch (Exception e1) {
                Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e1.getMessage());
                errorMsg = "get local file fail";
            }

        } else {
            // The single & evaluates both sides; with two booleans and a file check that changes
            // nothing, it gives the same result as &&.
            if (!isTaipeiGov & !(new File(strLocalPath + strFileName1)).exists()) {
                String strUrl = "https://apps.nutc.edu.tw/bin/bus/nutc_stop1.php";
                response = makeGetRequest(strUrl);
                // Only a non-empty body is cached; an empty one falls through to the
                // empty-response check below.
                if (null != response && response.trim().length() > 0) {
                    saveLocalFile(strLocalPath, strFileName1, response);
                }
            } else {
                try {

                    if (isTaipeiGov && !(new File(strLocalPath + strFileName1)).exists()) {
                        response = JSONLoader.loadJsonFileFromAsset(activity, "sysage_local_stop_taipei.json");
                    } else {
                        response = getLocalFile(strLocalPath + strFileName1);
                    }
                } catch (Exception e1) {
                    Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e1.getMessage());
                    errorMsg = "get local file fail";
                }
            }
        }

        String[] strTagList = {"StopUID", "RouteUID", "nameZh", "GoBack"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get bus top route list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);

            // Each row gets StopUID, RouteUID, nameZh and GoBack, with "" for any missing one.
            ArrayList<HashMap<String, String>> routeStopList1 = getList(jObj, strTagList);
            BusCampusUnit busCampus1 = new BusCampusUnit();
            // The campus name is a fixed string; setBusStopUnitList fills in the stops, names and
            // route ids.
            busCampus1.setCampusName("台北總公司");
            setBusStopUnitList(busCampus1, routeStopList1);
            ret.add(busCampus1);
            // The returned list holds at most one campus.
            Log.i(tag, "get bus top route list success! list size: " + ret.size());

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get bus top route list fail 1");
        }
        return ret;
    }

    /**
     * Downloads two stop lists one after the other on a new thread and caches each under its own
     * file name when non-empty. The saves are independent, so one file can be refreshed while the
     * other keeps its old contents.
     */
    private void getBusCampusAsync(final String strLocalPath, final String strFileName1, final String strFileName2) {
        Thread td = new Thread(new Runnable() {
            @Override
            public void run() {
                String strUrl1 = "https://apps.nutc.edu.tw/bin/bus/nutc_stop1.php";
                String strUrl2 = "https://apps.nutc.edu.tw/bin/bus/nutc_stop2.php";
                String response1 = makeGetRequest(strUrl1);
                String response2 = makeGetRequest(strUrl2);

                if (null != response1 && response1.trim().length() > 0) {
                    saveLocalFile(strLocalPath, strFileName1, response1);
                    Log.i(tag, "get bus campus list 1 async success!");
                } else {
                    Log.i(tag, "get bus campus list 1 async fail!");
                }

                if (null != response2 && response2.trim().length() > 0) {
                    saveLocalFile(strLocalPath, strFileName2, response2);
                    Log.i(tag, "get bus campus list 2 async success!");
                } else {
                    Log.i(tag, "get bus campus list 2 async fail!");
                }
            }
        });
        td.start();
    }

    /**
     * Merges the rows by stop name and GoBack value into BusStopUnit objects, splits them by
     * direction, sorts both lists and the distinct names, and stores everything on busCampus.
     */
    private void setBusStopUnitList(BusCampusUnit busCampus, ArrayList<HashMap<String, String>> list) {
        ArrayList<String> nameList = new ArrayList<String>();
        // Collects distinct RouteUIDs in first-seen order; it becomes the campus route id list.
        ArrayList<String> noList = new ArrayList<String>();
        ArrayList<BusStopUnit> goBackStopList = new ArrayList<BusStopUnit>();
        ArrayList<BusStopUnit> goForwardStopList = new ArrayList<BusStopUnit>();

        // stops are merged by "<nameZh>-<GoBack>"
        HashMap<String, BusStopUnit> busStopUnitMap = new HashMap<String, BusStopUnit>();

        // A null list is treated as empty, leaving busCampus with empty lists.
        for (int i = 0; null != list && i < list.size(); i++) {
            if (!noList.contains(list.get(i).get("RouteUID"))) {
                noList.add(list.get(i).get("RouteUID"));
            }
            // Rows sharing a name and GoBack merge into one stop: its route and stop uid lists
            // grow, duplicates included, while the stop's own id stays the first row's StopUID.
            if (busStopUnitMap.containsKey(list.get(i).get("nameZh") + "-" + list.get(i).get("GoBack"))) {
                BusStopUnit busStopUnit = busStopUnitMap.get(list.get(i).get("nameZh") + "-" + list.get(i).get("GoBack"));
                busStopUnit.getBusIDList().add(list.get(i).get("RouteUID"));
                busStopUnit.getStopUIDList().add(list.get(i).get("StopUID"));
            } else {

                BusStopUnit busStopUnit = new BusStopUnit();
                String goBack = list.get(i).get("GoBack");
                busStopUnit.setBusStopID(list.get(i).get("StopUID"));
                busStopUnit.setBusStopName(list.get(i).get("nameZh"));
                busStopUnit.setGoBack(goBack);
                // Each new stop starts with an empty route map, ready for bus data to be filled
                // in.
                busStopUnit.setBusUnitMap(new HashMap<String, BusUnit>());
                ArrayList<String> busIDList = new ArrayList<String>();
                ArrayList<String> stopUIDList = new ArrayList<String>();
                busIDList.add(list.get(i).get("RouteUID"));
                stopUIDList.add(list.get(i).get("StopUID"));
                busStopUnit.setBusIDList(busIDList);
                busStopUnit.setStopUIDList(stopUIDList);

                busStopUnitMap.put(list.get(i).get("nameZh") + "-" + list.get(i).get("GoBack"), busStopUnit);
            }

        }
        // HashMap keys come back in no set order, so the sorts below are what give the lists a
        // stable order.
        String[] stopArr = busStopUnitMap.keySet().toArray(new String[busStopUnitMap.keySet().size()]);
        Log.i(tag, "stop count: " + stopArr.length);
        for (int i = 0; i < stopArr.length; i++) {

            // Example: key "Main St-0" goes into goBackStopList and "Main St-1" into
            // goForwardStopList. Any GoBack other than 0, including "" from a missing field, lands
            // in the second list.
            if (stopArr[i].endsWith("-0")) {
                goBackStopList.add(busStopUnitMap.get(stopArr[i]));

            } else {
                goForwardStopList.add(busStopUnitMap.get(stopArr[i]));
            }
            // lastIndexOf keeps hyphens inside a name: "A-B-1" gives "A-B", which is added once
            // however many directions it has.
            String name = stopArr[i].substring(0, stopArr[i].lastIndexOf("-"));
            if (!nameList.contains(name)) {
                nameList.add(name);
            }
        }

        goBackStopList = sortBusStopUnit(goBackStopList);
        goForwardStopList = sortBusStopUnit(goForwardStopList);

        nameList = sortStopName(nameList);
        // The list built from "-0" keys is passed to setGoForwardStopList, and the other list to
        // setGoBackStopList.
        busCampus.setGoBackStopList(goForwardStopList);
        busCampus.setGoForwardStopList(goBackStopList);
        busCampus.setStopNameList(nameList);
        busCampus.setBusIDList(noList);

    }

    /**
     * Sorts names in natural String order, comparing UTF-16 code units, in place, and returns the
     * same list.
     */
    private ArrayList<String> sortStopName(ArrayList<String> stopNameList) {
        try {
            Collections.sort(stopNameList, new Comparator<String>() {
                public int compare(String busUnit1, String busUnit2) {
                    return busUnit1.compareTo(busUnit2);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopNameList;
    }

    /**
     * Orders stops by the text "name-GoBack", so names decide first, and among equal names the
     * GoBack text decides.
     */
    private ArrayList<BusStopUnit> sortBusStopUnit(ArrayList<BusStopUnit> busStopUnitList) {
        try {
            Collections.sort(busStopUnitList, new Comparator<BusStopUnit>() {
                public int compare(BusStopUnit busUnit1, BusStopUnit busUnit2) {
                    return (busUnit1.getBusStopName() + "-" + busUnit1.getGoBack()).compareTo(busUnit2.getBusStopName() + "-" + busUnit2.getGoBack());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return busStopUnitList;
    }

    /**
     * Lists files for a department; each map holds filename, lastModified, type and size as
     * strings.
     */
    public ArrayList<HashMap<String, String>> getKernalAbilityList(String dep_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/kernelAbility.php?dep_id=" + dep_id;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"filename", "lastModified", "type", "size"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get kernal ability list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get kernal ability list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get kernal ability list fail 1");
        }
        return ret;
    }

    /**
     * Returns the same shape of file list as getKernalAbilityList, from a different endpoint.
     */
    public ArrayList<HashMap<String, String>> getCourseMapList(String dep_id) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/lessonMap.php?dep_id=" + dep_id;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"filename", "lastModified", "type", "size"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get course map list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get course map list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get course map list fail 1");
        }
        return ret;
    }

    /**
     * Students tutored by one staff member in a semester; each row carries both the teacher fields
     * and the student fields listed.
     */
    public ArrayList<HashMap<String, String>> getTutoredStudentList(String start_year, String staff_number) {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/tutor_stu_list.php?sem=" + start_year + "&teacher=" + staff_number;
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        String response = makeGetRequest(strUrl);
        String[] strTagList = {"SCH_DEP", "SCH_TYPE", "CLASS", "STAFF_NO", "NAME", "STU_ID", "STU_NAME", "KEEPER"};

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get tutored student list fail 2");
            return ret;
        }
        try {
            JSONArray jObj = new JSONArray(response);
            ret = getList(jObj, strTagList);
            Log.i(tag, "get tutored student list success! list size: " + ret.size());
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get tutored student list fail 1");
        }
        return ret;
    }

    /**
     * Returns every top-level key of the response object whose value is a JSON array. Keys holding
     * anything else are skipped without a log line, and an empty body gives an empty map.
     */
    public HashMap<String, JSONArray> getExtensionInfo() {
        errorMsg = "";
        String strUrl = "https://apps.nutc.edu.tw/bin/api/nutc_ext.php";
        HashMap<String, JSONArray> ret = new HashMap<String, JSONArray>();
        String response = makeGetRequest(strUrl);

        if (null == response || response.trim().length() <= 0) {
            Log.i(tag, "get extension info fail 2");
            return ret;
        }

        try {
            JSONObject jObj = new JSONObject(response);
            // keys() yields the object's names through an untyped Iterator, hence the cast below.
            Iterator keyIterator = jObj.keys();
            while (keyIterator.hasNext()) {
                String key_type = (String) keyIterator.next();
                try {
                    JSONArray sub_jObj = jObj.getJSONArray(key_type);
                    ret.put(key_type, sub_jObj);
                } catch (Exception e3) {
                }
            }
            Log.i(tag, "get extension info success!");
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            errorMsg = jsonError;
            Log.i(tag, "get extension info fail 1");
        }
        return ret;
    }

    /**
     * Copies the listed fields of one JSON object into a map as strings. An object with no keys
     * yields an empty map; otherwise each tag gets an entry, "" when reading it fails.
     */
    public HashMap<String, String> getMap(JSONObject obj, String[] tag) {
        if (obj.length() == 0) {
            Log.i(this.tag, "obj length = 0");
            return new HashMap<String, String>();
        }
        Log.i(this.tag, "obj length = " + obj.length());
        HashMap<String, String> ret = new HashMap<String, String>();

        for (int i = 0; i < tag.length; i++) {

            try {
                ret.put(tag[i], obj.getString(tag[i]));
                // The value is read a second time only for the log line.
                Log.i(this.tag, tag[i] + ": " + obj.getString(tag[i]));
            } catch (Exception e) {
                Log.i(this.tag, "拆解Json失敗： " + e.getMessage());
                ret.put(tag[i], "");
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Turns each element of arr into a map of the listed fields, with "" for any field that cannot
     * be read; the list fetch methods above all rely on it. A null or empty array gives an empty
     * list.
     */
    public ArrayList<HashMap<String, String>> getList(JSONArray arr, String[] tag) {
        if (arr == null || arr.length() == 0) {
            Log.i(this.tag, "array length = 0");
            return new ArrayList<HashMap<String, String>>();
        }
        Log.i(this.tag, "array length = " + arr.length());
        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

        try {
            for (int i = 0; i < arr.length(); i++) {

                HashMap<String, String> group = new HashMap<String, String>();
                JSONObject jObj = arr.getJSONObject(i);
                for (int j = 0; j < tag.length; j++) {
                    try {
                        // "StopName" is a nested object; only its Zh_tw text is kept
                        if (tag[j].equalsIgnoreCase("StopName")) {
                            // When StopName is absent or not an object, no key is added at all,
                            // unlike other fields, which fall back to "".
                            if (null != jObj.optJSONObject("StopName")) {
                                // A StopName object without Zh_tw throws, and the catch stores ""
                                // for it.
                                group.put(tag[j], jObj.getJSONObject("StopName").getString("Zh_tw"));
                            }
                        } else {
                            group.put(tag[j], jObj.getString(tag[j]));
                        }
                    } catch (Exception e) {
                        Log.i(this.tag, "拆解Json失敗1： " + e.getMessage());
                        group.put(tag[j], "");
                        e.printStackTrace();
                    }
                }
                ret.add(group);
            }

        } catch (JSONException e3) {
            // An element that is not a JSON object discards every row built so far, so one bad
            // element yields an empty list rather than a partial one.
            Log.i(this.tag, "拆解Json失敗2： " + e3.getMessage());
            e3.printStackTrace();
            return new ArrayList<HashMap<String, String>>();

        }

        return ret;
    }

    // tries up to three times until the server answers with HTTP 200
    public String makeGetRequest(String _url) {
        String response = "";
        Log.i(tag, "url: " + _url);
        try {
            HttpToolkit http = new HttpToolkit();
            // Starting at -1 makes sure the first request is sent; the loop then stops as soon as
            // a call reports 200.
            int statusCode = -1;
            String result = "";
            // Example: statuses 500 then 200 make two calls and return the second body. Three
            // non-200 statuses still return the third body, so callers judge the result by its
            // content, not its status. An exception on any attempt ends the retries and leaves
            // response as "".
            for (int i = 0; i < 3; i++) {
                if (statusCode == 200) break;
                // statusCode is read from the same HttpToolkit object right after each call, so it
                // always matches the body in result.
                result = http.trustAllHost(_url);
                statusCode = http.statusCode;
                Log.d(tag, "response : " + result);
                Log.d(tag, "status Code " + statusCode);
            }
            response = result;
        } catch (Exception e) {
            Log.w(tag, "nutc get request failed, " + e.getMessage());
        }

        return response;
    }

    /**
     * Same retry rule as makeGetRequest, sending each attempt through
     * HttpToolkit.getPtxTrafficInfo; the bus methods use it for the public transport data URLs.
     */
    public String getPtxTrafficInfo(String _url) {
        String response = "";
        Log.i(tag, "url: " + _url);
        try {
            HttpToolkit http = new HttpToolkit();
            int statusCode = -1;
            String result = "";
            for (int i = 0; i < 3; i++) {
                if (statusCode == 200) break;
                result = http.getPtxTrafficInfo(_url);
                statusCode = http.statusCode;
                Log.d(tag, "response : " + result);
                Log.d(tag, "status Code " + statusCode);
            }
            response = result;
        } catch (Exception e) {
            Log.w(tag, "nutc get request failed, " + e.getMessage());
        }

        return response;
    }

    /**
     * Same retry rule, but each attempt posts query with HttpToolkit.send_post_multi; DataWrapper
     * builds arrays in the tag and value shape that can be passed here.
     */
    public String makePostRequest(String _url, JSONArray query) {
        Log.i(tag, "url: " + _url);
        String response = "";
        try {
            HttpToolkit http = new HttpToolkit();
            int statusCode = -1;
            String result = "";
            for (int i = 0; i < 3; i++) {
                if (statusCode == 200) break;
                result = http.send_post_multi(_url, query);
                statusCode = http.statusCode;
                Log.d(tag, "response : " + result);
                Log.d(tag, "status Code " + statusCode);
            }
            response = result;
        } catch (Exception e) {
            Log.w(tag, "nutc post request failed, " + e.getMessage());
        }

        return response;
    }

    /**
     * Pairs key[i] with value[i] into objects of the form {"tag": key, "value": value}. Example:
     * keys [a, b] and values [1, 2] give [{"tag":"a","value":"1"},{"tag":"b","value":"2"}]. Lists
     * of different sizes give an empty array and a warning.
     */
    public JSONArray DataWrapper(ArrayList<String> key, ArrayList<String> value) {
        JSONArray arr = new JSONArray();

        if (key.size() != value.size()) {
            Log.w(this.tag, "警告, 資料與標籤數量不一致, 停止 JSON Array 封裝, key = " + key.size() + ", value = " + value.size());
        } else {
            try {
                // An exception partway through leaves the objects already added in arr.
                for (int i = 0; i < key.size(); i++) {
                    arr.put(ObjectWrapper(key.get(i), value.get(i)));
                }
            } catch (Exception e) {
                Log.w(this.tag, "封裝過程出現問題, " + e.getMessage());
            }
        }

        return arr;
    }

    /**
     * A failed put is logged and the object is returned with whatever was already set.
     */
    private JSONObject ObjectWrapper(String key, String value) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("tag", key);
            obj.put("value", value);
        } catch (Exception e) {
            Log.w(this.tag, "JSONObject 封裝失敗, " + e.getMessage());
        }

        return obj;
    }

    /**
     * Serializes each map as a JSON object and the list as a JSON array string, in list order; an
     * empty list gives "[]". Key order within each object follows the map's iteration order.
     */
    public String listmapToJsonString(List<HashMap<String, String>> list) {

        JSONArray array = new JSONArray();
        for (Map<String, String> map : list) {
            JSONObject jObject = new JSONObject();
            Set<Map.Entry<String, String>> set = map.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                try {
                    // A failing entry is skipped and the rest of that map is still written.
                    jObject.put(key, value);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            array.put(jObject);
        }
        return array.toString();
    }

}
