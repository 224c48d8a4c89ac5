/*
 * Wraps a set of remote JSON endpoints for news, classes, courses, timetables, absences,
 * attendance, salary, phone extensions and campus bus data, turning each response into lists or
 * maps of string fields. Most public fetch methods follow one path: clear errorMsg, build a query
 * string, call makeGetRequest (up to three attempts), parse the body as a JSON array, and flatten
 * each element into a HashMap through getList, where a missing field becomes an empty string. The
 * shared singleton keeps the outcome of the latest call in errorMsg, which callers read after a
 * fetch returns. Bus route and campus stop data are cached as files under a bus folder; their
 * fetchers can serve the cached file or a bundled asset first and then refresh the cache on a
 * background thread, and per-route stop lists are refetched once their file is older than seven
 * days.
 */
package com.cyvato.digitalnow.traffic;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold no per-request data apart from errorMsg, so results travel only through return
 * values and the files written under the bus folder.
 */
public class NutcAPI {
    /**
     * Log tag used by every Log call here, including the ones made from the background refresh
     * threads; ObjectWrapper has a parameter with the same name and must use this.tag to reach
     * this field.
     */
    private String tag = "NutcAPI";
    /**
     * Holds the single instance handed out by getInstance; errorMsg on it is therefore shared by
     * every caller.
     */
    private static NutcAPI instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NutcAPI getInstance() {
        if (instance == null)
            instance = new NutcAPI();
        return instance;
    }

    /**
     * Reset to "" at the start of each fetch method, set to jsonError when a body can't be parsed,
     * and set to "get local file fail" when some bus local reads fail. A blank or missing response
     * leaves it "", so an empty result with an empty errorMsg means no data came back rather than
     * a parse error.
     */
    public String errorMsg = "";
    /**
     * Message copied into errorMsg on JSON parse failures; the route refresh thread only logs it
     * and never touches errorMsg.
     */
    public String jsonError = "get json fail";

    /**
     * Sorts the list in place, newest first, by parsing the value under sortDate in each map.
     * Values must use the same 24-hour pattern that getNewsInfo writes.
     */
    public ArrayList<HashMap<String, String>> sortByDateDec (ArrayList<HashMap<String, String>> list, final String sortDate) {
        Collections.sort(list, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> map1, HashMap<String, String> map2) {
                // A new formatter is built on every comparison, so the comparator holds no shared
                // parser between calls.
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date2 = new Date();
                Date date1 = new Date();
                try {
                    // A null value makes parse throw an exception that the second catch takes, and
                    // an empty or malformed string throws ParseException; both paths end at the
                    // final return 0.
                    date2 = df.parse(map2.get(sortDate));
                    date1 = df.parse(map1.get(sortDate));
                    // Example: if map2 holds a later time than map1, compare returns 1, which
                    // places map1 after map2, giving newest-first order; equal times return 0.
                    if (date2.after(date1))
                        return 1;
                    else if (date2.equals(date1))
                        return 0;
                    else
                        return -1;
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after a parse failure, so an unparsable entry compares as equal to
                // any other; Collections.sort is stable, so such entries keep their position
                // relative to neighbours they tie with.
                return 0;
            }
        });
        // Collections.sort reordered the given list itself; the returned reference is the same
        // list object the caller passed in.
        return list;
    }

    /**
     * Same idea as sortByDateDec but oldest first: o1 is placed after o2 when its time is later.
     */
    public ArrayList<HashMap<String, String>> sortByDateInc (ArrayList<HashMap<String, String>> list, final String sortDate) {
        // 照時間舊到新順序排序
        Collections.sort(list, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                // Formatter built per comparison, as in sortByDateDec.
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                Date date2 = new Date();
                Date date1 = new Date();
                // Stays false if parsing fails, but both catch blocks return 0 before it is read.
                boolean isDate1Bigger = false;
                try {
                    date2 = df.parse(o2.get(sortDate));
                    date1 = df.parse(o1.get(sortDate));
                    // Example: if o1's time is later than o2's, isDate1Bigger is true and compare
                    // returns 1, moving o1 toward the end.
                    isDate1Bigger = date1.after(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Any unparsable value makes the pair compare as equal.
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
                // Date.equals compares the millisecond values, so only identical parsed times
                // yield 0.
                if (isDate1Bigger)
                    return 1;
                else if (date1.equals(date2))
                    return 0;
                else
                    return -1;
            }
        });
        return list;
    }

    /*       欄位名稱           說明
     *       E_ID              id號碼
     *       E_CATEGORY
     *       E_DEPTID          單位id
     *       E_DEPT            單位
     *       E_TITLE           主旨
     *       E_CONTENTS        內容
     *       E_FILE1           附件1
     *       E_FILE2           附件2
     *       E_FILE3           附件3
     *       E_LINK            連結
     *       E_SDATE           顯示起始時間
     *       E_EDATE           顯示結束時間
     *       E_CREATETIME      建立時間
     */
    public ArrayList<HashMap<String, String>> getNewsInfo() {
        // Cleared first so a stale message from an earlier call does not survive a successful
        // fetch.
        this.errorMsg = "";
        // The method never returns null; on any failure before the loop this empty list is what
        // comes back.
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        // 取得近期公告Url，取回資料
        String url = "https://apps.nutc.edu.tw/bin/api/portal_news.php";
        // makeGetRequest returns "" when every attempt throws, and may return the body of a
        // non-200 response after its retries run out.
        String jsonUnit = makeGetRequest(url);

        // Fields copied from each news entry; the three time fields among them get the extra date
        // handling below.
        String[] keys = new String[] { "E_ID", "E_CATEGORY", "E_DEPTID", "E_DEPT", "E_TITLE", "E_CONTENTS", "E_FILE1",
                "E_FILE2", "E_FILE3", "E_LINK", "E_SDATE", "E_EDATE", "E_CREATETIME"
        };
        // 設定參數
        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                // 建構jsonArray
                JSONArray jsonArray = new JSONArray(jsonUnit);
                // 開始拆解jsonArray的每一個unit作成hashmap，再放入list中
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> mapUnit = new HashMap<String, String>();
                    // If an element is not an object, getJSONObject throws and control goes to the
                    // outer catch; entries already added stay in the list, unsorted.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each key is read in its own try so one bad field does not drop the rest of
                    // the entry.
                    for (int j = 0; j < keys.length; j++) { // 開始拆解Json欄位，存進map中
                        try {
                            // Time fields arrive as "/Date(millis)/". Example: "/Date(1500)/"
                            // becomes "1500", then Date(1500), then a "yyyy/MM/dd HH:mm:ss" string
                            // in the device's default time zone, plus a date-only copy stored
                            // under startDate, endDate or createDate.
                            if (keys[j].equals("E_SDATE") || keys[j].equals("E_EDATE") || keys[j].equals("E_CREATETIME")){ // 拆解時間，格式為 /Date(毫秒)/
                                // If the wrapping differs, Long.parseLong throws
                                // NumberFormatException; the catch below then stores "" for the
                                // key and the date-only key is not added.
                                String timeStr = obj.getString(keys[j]).replace("/Date(", "").replace(")/", "");
                                Date date = new Date(Long.parseLong(timeStr));
                                // This output pattern matches the one sortByDateDec parses, which
                                // the sort at the end relies on.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                mapUnit.put(keys[j], sdf.format(date));
                                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");
                                if (keys[j].equals("E_SDATE")){
                                    mapUnit.put("startDate", sdfDate.format(date));
                                }
                                else if (keys[j].equals("E_EDATE")){
                                    mapUnit.put("endDate", sdfDate.format(date));
                                }
                                else if (keys[j].equals("E_CREATETIME")){
                                    mapUnit.put("createDate", sdfDate.format(date));
                                }
                            } else
                                mapUnit.put(keys[j], obj.getString(keys[j]));
                            // Logs the value just stored, which is the formatted text for time
                            // fields.
                            Log.i(tag, keys[j] + ": " + mapUnit.get(keys[j]));
                        } catch (Exception e) {
                            Log.i(tag, "拆解Json失敗1： " + e.getMessage());
                            // A missing or bad field is stored as "", so every key exists in the
                            // map even when reading it failed.
                            mapUnit.put(keys[j], "");
                            e.printStackTrace();
                        }
                    }
                    // The entry is added even if every field fell back to "".
                    list.add(mapUnit);
                }
                // 照時間新到舊順序排序
                list = sortByDateDec(list, "E_SDATE");
                Log.i(tag, "get news info success! list size: " + list.size());
            } catch (JSONException e) { // json parse fail
                Log.i(tag, "get news info fail 1");
                e.printStackTrace();
                // Only a JSONException from the array or an element reaches here; per-field errors
                // were absorbed inside the inner loop.
                this.errorMsg = this.jsonError;
            }
        } else {
            Log.i(tag, "get news info fail 2");
        }
        // Either the sorted list, a partial unsorted list after a mid-loop failure, or an empty
        // list.
        return list;
    }


    /*
     * 說明：查詢班級列表
     * schdep: 系所
     * sem: 學期
     * class: 班級
     * 查班級時可不帶班級: 查某科系某學期所有班級
     */
    public ArrayList<HashMap<String, String>> getClassList(String schoolDep, String semester, String classNo) {

        this.errorMsg = "";
        // schoolDep and semester are appended as given, without encoding, so they must already be
        // valid query text.
        String url = "https://apps.nutc.edu.tw/bin/api/class.php?schdep=" + schoolDep + "&sem=" + semester;
        // An absent or empty classNo leaves out the class filter, so the query returns every class
        // of that department and semester.
        if (classNo != null && classNo.length() > 0) {
            url = url + "&class=" + classNo;
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // Blocks the calling thread until makeGetRequest finishes its attempts.
        String jsonUnit = this.makeGetRequest(url);
        // Each class entry is reduced to these two fields; a missing one becomes "".
        String[] keys = new String[] { "CLASS", "CLASS_NO" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                // getList returns an empty list when the array is empty or when any element is not
                // an object.
                list = getList(jsonArray, keys);
                Log.i(tag, "get class list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag, "get class list fail 1");
                // errorMsg is only set here, on a JSON parse failure; a blank body leaves it "".
                this.errorMsg = this.jsonError;
            }
        } else {
            Log.i(tag, "get class list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢課程列表
     * subject: 課程名稱，可不帶
     * sem: 學期
     * schdep: 系所
     */
    public ArrayList<HashMap<String, String>> getSubjectList(String subject, String semester, String schoolDep) {

        this.errorMsg = "";
        // Only the optional subject is URL-encoded; semester and schoolDep are appended as given.
        String url = "https://apps.nutc.edu.tw/bin/api/subject.php?sem=" + semester + "&schdep=" + schoolDep;
        if (subject != null && subject.length() > 0) {
            // Example: a subject "Data Structures" is sent as "Data+Structures".
            url = url + "&subject=" + encodeParam(subject);
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Course id with its two name fields; a missing name is stored as "".
        String[] keys = new String[] { "SID", "CNAME", "ENAME" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get subject list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag, "get subject list fail 1");
                this.errorMsg = this.jsonError;
            }
        } else {
            Log.i(tag, "get subject list fail 2");
        }
        return list;

    }

    /*
     * 說明：查詢老師列表，只保留有名字的老師
     * sem: 學期
     * schdep: 系所
     */
    public ArrayList<HashMap<String, String>> getTeacherList(String semester, String schoolDep) {
        this.errorMsg = "";
        // Neither parameter is encoded.
        String url = "https://apps.nutc.edu.tw/bin/api/teacher.php?sem=" + semester + "&schdep=" + schoolDep;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Staff number and name per teacher; the NAME value decides which entries survive the
        // filter below.
        String[] keys = new String[] { "STAFF_NO", "NAME" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                // Parsed into a temporary list first so entries can be filtered before they reach
                // the returned list.
                ArrayList<HashMap<String, String>> tmpList = getList(jsonArray, keys);
                for (int i = 0; i < tmpList.size(); i++) {
                    // getList stores "" for a missing NAME, so entries without a name, or with an
                    // empty one, are dropped.
                    if (tmpList.get(i).get("NAME") != null && tmpList.get(i).get("NAME").length() > 0) {
                        list.add(tmpList.get(i));
                    }
                }

                Log.i(tag, "get teacher list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get teacher list fail 1");
            }
        } else {
            Log.i(tag, "get teacher list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢課程資訊
     * schdep: 系所
     * sem: 學期
     * stype: 修課類別
     * clsno: 班級
     * teacher: 老師工號
     * subject: 課程
     */
    public ArrayList<HashMap<String, String>> getCourseList(String schoolDep, String semester, String classNo, String teacher, String subject, String studentType) {
        this.errorMsg = "";

        // Optional filters are appended in a fixed order after the two required ones, and any null
        // or empty filter is left out.
        String url = "https://apps.nutc.edu.tw/bin/api/course_list.php?schdep=" + schoolDep + "&sem=" + semester;
        if (classNo != null && classNo.length() > 0) {
            url = url + "&clsno=" + classNo;
        }
        if (teacher != null && teacher.length() > 0) {
            // Teacher and subject values are URL-encoded; classNo and studentType are appended as
            // given.
            url = url + "&teacher=" + encodeParam(teacher);
        }
        if (subject != null && subject.length() > 0) {
            url = url + "&subject=" + encodeParam(subject);
        }
        if (studentType != null && studentType.length() > 0) {
            url = url + "&stype=" + studentType;
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Same field set as getStudentCourseList reads, so both lists can be handled the same way.
        String[] keys = new String[] { "CC_ID", "CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM",
                "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get course list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get course list fail 1");
            }
        } else {
            Log.i(tag, "get course list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢教室課表
     * sem: 學期
     * class: 班級
     * teacher:哪個老師的課表
     * room:哪個教室的課表
     */
    public ArrayList<HashMap<String, String>> getTimeTableList(String schoolDep, String semester, String classNo, String teacher, String room) {
        this.errorMsg = "";
        // Builds a timetable query by class, teacher or room; any combination of the three
        // optional filters may be present.
        String url = "https://apps.nutc.edu.tw/bin/api/by_class.php?schdep=" + schoolDep + "&sem=" + semester;
        if (classNo != null && classNo.length() > 0) {
            url = url + "&clsno=" + classNo;
        }
        if (teacher != null && teacher.length() > 0) {
            // Only the teacher value is encoded; room and classNo are sent as given.
            url = url + "&teacher=" + encodeParam(teacher);
        }
        if (room != null && room.length() > 0) {
            url = url + "&room=" + room;
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // One entry per scheduled slot, with weekday, section and room fields.
        String[] keys = new String[] { "CC_ID", "CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID"};

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get timetable list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get timetable list fail 1");
            }
        } else {
            Log.i(tag, "get timetable list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢學生個人課表
     * sem: 學期
     * student: 學號
     */
    public ArrayList<HashMap<String, String>> getStudentTimeTableList(String semester, String student) {
        this.errorMsg = "";
        // Both values are inserted without encoding.
        String url = "https://apps.nutc.edu.tw/bin/api/by_student_personal.php?sem=" + semester + "&student=" + student;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Same slot fields as getTimeTableList plus the department code.
        String[] keys = new String[] {"CC_ID", "CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID", "SCH_DEP" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get student timetable list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get student timetable list fail 1");
            }
        } else {
            Log.i(tag, "get student timetable list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢學生缺曠資料
     * sem: 學期
     * stuid: 學號
     */
    public ArrayList<HashMap<String, String>> getStudentAbsentList(String semester, String studentID) {
        this.errorMsg = "";
        // Semester and student id are appended as given.
        String url = "https://apps.nutc.edu.tw/bin/api/day_absent.php?sem=" + semester + "&stuid=" + studentID;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // One entry per absence record; missing fields become "".
        String[] keys = new String[] {"CLASS", "SUB_CHI", "DATE", "IN_TIME", "STU_ID", "STU_ABSENT", "CLASS_ORDER",
                "SUBJECT_NO", "CLASS_NO" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get student absent list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get student absent list fail 1");
            }
        } else {
            Log.i(tag, "get student absent list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢學生修課列表
     * sem: 學期
     * student: 學號
     */
    public ArrayList<HashMap<String, String>> getStudentCourseList(String semester, String student) {
        this.errorMsg = "";
        // Lists the courses a student takes in one semester.
        String url = "https://apps.nutc.edu.tw/bin/api/student_course.php?sem=" + semester + "&student=" + student;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Matches the getCourseList field set.
        String[] keys = new String[] {"CC_ID", "CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM",
                "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get student course list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get student course list fail 1");
            }
        } else {
            Log.i(tag, "get student course list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師個人課表
     * sem: 學期
     * teacher: 老師工號
     */
    public ArrayList<HashMap<String, String>> getTeacherTimeTableList(String semester, String teacher) {
        this.errorMsg = "";
        // The teacher staff number is appended as given, unlike getTimeTableList, which encodes
        // its teacher value.
        String url = "https://apps.nutc.edu.tw/bin/api/by_teacher_personal.php?sem=" + semester + "&teacher=" + teacher;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Same slot fields as the student timetable, including the department code.
        String[] keys = new String[] {"CC_ID", "CLASS", "CNAME", "TEACHER", "WEEKDAY", "SECTION", "ROOM_ID" , "SCH_DEP" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get teacher timetable list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get teacher timetable list fail 1");
            }
        } else {
            Log.i(tag, "get teacher timetable list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師任課列表
     * sem: 學期
     * teacher: 老師工號
     */
    public ArrayList<HashMap<String, String>> getTeacherCourseList(String semester, String teacher) {
        this.errorMsg = "";
        // Lists courses taught by one teacher in a semester.
        String url = "https://apps.nutc.edu.tw/bin/api/teacher_course.php?sem=" + semester + "&teacher=" + teacher;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // getCourseList's fields plus the department code.
        String[] keys = new String[] {"CC_ID", "CLASS", "CNAME", "CLS_TEAM", "CLASS_TIME_ROOM",
                "REQUIRED", "HR_PT", "STU_NUM", "TEACHER", "LIMIT_NUM", "OPEN_EX", "SCH_DEP" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get teacher course list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get teacher course list fail 1");
            }
        } else {
            Log.i(tag, "get teacher course list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師薪資資料
     * yyymm: 日期
     * username: 使用者帳號
     */
    public ArrayList<HashMap<String, String>> getTeacherSalaryList(String yearMonth, String username) {
        this.errorMsg = "";
        // yearMonth and username go into the query unencoded.
        String url = "https://apps.nutc.edu.tw/bin/api/my_nutcsalary.php?yyymm=" + yearMonth + "&username=" + username;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // 81 field names: four header fields, eight A groups and sixteen S groups of three fields
        // each, four total and payment fields, and a memo. Every one becomes a key in each map, as
        // "" when absent.
        String[] keys = new String[] {"IDNO", "UNITNAME", "JOBNAME", "DBK",
                "A1","A1AMT1","A1AMT2",
                "A2","A2AMT1","A2AMT2",
                "A3","A3AMT1","A3AMT2",
                "A4","A4AMT1","A4AMT2",
                "A5","A5AMT1","A5AMT2",
                "A6","A6AMT1","A6AMT2",
                "A7","A7AMT1","A7AMT2",
                "A8","A8AMT1","A8AMT2",
                "S1","S1AMT1","S1AMT2",
                "S2","S2AMT1","S2AMT2",
                "S3","S3AMT1","S3AMT2",
                "S4","S4AMT1","S4AMT2",
                "S5","S5AMT1","S5AMT2",
                "S6","S6AMT1","S6AMT2",
                "S7","S7AMT1","S7AMT2",
                "S8","S8AMT1","S8AMT2",
                "S9","S9AMT1","S9AMT2",
                "S10","S10AMT1","S10AMT2",
                "S11","S11AMT1","S11AMT2",
                "S12","S12AMT1","S12AMT2",
                "S13","S13AMT1","S13AMT2",
                "S14","S14AMT1","S14AMT2",
                "S15","S15AMT1","S15AMT2",
                "S16","S16AMT1","S16AMT2",
                "ATOL","STOL","NTOL","PAYNAME",
                "MEMO"};

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get teacher salary list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get teacher salary list fail 1");
            }
        } else {
            Log.i(tag, "get teacher salary list fail 2");
        }
        return list;
    }


    /*
     * 說明：查詢老師出席打卡資料
     * yyymm: 日期
     * username: 使用者帳號
     */
    public ArrayList<HashMap<String, String>> getAttendancePunchTimeList(String yearMonth, String username) {
        this.errorMsg = "";
        // Punch records for one month and user, with both values appended as given.
        String url = "https://apps.nutc.edu.tw/bin/api/my_cpaph.php?yyymm=" + yearMonth + "&username=" + username;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Date, time, type and card fields per punch.
        String[] keys = new String[] {"PHIDATE", "PHITIME", "TYPE", "PHCARD" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get attendance punch time list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get attendance punch time list fail 1");
            }
        } else {
            Log.i(tag, "get attendance punch time list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師出席請假資料
     * yyymm: 日期
     * username: 使用者帳號
     */
    public ArrayList<HashMap<String, String>> getAttendanceLeaveList(String yearMonth, String username){
        this.errorMsg = "";
        // Leave records for one month and user.
        String url = "https://apps.nutc.edu.tw/bin/api/my_cpapo.php?yyymm=" + yearMonth + "&username=" + username;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Each leave entry carries its start and end date and time plus a day count.
        String[] keys = new String[] {"POIDNO","PONAME","VTYPECODE","VTYPE","POVDATEB","POVDATEE","POVTIMEB","POVTIMEE","POVDAYS" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get attendance leave list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get attendance leave list fail 1");
            }
        } else {
            Log.i(tag, "get attendance leave list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師出席出差資料
     * yyymm: 日期
     * username: 使用者帳號
     */
    public ArrayList<HashMap<String, String>> getAttendanceBusinessTripList(String yearMonth, String username){
        this.errorMsg = "";
        // Business trip records for one month and user.
        String url = "https://apps.nutc.edu.tw/bin/api/my_cpapp.php?yyymm=" + yearMonth + "&username=" + username;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Each trip entry carries start and end date and time plus a duration field.
        String[] keys = new String[] {"PPIDNO","PPNAME","PPBUSTYPE","BUSTYPE","PPBUSDATEB","PPBUSDATEE","PPTIMEB","PPTIMEE","PPBUSDH" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get attendance business trip list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get attendance business trip list fail 1");
            }
        } else {
            Log.i(tag, "get attendance business trip list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢老師出席加班資料
     * yyymm: 日期
     * username: 使用者帳號
     */
    public ArrayList<HashMap<String, String>> getAttendanceOvertimeList(String yearMonth, String username){
        this.errorMsg = "";
        // Overtime records for one month and user.
        String url = "https://apps.nutc.edu.tw/bin/api/my_cpapr.php?yyymm=" + yearMonth + "&username=" + username;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Each overtime entry carries start and end times and several hour totals.
        String[] keys = new String[] {"PRIDNO","PRNAME","PRADDD","PRSTIME","PRETIME","PRADDH","PRPAYH","PRMNYH","PSBREAKD","PSBREAKH" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get attendance overtime list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get attendance overtime list fail 1");
            }
        } else {
            Log.i(tag, "get attendance overtime list fail 2");
        }
        return list;
    }

    /*
     * 說明：查詢學生目前學期的學期成績發布時間
     * schdep: 系所
     */
    public JSONObject getStudentCurrentSemScoreServeTime(String schoolDep) {
        this.errorMsg = "";
        // The service name is fixed in the query; only the department value varies.
        String url = "https://apps.nutc.edu.tw/bin/api/auth_service_time.php?sch_dep=" + schoolDep + "&srv_name=stu_mid_grade";
        // Stays null unless parsing succeeds, so callers must check for null rather than an empty
        // object.
        JSONObject jsonObj = null;
        String jsonUnit = this.makeGetRequest(url);

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                // Expects a single JSON object, not an array, so getList is not used here.
                jsonObj = new JSONObject(jsonUnit);
                Log.i(tag, "Get student current sem score serve time success! " + jsonObj.toString());
            } catch (Exception e) {
                this.errorMsg = this.jsonError;
                Log.i(tag, "Get student current sem score serve time fail...json error");
            }
        } else {
            Log.i(tag, "Get student current sem score serve time fail...no response");
        }
        return jsonObj;
    }

    /*
     * 說明：查詢老師授課課程資訊
     * sem: 學期
     * teacher: 老師工號
     */
    public ArrayList<HashMap<String, String>> getTeacherTeachCourseList(String semester, String staffNo) {
        this.errorMsg = "";
        // The staff number is appended as given.
        String url = "https://apps.nutc.edu.tw/bin/api/subject_tea.php?sem=" + semester + "&teacher=" + staffNo;
        String jsonUnit = this.makeGetRequest(url);
        // Both "ccid" and "CC_ID" are read as separate keys; whichever is absent in the response
        // is stored as "".
        String[] keys = new String[] { "ccid", "CC_ID", "CNAME", "SCH_DEP" };
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get teacher teach course list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get teacher teach course list fail 1");
            }
        } else {
            Log.i(tag, "get teacher teach course list fail 2");
        }
        return list;
    }

    // 取得公車營運商列表
    public HashMap<String, BusProviderUnit> getBusProviderList() {
        this.errorMsg = "";
        // Keyed by provider ID, so a repeated ID keeps only the last entry read.
        HashMap<String, BusProviderUnit> map = new HashMap<String, BusProviderUnit>();
        String url = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Provider";
        String jsonUnit = this.makeGetRequest(url);
        // Indexes 0, 1 and 2 are the ID, name and type fields used below.
        String[] keys = new String[] {"ID", "nameZh", "type"};
        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                for (int i=0; i<jsonArray.length(); i++) {
                    BusProviderUnit unit = new BusProviderUnit();
                    // A missing field throws JSONException and ends the loop; providers already
                    // put in the map are still returned, with errorMsg set.
                    unit.setProviderID(jsonArray.getJSONObject(i).getString(keys[0]));
                    unit.setProviderName(jsonArray.getJSONObject(i).getString(keys[1]));
                    unit.setProviderType(jsonArray.getJSONObject(i).getString(keys[2]));
                    // The map key is read back from the unit just filled, so it equals the ID
                    // field of this entry.
                    map.put(unit.getProviderID(), unit);
                }
                Log.i(tag, "get bus provider map success! map size: " + map.keySet().size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get bus provider map fail 1");
            }
        } else {
            Log.i(tag, "get bus provider map fail 2");
        }
        return map;
    }

    // 取得公車路線列表
    public ArrayList<BusUnit> getBusRouteList(Activity activity, ArrayList<BusCampusUnit> busCampusList, boolean isLocalAsset, boolean isOnlyGetRealRoute) {
        this.errorMsg = "";
        ArrayList<BusUnit> list = new ArrayList<BusUnit>();
        // Used only by the remote branch; the background refresh builds the same address on its
        // own.
        String url = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Route";

        // Folder shared with the stop and campus caches; saved route data lives in nutc_route.txt
        // inside it.
        String filePath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";
        // With isOnlyGetRealRoute false, only the bundled asset (isLocalAsset true) or the saved
        // file is read, without filtering by campus and without any network call.
        if (!isOnlyGetRealRoute) { // 只取本地端資料(asset或已儲存的檔案)
            try {
                // getLocalFile returns "" when the file is missing or unreadable, and new
                // JSONArray("") then throws, landing in the catch below.
                String jsonUnit = isLocalAsset ? JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_route.json") : getLocalFile(filePath + "nutc_route.txt");
                JSONArray jsonArray = new JSONArray(jsonUnit);
                for (int i = 0; i < jsonArray.length(); i++) {
                    BusUnit unit = new BusUnit();
                    // A route missing any of these five fields throws and ends the loop; routes
                    // already added stay in the list.
                    unit.setBusID(jsonArray.getJSONObject(i).getString("ID"));
                    unit.setBusName(jsonArray.getJSONObject(i).getString("nameZh"));
                    unit.setDDesc(jsonArray.getJSONObject(i).getString("ddesc"));
                    unit.setDepartureZh(jsonArray.getJSONObject(i).getString("departureZh"));
                    unit.setDestinationZh(jsonArray.getJSONObject(i).getString("destinationZh"));
                    list.add(unit);
                }
            } catch (Exception e) {
                Log.i(tag, "get bus route list fail by get local file 1, " + e.getMessage());
                // Any failure in this branch, including a parse error, sets this message instead
                // of jsonError.
                this.errorMsg = "get local file fail";
            }
        } else if (!isLocalAsset && !(new File(filePath + "nutc_route.txt")).exists()) { // 本地端沒有檔案，取遠端資料
            String jsonUnit = makeGetRequest(url); // 取遠端json
            if (jsonUnit != null && jsonUnit.trim().length() > 0) {
                // Collects only the routes kept by the filter; this filtered array, not the raw
                // response, is what gets saved.
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONArray tmpArray = new JSONArray(jsonUnit); // 取的是遠端的json

                    for (int i = 0; i < tmpArray.length(); i++) { // 開始過濾真正的busID
                        boolean isBusID = false;
                        // Keeps a route only if some campus lists its ID; with a null or empty
                        // busCampusList no route is kept, and an empty array is saved.
                        for (int j = 0; busCampusList != null && j < busCampusList.size(); j++) { // 過濾結果，如果busID在campusList中有存在，就留下來
                            if (busCampusList.get(j).getBusIDList().contains(tmpArray.getJSONObject(i).getString("ID"))) {
                                isBusID = true;
                                break;
                            }
                        }
                        if (isBusID){ // 這個busID有在campusList中，則新增到真正的JsonArray
                            // The kept route's raw JSON goes into the array written to disk, so a
                            // later read of the file yields the same filtered set.
                            jsonArray.put(tmpArray.getJSONObject(i));
                            BusUnit unit = new BusUnit();
                            unit.setBusID(tmpArray.getJSONObject(i).getString("ID"));
                            unit.setBusName(tmpArray.getJSONObject(i).getString("nameZh"));
                            unit.setDDesc(tmpArray.getJSONObject(i).getString("ddesc"));
                            unit.setDepartureZh(tmpArray.getJSONObject(i).getString("departureZh"));
                            unit.setDestinationZh(tmpArray.getJSONObject(i).getString("destinationZh"));
                            list.add(unit); // BusUnit新增到list中
                        }
                    }

                    // The file is written only after the whole loop succeeds; a JSONException
                    // midway skips saving and returns the routes built so far.
                    saveLocalFile(filePath, "nutc_route.txt", jsonArray.toString()); // 儲存下來
                    Log.i(tag, "get bus route list success! list size: " + list.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures here set jsonError, unlike the local branches.
                    this.errorMsg = this.jsonError;
                    Log.i(tag, "get bus route list fail 1");
                }

            } else {
                Log.i(tag, "get bus route list fail 2");
            }
        } else { // 先取本地端資料，再非同步取遠端資料更新
            try {
                String jsonUnit;
                // The saved file wins even when isLocalAsset is true; the asset is used only if no
                // file has been saved yet.
                if ((new File(filePath + "nutc_route.txt")).exists())
                    jsonUnit = getLocalFile(filePath + "nutc_route.txt");
                else
                    jsonUnit = JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_route.json");
                JSONArray jsonArray = new JSONArray(jsonUnit);
                for (int i = 0; i < jsonArray.length(); i++) {
                    BusUnit unit = new BusUnit();
                    unit.setBusID(jsonArray.getJSONObject(i).getString("ID"));
                    unit.setBusName(jsonArray.getJSONObject(i).getString("nameZh"));
                    unit.setDDesc(jsonArray.getJSONObject(i).getString("ddesc"));
                    unit.setDepartureZh(jsonArray.getJSONObject(i).getString("departureZh"));
                    unit.setDestinationZh(jsonArray.getJSONObject(i).getString("destinationZh"));
                    list.add(unit);
                }
            } catch (Exception e) {
                // Failures here are only logged; errorMsg stays "" even if the list comes back
                // empty.
                Log.i(tag, "get bus route list fail by get local file 2, " + e.getMessage());
            }

            // Started after the local read, so this call returns at once with local data and only
            // a later call sees the refreshed file.
            getBusRouteAsync(busCampusList, filePath, "nutc_route.txt"); // 取遠端資料並儲存起來
        }


        // Never null; empty when every source failed.
        return list;
    }

    // 取遠端資料非同步函式
    private void getBusRouteAsync(final ArrayList<BusCampusUnit> busCampusList, final String filePath, final String localFileName) {
        // A plain thread is started per call; nothing joins it or reports back besides the log and
        // the saved file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Route";
                String jsonUnit = makeGetRequest(url); // 取遠端json
                if (jsonUnit != null && jsonUnit.trim().length() > 0) {
                    JSONArray realArray = new JSONArray();
                    try {
                        JSONArray jsonArray = new JSONArray(jsonUnit); // 取的是遠端的json
                        for (int i = 0; i < jsonArray.length(); i++) { // 開始過濾真正的busID
                            boolean isBusID = false;
                            // The same campus route-ID filter as the synchronous branch; a null
                            // busCampusList keeps nothing.
                            for (int j = 0; busCampusList != null && j < busCampusList.size(); j++) { // 過濾結果，如果busID在campusList中有存在，就留下來
                                if (busCampusList.get(j).getBusIDList().contains(jsonArray.getJSONObject(i).getString("ID"))) {
                                    isBusID = true;
                                    break;
                                }
                            }
                            if (isBusID){ // 這個busID有在campusList中，則新增到真正的JsonArray
                                realArray.put(jsonArray.getJSONObject(i));
                            }
                        }
                        // Replaces the saved route file with the filtered array; a parse failure
                        // skips this write and the old file remains.
                        saveLocalFile(filePath, localFileName, realArray.toString()); // 儲存下來
                        Log.i(tag, "get bus route list async success! realArray size: " + realArray.length());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only logged; errorMsg belongs to the caller's thread and is left alone
                        // here.
                        Log.i(tag, jsonError);
                        Log.i(tag, "get bus route list fail 1");
                    }
                }
            }
        }).start();
    }
    /**
     * URL-encodes a query value as UTF-8, so spaces become "+" and non-ASCII text becomes
     * percent-encoded bytes; the raw value is returned only if UTF-8 were unsupported.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns "" when the file is missing or unreadable, after logging the reason.
     */
    private String getLocalFile(String filePath) {
        String fileContent = "";
        try {
            FileReader fr = new FileReader(new File(filePath));
            BufferedReader br = new BufferedReader(fr);
            // Only the first line is read, so stored content is expected to be a single line, as
            // JSONArray.toString produces; readLine returns null for an empty file, and callers
            // check for null.
            fileContent = br.readLine();
            br.close();
        } catch (Exception e) {
            Log.i(tag, "get local file " + filePath + " fail, because: " + e.getMessage());
        }
        return fileContent;
    }

    // 儲存資料
    private void saveLocalFile(String filePath, String fileName, String content) {
        // Failures are only logged, so a caller can't tell whether the file was written.
        try {
            // Creates the bus folder and any missing parents before the file is created.
            new File(filePath).mkdirs();
            File file = new File(filePath + fileName);
            // Deleting and recreating gives an empty file before writing; the FileWriter opened
            // with append false would also truncate it.
            if (file.exists())
                file.delete();
            file.createNewFile();
            // The content is written exactly as given, with no trailing newline added.
            FileWriter fw = new FileWriter(file.getAbsolutePath(), false);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(content);
            bw.close();
        } catch (Exception e) {
            Log.i(tag, "save local file " + fileName + " fail, because: " + e.getMessage());
        }
    }

    // 根據路線id取得站名列表
    public ArrayList<HashMap<String, String>> getBusStopListByRoute(Activity activity, String routeID) {
        // Keys for each stop entry, read through getList so missing fields become "".
        this.errorMsg = "";
        String[] keys = new String[] {"Id", "routeId", "nameZh", "seqNo", "pgp", "terminal", "districtId", "GoBack", "latitude", "longitude", "EXTVoiceNO", "SID"};
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        String jsonUnit;
        // 檢查儲存路徑是否已存在此檔案順便取得資料
        String filePath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";
        // One cache file per route, named after the route ID.
        String fileName = "nutc_route_" + routeID + ".txt";
        File file = new File(filePath + fileName);
        // 7 * 24 * 60 * 60 * 1000 = 604800000 ms, which still fits in an int. Example: a file
        // modified eight days ago fails the check and is refetched; one modified six days ago is
        // read from disk.
        if (file.exists() && (System.currentTimeMillis() - file.lastModified() <= 7 * 24 * 60 * 60 * 1000)) { // 檔案存在且未超過7天，先取檔案內容資料
            jsonUnit = getLocalFile(filePath + fileName);
        } else { // 檔案不存在或已過期，則取遠端資料，並儲存之
            String url = "https://apps.nutc.edu.tw/bin/bus/getStatic.php?action=Stop&routeIds=" + routeID;
            // On a blank response nothing is saved and an expired file stays on disk, but it is
            // not read in this call, so the list comes back empty.
            jsonUnit = makeGetRequest(url);
            if (jsonUnit != null && jsonUnit.trim().length() > 0)
                saveLocalFile(filePath, fileName, jsonUnit);
        }
        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                // Parses whichever text was chosen above, cached or fresh, the same way.
                list = getList(jsonArray, keys);
                Log.i(tag, "get bus stop list by route success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get bus stop list by route list fail 1");
            }
        } else {
            Log.i(tag, "get bus stop list by route list fail 2");
        }
        return list;
    }

    // 根據路線ID取得公車位置資料
    public ArrayList<HashMap<String, String>> getBusVehicleDataListByRoute(String routeID) {
        this.errorMsg = "";
        // Vehicle positions are always fetched live; nothing here is cached.
        String url = "https://apps.nutc.edu.tw/bin/bus/getDynamic.php?action=BusData&routeIds=" + routeID;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Position, speed, heading and status fields per vehicle on the route.
        String[] keys = new String[] {"BusID", "ProviderID", "DutyStatus", "BusStatus", "RouteID", "GoBack", "Longitude", "Latitude", "Speed", "Azimuth", "DataTime", "ledstate", "sections" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get bus vehicle data list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get bus vehicle data list fail 1");
            }
        } else {
            Log.i(tag, "get bus vehicle data list fail 2");
        }
        return list;
    }

    // 取得到站時間
    public HashMap<String, HashMap<String, String>> getBusVehicleArriveTimeListByRoute(String routeID) {
        this.errorMsg = "";
        // Arrival estimates are always fetched live, keyed per stop and direction.
        String url = "https://apps.nutc.edu.tw/bin/bus/getDynaDB.php?action=EstimateTime&routeIds=" + routeID;
        HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Fields copied into each stop's map; any absent field is stored as "".
        String[] keys = new String[] {"StopID", "SID", "StopName", "GoBack", "seqNo", "IVRNO", "EXTVoiceNo", "comeTime", "comeCarid", "schId", "carId", "Value" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HashMap<String, String> unit = new HashMap<String, String>();
                    // Each key has its own try so a missing field only blanks that key.
                    for (int j=0; j<keys.length; j++) { // 以下內容不保證欄位有對齊
                        try {
                            unit.put(keys[j], obj.getString(keys[j]));
                        } catch (Exception e) {
                            e.printStackTrace();
                            unit.put(keys[j], "");
                        }
                    }
                    // Key is StopID, "-", GoBack: StopID "15" with GoBack "1" gives "15-1". Unlike
                    // the loop above, a missing StopID or GoBack throws here and ends parsing,
                    // keeping earlier entries; a repeated key keeps the last entry.
                    map.put(obj.getString("StopID") + "-" + obj.getString("GoBack"), unit);
                    // Logs the arrival value for the key just stored.
                    Log.i(tag, obj.getString("StopID") + "-" + obj.getString("GoBack") + ": " + unit.get("comeTime"));
                }
                Log.i(tag, "get bus vehicle arrive time list success! list size: " + map.keySet().size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get bus vehicle arrive time list fail 1");
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return map;
    }

    // 取得校園路線資料(BusCampusUnit為校園區分，分路線資料、站牌資料)
    public ArrayList<BusCampusUnit> getBusStopRouteList(Activity activity, boolean isLocalAsset, boolean isOnlyGetRealRoute) {
        this.errorMsg = "";
        ArrayList<BusCampusUnit> list = new ArrayList<BusCampusUnit>();

        // Stop rows are reduced to these four fields before being grouped in setBusStopUnitList.
        String[] keys = new String[] {"stopId", "routeId", "nameZh", "GoBack"};
        // Both texts start as "", so a source that fails leaves its text blank and the combined
        // check below fails.
        String stop1JsonUnit = "", stop2JsonUnit = "";
        String filePath = CyvaToEnv.CyvaTo_SYSINFO_PATH + "/bus/";
        // With isOnlyGetRealRoute false, only the assets or the saved files are read, with no
        // network call.
        if (!isOnlyGetRealRoute) { // 只取本地端資料(asset或已儲存的檔案)
            try {
                // getLocalFile does not throw, so a missing saved file yields "" here rather than
                // reaching this catch.
                stop1JsonUnit = isLocalAsset ? JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_stop1.json") : getLocalFile(filePath + "nutc_stop1.txt");
            } catch (Exception e) {
                Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e.getMessage());
                this.errorMsg = "get local file fail";
            }

            try {
                stop2JsonUnit = isLocalAsset ? JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_stop2.json") : getLocalFile(filePath + "nutc_stop2.txt");
            } catch (Exception e) {
                Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e.getMessage());
                this.errorMsg = "get local file fail";
            }
        } else if (!isLocalAsset && (!(new File(filePath + "nutc_stop1.txt")).exists() || !(new File(filePath + "nutc_stop2.txt")).exists())) { // 本地端沒有檔案，取遠端資料
            String stop1Url = "https://apps.nutc.edu.tw/bin/bus/nutc_stop1.php";
            String stop2Url = "https://apps.nutc.edu.tw/bin/bus/nutc_stop2.php";
            // The two requests run one after the other; a blank result from either makes the whole
            // method return an empty list.
            stop1JsonUnit = makeGetRequest(stop1Url);
            stop2JsonUnit = makeGetRequest(stop2Url);
        } else { // 先取本地端資料，再非同步取遠端資料更新
            try {
                // The asset is used only when isLocalAsset is true and this file has not been
                // saved yet; otherwise the saved file is read.
                stop1JsonUnit = isLocalAsset && !(new File(filePath + "nutc_stop1.txt")).exists() ? JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_stop1.json") : getLocalFile(filePath + "nutc_stop1.txt");
            } catch (Exception e) {
                Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e.getMessage());
                this.errorMsg = "get local file fail";
            }
            try {
                stop2JsonUnit = isLocalAsset && !(new File(filePath + "nutc_stop2.txt")).exists() ? JSONLoader.loadJsonFileFromAsset(activity, "nutc_local_stop2.json") : getLocalFile(filePath + "nutc_stop2.txt");
            } catch (Exception e) {
                Log.i(tag, "get bus top route list 1 fail by get local file 1, " + e.getMessage());
                this.errorMsg = "get local file fail";
            }
            // Saves both remote lists for the next call; the lists returned now come from the
            // local sources above.
            getBusCampusAsync(filePath, "nutc_stop1.txt", "nutc_stop2.txt"); // 取遠端資料並儲存起來
        }

        // Both texts must be non-blank; if either is missing the result is an empty list, even
        // when the other is valid.
        if (stop1JsonUnit != null && stop1JsonUnit.trim().length() > 0 && stop2JsonUnit != null && stop2JsonUnit.trim().length() > 0) {
            try {
                // getList yields an empty list for an empty array or a non-object element, without
                // throwing.
                ArrayList<HashMap<String, String>> stop1List = getList(new JSONArray(stop1JsonUnit), keys);
                ArrayList<HashMap<String, String>> stop2List = getList(new JSONArray(stop2JsonUnit), keys);
                // The campus from the second stop list is added first, so it sits at index 0 and
                // the first stop list's campus at index 1.
                BusCampusUnit unit2 = new BusCampusUnit();
                unit2.setCampusName("三民校區");
                setBusStopUnitList(unit2, stop2List);
                list.add(unit2);
                BusCampusUnit unit1 = new BusCampusUnit();
                unit1.setCampusName("民生校區");
                setBusStopUnitList(unit1, stop1List);
                list.add(unit1);
                Log.i(tag, "get bus top route list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get bus top route list fail 1");
            }
        } else { // 取不到json
            Log.i(tag, "get bus top route list fail 2");
        }
        return list;
    }

    // 取得校園路線資料非同步函式
    private void getBusCampusAsync(final String filePath, final String localFileName1, final String localFileName2) {
        // Fetches both stop lists on a new thread and saves each one independently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stop1Url = "https://apps.nutc.edu.tw/bin/bus/nutc_stop1.php";
                String stop2Url = "https://apps.nutc.edu.tw/bin/bus/nutc_stop2.php";
                String jsonUnit1 = makeGetRequest(stop1Url);
                String jsonUnit2 = makeGetRequest(stop2Url);

                // Each file is replaced only when its own response is non-blank, so one failed
                // fetch leaves that file as it was.
                if (jsonUnit1 != null && jsonUnit1.trim().length() > 0) {
                    saveLocalFile(filePath, localFileName1, jsonUnit1);
                    Log.i(tag, "get bus campus list 1 async success!");
                } else {
                    Log.i(tag, "get bus campus list 1 async fail!");
                }

                if (jsonUnit2 != null && jsonUnit2.trim().length() > 0) {
                    saveLocalFile(filePath, localFileName2, jsonUnit2);
                    Log.i(tag, "get bus campus list 2 async success!");
                } else {
                    Log.i(tag, "get bus campus list 2 async fail!");
                }
            }
        }).start();
    }

    /**
     * Groups stop rows by name and direction, collects route IDs, splits stops by direction, sorts
     * them, and stores all lists on the unit.
     */
    private void setBusStopUnitList(BusCampusUnit unit, ArrayList<HashMap<String, String>> stop) {
        ArrayList<String> stop_name_list = new ArrayList<String>();
        ArrayList<String> bus_id_list = new ArrayList<String>();
        ArrayList<BusStopUnit> stop2to1Unit = new ArrayList<BusStopUnit>();
        ArrayList<BusStopUnit> stop1to2Unit = new ArrayList<BusStopUnit>();
        // Key is nameZh, "-", GoBack, so the same stop name in the two directions gives two
        // separate entries.
        HashMap<String, BusStopUnit> map = new HashMap<String, BusStopUnit>(); // 塞入全部資料，以站名-去程or回程為key value則是這個站的資料unit
        // A null stop list leaves every list on the unit empty.
        for (int i=0; stop != null && i < stop.size(); i++) {
            // Route IDs are kept in first-seen order with no repeats.
            if (!bus_id_list.contains(stop.get(i).get("routeId"))) { // 將此路線busID塞到路線busID列表中
                bus_id_list.add(stop.get(i).get("routeId"));
            }
            // Rows repeating a name and direction only add their routeId to the existing unit; the
            // first row's stopId stays as the unit's ID, and the same routeId may be added more
            // than once.
            if (map.containsKey(stop.get(i).get("nameZh") + "-" + stop.get(i).get("GoBack"))) { // 判斷key值是否有相同站名且去程回程相同
                map.get(stop.get(i).get("nameZh") + "-" + stop.get(i).get("GoBack")).getBusIDList().add(stop.get(i).get("routeId")); // 有的話，再把路線busID塞到同站名回程去程的路線busIDList中
            } else {
                BusStopUnit stopUnit = new BusStopUnit();
                String tmpStop = stop.get(i).get("GoBack");
                stopUnit.setBusStopID(stop.get(i).get("stopId"));
                stopUnit.setBusStopName(stop.get(i).get("nameZh"));
                stopUnit.setGoBack(tmpStop);
                // Starts with an empty bus map for later filling.
                stopUnit.setBusUnitMap(new HashMap<String, BusUnit>()); // 先將BusUnit的map製作空的
                ArrayList<String> tmpBusIDList = new ArrayList<String>();
                tmpBusIDList.add(stop.get(i).get("routeId"));
                stopUnit.setBusIDList(tmpBusIDList);
                // Stored under the same key the check above looks up.
                map.put(stop.get(i).get("nameZh") + "-" + stop.get(i).get("GoBack"), stopUnit); // 塞入map中
            }
        }

        // HashMap key order is unspecified, which is why the lists are sorted afterwards.
        String[] busUnitKeys = map.keySet().toArray(new String[map.keySet().size()]);
        Log.i(tag, "stop count: " + busUnitKeys.length);
        for (int i=0; i<busUnitKeys.length; i++) {
            // Keys ending "-1" go to stop2to1Unit; any other direction, including "-0" or "-null",
            // goes to stop1to2Unit.
            if (busUnitKeys[i].endsWith("-1"))
                stop2to1Unit.add(map.get(busUnitKeys[i]));
            else
                stop1to2Unit.add(map.get(busUnitKeys[i]));

            // Cuts at the last "-", so a name that itself contains a dash stays whole: "A-B-1"
            // gives "A-B".
            String stopName = busUnitKeys[i].substring(0, busUnitKeys[i].lastIndexOf("-"));
            // Each name appears once even though it may occur for both directions.
            if (!stop_name_list.contains(stopName)) { // 站名不存在，才塞入站名列表中
                stop_name_list.add(stopName);
            }
        }
        stop2to1Unit = sortBusStopUnit(stop2to1Unit);
        stop1to2Unit = sortBusStopUnit(stop1to2Unit);
        stop_name_list = sortStopName(stop_name_list);
        // stop1to2Unit is stored as the go-back list and stop2to1Unit as the go-forward list.
        unit.setGoBackStopList(stop1to2Unit);
        unit.setGoForwardStopList(stop2to1Unit);
        unit.setStopNameList(stop_name_list);
        unit.setBusIDList(bus_id_list);
    }

    /**
     * Sorts names in place by String.compareTo, which compares UTF-16 code units, not locale
     * collation.
     */
    private ArrayList<String> sortStopName(ArrayList<String> stopNameList) {
        try {
            Collections.sort(stopNameList, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopNameList;
    }

    /**
     * Sorts in place by the same name-direction text used as the grouping key.
     */
    private ArrayList<BusStopUnit> sortBusStopUnit(ArrayList<BusStopUnit> stopList) {
        try {
            // 照站名-去回程字串順序排列
            Collections.sort(stopList, new Comparator<BusStopUnit>() {
                @Override
                public int compare(BusStopUnit busStopUnit, BusStopUnit t1) {
                    // Example: "A-0" sorts before "A-1", and "A-1" before "B-0"; a null name
                    // becomes the text "null" in the comparison.
                    return (busStopUnit.getBusStopName() + "-" + busStopUnit.getGoBack()).compareTo(t1.getBusStopName() + "-" + t1.getGoBack());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stopList;
    }

    // 取得大學核心能力
    public ArrayList<HashMap<String, String>> getKernalAbilityList(String depID) {
        this.errorMsg = "";
        // The department id is appended as given.
        String url = "https://apps.nutc.edu.tw/bin/kernelAbility.php?dep_id=" + depID;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // File metadata fields; getCourseMapList reads the same four.
        String[] keys = new String[] { "filename", "lastModified", "type", "size" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get kernal ability list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get kernal ability list fail 1");
            }
        } else {
            Log.i(tag, "get kernal ability list fail 2");
        }
        return list;
    }

    // 取得圖譜資料
    public ArrayList<HashMap<String, String>> getCourseMapList(String depID) {
        this.errorMsg = "";
        // Same file-metadata shape as getKernalAbilityList, from a different endpoint.
        String url = "https://apps.nutc.edu.tw/bin/lessonMap.php?dep_id=" + depID;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        String[] keys = new String[] { "filename", "lastModified", "type", "size" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get course map list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get course map list fail 1");
            }
        } else {
            Log.i(tag, "get course map list fail 2");
        }
        return list;
    }

    // 取得授課導生學生資訊
    public ArrayList<HashMap<String, String>> getTutoredStudentList(String semester, String staffNo) {
        this.errorMsg = "";
        // Semester and staff number are appended as given.
        String url = "https://apps.nutc.edu.tw/bin/api/tutor_stu_list.php?sem=" + semester + "&teacher=" + staffNo;
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String jsonUnit = this.makeGetRequest(url);
        // Each entry pairs the tutor fields with one student's fields.
        String[] keys = new String[] { "SCH_DEP", "SCH_TYPE", "CLASS", "STAFF_NO", "NAME", "STU_ID", "STU_NAME", "KEEPER" };

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUnit);
                list = getList(jsonArray, keys);
                Log.i(tag, "get tutored student list success! list size: " + list.size());
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get tutored student list fail 1");
            }
        } else {
            Log.i(tag, "get tutored student list fail 2");
        }
        return list;
    }

    // 取得分機資料
    public HashMap<String, JSONArray> getExtensionInfo() {
        // Maps each top-level key of the response object to its array.
        this.errorMsg = "";
        HashMap<String, JSONArray> map = new HashMap<String, JSONArray>();
        String url = "https://apps.nutc.edu.tw/bin/api/nutc_ext.php";
        String jsonUnit = this.makeGetRequest(url);

        if (jsonUnit != null && jsonUnit.trim().length() > 0) {
            try {
                // The body must be a JSON object; a top-level array fails here and sets errorMsg.
                JSONObject jsonObj = new JSONObject(jsonUnit);
                Iterator<String> iterator = jsonObj.keys();
                while (iterator.hasNext()) { // 開始取得jsonObject欄位，存進map中
                    String key = iterator.next();
                    try {
                        // Keys whose value is not an array are skipped silently, so the map may
                        // hold fewer keys than the response.
                        map.put(key, jsonObj.getJSONArray(key));
                    } catch (Exception e) {
                        // 有些欄位不是JSONArray，會拋出異常，不作處理
                    }
                }
                Log.i(tag, "get extension info success!");
            } catch (JSONException e) {
                e.printStackTrace();
                this.errorMsg = this.jsonError;
                Log.i(tag, "get extension info fail 1");
            }
        } else {
            Log.i(tag, "get extension info fail 2");
        }
        return map;
    }






    /**解析json成map**/
    public HashMap<String, String> getMap (JSONObject obj, String[] keys) {
        // An empty object returns an empty map with none of the keys, unlike a non-empty object
        // missing fields, which gets "" for each key.
        if (obj.length() == 0) {
            Log.i(tag, "obj length = 0");
            return new HashMap<String, String>();
        } else {
            Log.i(tag, "obj length = " + obj.length());
        }

        HashMap<String, String> map = new HashMap<String, String>();
        for (int j = 0; j < keys.length; j++) { // 開始取得jsonObject欄位，存進map中
            try {
                // The value is read twice, once to store and once to log.
                map.put(keys[j], obj.getString(keys[j]));
                Log.i(tag, keys[j] + ": " + obj.getString(keys[j]));
            } catch (Exception e) {
                Log.i(tag, "拆解Json失敗： " + e.getMessage());
                map.put(keys[j], "");
                e.printStackTrace();
            }
        }
        return map;
    }

    /**解析json成Arraylist<HashMap<String, String>>**/
    public ArrayList<HashMap<String, String>> getList (JSONArray array, String[] keys) {
        // A null or empty array gives a fresh empty list.
        if (array == null || array.length() == 0) {
            Log.i(tag, "array length = 0");
            return new ArrayList<HashMap<String, String>>();
        } else {
            Log.i(tag, "array length = " + array.length());
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            // Elements are read in array order, so the list keeps the response order.
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> mapUnit = new HashMap<String, String>();
                JSONObject obj = array.getJSONObject(i);
                for (int j = 0; j < keys.length; j++) { // 開始取得jsonObject欄位，存進map中
                    try {
                        // A failed field read is caught per key, so the row still gets every key,
                        // with "" where reading failed.
                        mapUnit.put(keys[j], obj.getString(keys[j]));
                        Log.i(tag, keys[j] + ": " + obj.getString(keys[j]));
                    } catch (Exception e) {
                        Log.i(tag, "拆解Json失敗1： " + e.getMessage());
                        mapUnit.put(keys[j], "");
                        e.printStackTrace();
                    }
                }
                list.add(mapUnit);
            }
        } catch (JSONException e) {
            Log.i(tag, "拆解Json失敗2： " + e.getMessage());
            e.printStackTrace();
            // A non-object element discards all rows parsed so far and returns an empty list, so
            // callers see an empty result rather than a partial one.
            return new ArrayList<HashMap<String, String>>();
        }
        return list;
    }

    /**
     * Runs on the calling thread; returns the last body received, or "" if an exception escapes.
     */
    public String makeGetRequest(String url) {
        String response = "";
        Log.i(tag, "url: " + url);
        try {
            HttpToolkit h = new HttpToolkit();
            int status = -1;
            String result = "";
            // The first pass always sends, since status starts at -1; a later pass sends again
            // only while the status is not 200, so at most three requests. Example: 500 then 200
            // sends twice, and the third pass breaks.
            for (int i=0;i<3;i++){ // 最多重試3次，直到狀態碼為200
                if (status!=200){
                    result = h.trustAllHost(url);
                    status=h.statusCode;
                    Log.d(tag, "response : "+result);
                    Log.d(tag,"status Code "+status);
                }else{
                    break;
                }
            }
            // After three non-200 answers, the third body is still returned, and callers treat any
            // non-blank text as data.
            response = result;
        } catch (Exception e) {
            // Only logged; the caller receives "".
            Log.w(tag, "nutc get request failed, " + e.getMessage());
        }
        return response;
    }

    /**
     * Same retry pattern as makeGetRequest, sending the JSON array through send_post_multi.
     */
    public String makePostRequest(String url, JSONArray json) {
        Log.i(tag, "url: " + url);
        String response = "";
        try {

            HttpToolkit h = new HttpToolkit();
            int status = -1;
            String result = "";
            // Up to three posts, stopping as soon as a 200 status is seen.
            for (int i=0;i<3;i++){ // 最多重試3次，直到狀態碼為200
                if (status!=200){
                    result = h.send_post_multi(url, json);
                    status=h.statusCode;
                    Log.d(tag, "response : "+result);
                    Log.d(tag,"status Code "+status);
                }else{
                    break;
                }
            }
            response = result;
        } catch (Exception e) {
            Log.w(tag, "nutc post request failed, " + e.getMessage());

        }
        return response;
    }

    /**
     * Pairs keys with values by index into objects of the form {"tag":key,"value":value}. Example:
     * keys [a, b] with values [1, 2] give [{"tag":"a","value":"1"},{"tag":"b","value":"2"}].
     */
    public JSONArray DataWrapper(ArrayList<String> keys,ArrayList<String> values){
        JSONArray array=new JSONArray();
        // Sizes must match; otherwise nothing is wrapped and an empty array is returned.
        if (keys.size()==values.size()){
            try{
                for (int i=0;i<keys.size();i++){
                    JSONObject obj=ObjectWrapper(keys.get(i), values.get(i));
                    array.put(obj);
                }
            }catch (Exception e){
                // An exception midway leaves the objects already added in the returned array.
                Log.w(tag, "封裝過程出現問題, " + e.getMessage());
            }
        }else{
            // Holds the two sizes for the warning, key count first.
            String message = keys.size() + ", value = " + values.size();

            Log.w(tag, "警告, 資料與標籤數量不一致, 停止 JSON Array 封裝, key = " + message);

        }
        return array;

    }
    /**
     * The parameter tag shadows the field, so the log below names this.tag explicitly.
     */
    private JSONObject ObjectWrapper(String tag,String data){
        JSONObject obj=new JSONObject();
        try{
            obj.put("tag", tag);
            obj.put("value", data);
        }catch (Exception e){
            Log.w(this.tag, "JSONObject 封裝失敗, " + e.getMessage());

        }
        return obj;
    }


    /**
     * Converts each map into a JSON object and returns the array as one line of text, in list
     * order; keys within an object follow the map's iteration order.
     */
    public String listmapToJsonString(List<HashMap<String, String>> dataList){
        JSONArray JsonArray = new JSONArray();
        for (HashMap<String, String> data : dataList) {
            JSONObject unit = new JSONObject();
            for(Map.Entry<String, String> entry: data.entrySet()) {

                String key = entry.getKey();
                // Values are put as they are, so a map built by getList yields string values,
                // including "" for fields that were missing.
                Object data_ = entry.getValue();
                try {
                    unit.put(key, data_);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            JsonArray.put(unit);
        }
        return JsonArray.toString();
    }
}
