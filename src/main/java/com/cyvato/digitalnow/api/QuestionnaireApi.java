/*
 * Retrofit interface for questionnaires and staff scans. Users are identified by usn and, for the
 * list and send calls, by email. Questionnaire calls take the numeric qid, and the scan, check and
 * exchange calls take a code.
 */
package com.cyvato.digitalnow.api;

import com.cyvato.digitalnow.struct.ExchangeResult;
import com.cyvato.digitalnow.struct.Message;
import com.cyvato.digitalnow.struct.QuestionnaireDescription;
import com.cyvato.digitalnow.struct.QuestionnaireList;
import com.cyvato.digitalnow.struct.QuestionnaireQuestions;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.SendQuestionnaireResult;
import com.cyvato.digitalnow.struct.StaffScanItem;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The list, description and questions come back as bare bodies, without the ResponseData
 * envelope.
 */
public interface QuestionnaireApi {
    @FormUrlEncoded
    @POST("api/questionnaire/list")
    Observable<ArrayList<QuestionnaireList>> getList(@Field("usn") String usn,
                                                     @Field("email") String email);

    /**
     * qid is an int, and Retrofit sends it as its decimal text in the form field.
     */
    @FormUrlEncoded
    @POST("api/questionnaire/description")
    Observable<QuestionnaireDescription> getDescription(@Field("qid") int qid,
                                                        @Field("usn") String usn);

    @FormUrlEncoded
    @POST("api/questionnaire/questions")
    Observable<ArrayList<QuestionnaireQuestions>> getQuestions(@Field("qid") int qid);

    /**
     * answers travels as one string field, so the caller must encode all the answers into it
     * before sending.
     */
    @FormUrlEncoded
    @POST("api/questionnaire/send")
    Observable<ResponseData<SendQuestionnaireResult>> sendQuestionnaire(@Field("qid") int qid,
                                                                        @Field("usn") String usn,
                                                                        @Field("email") String email,
                                                                        @Field("answers") String answers);

    /**
     * The staff scan calls are under "v1/" and return the ResponseData envelope, unlike the "api/"
     * questionnaire calls above them.
     */
    @FormUrlEncoded
    @POST("v1/questionnaire/scan-list")
    Observable<ResponseData<ArrayList<StaffScanItem>>> getScanList(@Field("code") String code);

    /**
     * check and exchange take the same code, id and scanned fields; they differ only in path and
     * in the result type parsed.
     */
    @FormUrlEncoded
    @POST("v1/questionnaire/check")
    Observable<ResponseData<Message>> check(@Field("code") String code,
                                            @Field("id") String id,
                                            @Field("scanned") String scanned);

    @FormUrlEncoded
    @POST("v1/questionnaire/exchange")
    Observable<ResponseData<ExchangeResult>> exchange(@Field("code") String code,
                                                      @Field("id") String id,
                                                      @Field("scanned") String scanned);
}
