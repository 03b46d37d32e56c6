/*
 * Wraps the app's server endpoints as static calls that each build a form of named string fields,
 * send it through HttpUtils to one HttpConstants address and hand the raw reply text to
 * handleResult. handleResult turns that text into one JSONObject stored under the key "result" of
 * a fresh HashMap, wrapping a top-level JSON array under "objects" so callers always read an
 * object. Exceptions from sending or parsing are caught inside each method, so a failed call shows
 * up as a map with no "result" entry. Most requests go out by POST. getMessagehtml uses GET with a
 * query string, updateHeadImg uses the file-list overload, and unbindPushInfo answers locally
 * without a request. Each call builds its own maps; searchNews alone reads shared state, the
 * static App.nCommitteeId.
 */
package cn.calvarex.party.bzhyparty.service;

import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.utils.http.HttpUtils;
import cn.calvarex.party.bzhyparty.utils.logs.Logger;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDataService {
    /**
     * Shared logger. Only getImgs, getNews and login report caught exceptions through it; every
     * other method calls printStackTrace instead, so failures from most endpoints appear only on
     * standard error output.
     */
    private static Logger logger = Logger.getLogger();
    //我的送币列表
    private static Map<String, JSONObject> myTokenPayLog;
    private static Map<String, JSONObject> messagerList;
    private static Map<String, JSONObject> myTokenMoney;
    private static Map<String, JSONObject> homeData;
    private static Map<String, JSONObject> loginState;

    /**
     * Parses the raw reply text into the single "result" entry of resultHolder. A null reply
     * leaves the holder untouched, and the caller then returns an empty map. The put into the
     * holder is the last step, so a reply that fails to parse throws before anything is stored,
     * and the caller's catch also leaves the holder empty. Callers therefore test for the "result"
     * key rather than for a null return value.
     */
    private static void handleResult(Map<String, JSONObject> resultHolder, String result) throws Exception {
        if (result != null) {
            JSONObject resultObj = new JSONObject();
            // Only the very first character picks the branch. "[{\"a\":1}]" becomes
            // {"objects":[{"a":1}]}, while a reply with whitespace before its "[" goes to the
            // object parser below and is rejected there.
            if (result.startsWith("[")) {
                resultObj.put("objects", new JSONArray(result));
            } else {
                // Object replies replace the empty wrapper built above, so "{\"code\":0}" is
                // stored exactly as parsed. An empty string or plain text throws JSONException
                // here, which leaves the holder empty.
                resultObj = new JSONObject(result);
            }
            // The key is "result" whatever the reply shape. A second call on the same holder would
            // overwrite it, but every caller passes a freshly created map.
            resultHolder.put("result", resultObj);
        }
    }


    /**
     * Sends vcPlatform and then vcType. LinkedHashMap keeps insertion order, so the fields iterate
     * in the order they are put. A failure is logged through the shared logger and the returned
     * map stays empty.
     */
    public static Map<String, JSONObject> getImgs(String vcPlatform, String vcType) {
        //参数:平台(vcPlatform),类型(vcType)
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcPlatform", vcPlatform);
            params.put("vcType", vcType);
            String result = HttpUtils.post(HttpConstants.GET_IMGS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            logger.e(e);
        }
        return componentMap;
    }

    /**
     * All five paging and filter values pass through as the caller's strings, with no defaults
     * filled in. A null argument goes into the form as a null map value.
     */
    public static Map<String, JSONObject> getNews(String vcType, String nPageNo, String nPageSize, String nCommitteeId, String nTagId) {
        //vcType 列表类型（nPageNo 页码,nPageSize 页容量,nCommitteeId 委员会id,nTagId 栏目id ）
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcType", vcType);
            params.put("nPageNo", nPageNo);
            params.put("nPageSize", nPageSize);
            params.put("nCommitteeId", nCommitteeId);
            params.put("nTagId", nTagId);
            String result = HttpUtils.post(HttpConstants.GET_NEWS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            logger.e(e);
        }
        return componentMap;
    }

    /**
     * @param username 用户名
     * @param password 密码
     * @return map<String, JSONObject>
     */

    public static Map<String, JSONObject> login(String username, String password) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("userId", username);
            params.put("password", password);
            // Every login request adds the installed app's version name and code, read through
            // AppUtils, after the two credential fields.
            params.put("vcVersionName", AppUtils.getAppVersionName());
            // getAppVersionCode yields a number; concatenating "" turns, for example, 12 into
            // "12", because the form map holds strings only.
            params.put("vcVersionCode", AppUtils.getAppVersionCode() + "");
            String result = HttpUtils.post(HttpConstants.LOGIN, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            logger.e(e);
        }
        return componentMap;

    }

    /**
     * Sends the phone number and then the device identifier.
     */
    public static Map<String, JSONObject> sendSMSNew(String vcLinkTel, String vcIMEI) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcLinkTel", vcLinkTel);
            params.put("vcIMEI", vcIMEI);
            // vcType is fixed to "1", so callers cannot request any other type through this
            // method.
            params.put("vcType", "1");
            String result = HttpUtils.post(HttpConstants.SEND_SMS_NEW, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Only the two password fields are sent; the form carries no user identifier of its own.
     */
    public static Map<String, JSONObject> modiPsw(String oldPsw, String newPsw) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("oldPassword", oldPsw);
            params.put("newPassword", newPsw);
            String result = HttpUtils.post(HttpConstants.MODI_PSW, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends vcTel, newPassword and smsCode in that order, all as given by the caller, with no
     * length or format checks here.
     */
    public static Map<String, JSONObject> forgotPswNew(String vcTel, String newPsw, String smsCode) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcTel", vcTel);
            params.put("newPassword", newPsw);
            params.put("smsCode", smsCode);
            String result = HttpUtils.post(HttpConstants.FORGOT_PSW_NEW, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * @param vcClassify  主题类型
     * @param nCommitteeId 所选社区id
     * @param pageNum     当前第几页
     * @return Map<String, JSONObject>
     */

    public static Map<String, JSONObject> getTopics(String vcClassify, String nCommitteeId, int pageNum) {

        // Three fields in order: vcClassify, nCommitteeId, pageNum.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcClassify", vcClassify);
            params.put("nCommitteeId", nCommitteeId);
            // pageNum is an int; + "" turns 3 into "3". Zero or negative pages are sent unchanged.
            params.put("pageNum", pageNum + "");
            String result = HttpUtils.post(HttpConstants.GET_TOPICS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    /**
     * 获取线上党课详细信息接口
     * <p>
     * 参数:主题ID(nTopicsId)
     */

    public static Map<String, JSONObject> getTopicDetail(String nTopicsId) {

        // Sends the same single nTopicsId form as beginAnswer, getAnswerd and submitTopics; only
        // the endpoint constant differs.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            String result = HttpUtils.post(HttpConstants.GET_TOPIC_DETAIL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Posts nTopicsId to BEGIN_ANSWER; the reply is returned parsed and nothing from it is kept
     * here.
     */
    public static Map<String, JSONObject> beginAnswer(String nTopicsId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            String result = HttpUtils.post(HttpConstants.BEGIN_ANSWER, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Posts nTopicsId to GET_ANSWERD, using the name as it stands.
     */
    public static Map<String, JSONObject> getAnswerd(String nTopicsId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            String result = HttpUtils.post(HttpConstants.GET_ANSWERD, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends one answer per call: topic id, title id, the score for that title and the answer text,
     * all as strings the caller has already formatted.
     */
    public static Map<String, JSONObject> updateAnswer(String nTopicsId, String nTitleId, String nTitleScore, String vcAnswer) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            params.put("nTitleId", nTitleId);
            params.put("nTitleScore", nTitleScore);
            params.put("vcAnswer", vcAnswer);
            String result = HttpUtils.post(HttpConstants.UPDATE_ANSWER, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Posts nTopicsId to SUBMIT_TOPICS. This method does not check whether updateAnswer calls were
     * made first.
     */
    public static Map<String, JSONObject> submitTopics(String nTopicsId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            String result = HttpUtils.post(HttpConstants.SUBMIT_TOPICS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    //党员讨论相关
    public static Map<String, JSONObject> getDiscussionsTopics() {

        // Uses the post overload without a form map, so the endpoint constant alone identifies the
        // request.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_DISCUSSIONS_TOPICS);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }



    /**
     * The two fixed fields go in first and answerMap is merged after them. An answerMap key named
     * nTopicsId or vcTel replaces the argument's value but keeps its first position in the
     * LinkedHashMap. A null answerMap makes putAll throw NullPointerException, which the catch
     * absorbs, so the method returns an empty map without sending anything.
     */
    public static Map<String, JSONObject> submitGread(String nTopicsId, String vcTel,Map<String, String> answerMap) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            params.put("vcTel", vcTel);
            params.putAll(answerMap);
            String result = HttpUtils.post(HttpConstants.SUBMIT_GREAD, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //两会专区 投票列表
    public static Map<String, JSONObject> getVoteTopics() {

        // Posts with no form to GET_VOTE_TOPICS and returns the parsed reply.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_VOTE_TOPICS);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * vcVoteOptions goes out as one string. This method does no joining, splitting or checking of
     * the chosen options.
     */
    public static Map<String, JSONObject> submitVote(String nTopicsId, String vcVoteOptions) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            params.put("vcVoteOptions", vcVoteOptions);
            String result = HttpUtils.post(HttpConstants.SUBMIT_VOTE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }




    //专题讨论部分接口
    public static Map<String, JSONObject> getTopicsList() {

        // Sends no fields. An array reply is reached through the "objects" key set by
        // handleResult.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_TOPICS_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Takes the committee id as an argument, unlike searchNews, which reads App.nCommitteeId.
     */
    public static Map<String, JSONObject> getOpinionTopics(String nCommitteeId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nCommitteeId", nCommitteeId);
            String result = HttpUtils.post(HttpConstants.GET_OPINION_TOPICS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //我的
    public static Map<String, JSONObject> getAllMyInfo() {

        // Sends no form; the whole profile reply is returned as one parsed object.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_ALL_MY_INFO);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    /**
     * Uses the HttpUtils.post overload that takes a list of file paths and a separate form map.
     * Here the list holds just the one path and the form map is empty.
     */
    public static Map<String, JSONObject> updateHeadImg(String path) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            List<String> files = new ArrayList<String>();
            files.add(path);
            String result = HttpUtils.post(HttpConstants.UPDATE_HEAD_IMG, files, new LinkedHashMap<String, String>());
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Takes no arguments and sends no form. No version comparison is done here; the reply is
     * returned as parsed.
     */
    public static Map<String, JSONObject> update() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.UPDATE);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * The form holds vcPushId and then vcPlatform.
     */
    public static Map<String, JSONObject> bindPushInfo(String vcPushId, String nUserId, String nType, String vcPlatform) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcPushId", vcPushId);
            params.put("vcPlatform", vcPlatform);
            String result = HttpUtils.post(HttpConstants.BIND_PUSH_INFO, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Builds the reply locally, with no network call. The returned map is {"result": {"result":
     * "success"}}, so reading componentMap.get("result") and then its "result" field gives
     * "success". Unlike every other method here, this one never returns an empty map.
     */
    public static Map<String, JSONObject> unbindPushInfo(String nUserId, String nType) {
        //不请求服务器，直接返回成功
        Map<String, JSONObject> componentMap = new HashMap<>();
        JSONObject result = new JSONObject();
        try {
            // The catch is needed because org.json declares JSONException on put. The outer map is
            // filled after the try, so it gets its entry even if this put failed.
            result.put("result", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        componentMap.put("result", result);
        return componentMap;
    }

    /**
     * Posts with no form and returns the parsed reply. No local state is cleared here.
     */
    public static Map<String, JSONObject> logout() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.LOGOUT);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends no fields to GET_UN_READ_LIST.
     */
    public static Map<String, JSONObject> getUnReadList() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_UN_READ_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends nCommitteeId and vcType in that order. getPartyArticleListByType adds paging to the
     * same pair.
     */
    public static Map<String, JSONObject> getPartyArticleList(String nCommitteeId, String vcType) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nCommitteeId", nCommitteeId);
            params.put("vcType", vcType);
            String result = HttpUtils.post(HttpConstants.GET_PARTY_ARTICLE_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Posts with no form to GET_ARTICLE.
     */
    public static Map<String, JSONObject> getArticle() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_ARTICLE);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends the single nArticleId field, the same form as getArticleReadStatus, to
     * GET_SINGLE_READ_STATUS.
     */
    public static Map<String, JSONObject> getSingleReadStatus(String nArticleId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nArticleId", nArticleId);
            String result = HttpUtils.post(HttpConstants.GET_SINGLE_READ_STATUS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Same nArticleId form as getSingleReadStatus, posted to GET_ARTICLE_READ_STATUS instead.
     */
    public static Map<String, JSONObject> getArticleReadStatus(String nArticleId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nArticleId", nArticleId);
            String result = HttpUtils.post(HttpConstants.GET_ARTICLE_READ_STATUS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * The paging values already arrive as strings, unlike getPartyArticleListByType, which
     * converts ints.
     */
    public static Map<String, JSONObject> getPocketTutorLog(String nPageNo, String nPageSize, String nCommitteeId) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nPageNo", nPageNo);
            params.put("nPageSize", nPageSize);
            params.put("nCommitteeId", nCommitteeId);
            String result = HttpUtils.post(HttpConstants.GET_POCKET_TUTOR_LOG, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    /**
     * Sends no form to GET_PARTY_TYPE_LIST.
     */
    public static Map<String, JSONObject> getPartyTypeList() {
//查询系统中的党课标签列表
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_PARTY_TYPE_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    public static Map<String, JSONObject> getPartyArticleListByType(String nCommitteeId, String vcType, int page, int rows) {
//根据不同的标签动态获取不同标签下的党课列表
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nCommitteeId", nCommitteeId);
            params.put("vcType", vcType);
            // page and rows are ints converted with + "", so page 2 and rows 10 go out as "2" and
            // "10".
            params.put("page", page + "");
            params.put("rows", rows + "");
            String result = HttpUtils.post(HttpConstants.GET_PARTY_ARTICLE_LIST_BY_TYPE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * money is sent exactly as the caller's string. No parsing, rounding or range check happens
     * here, so "0.01" and "abc" are sent alike.
     */
    public static Map<String, JSONObject> getAliPartyInfo(String money, String vcSource) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("money", money);
            params.put("vcSource", vcSource);
            String result = HttpUtils.post(HttpConstants.PARTY_ALI_PAYCHECK, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Same money and vcSource fields as getAliPartyInfo, posted to PARTY_WX_PAY instead of
     * PARTY_ALI_PAYCHECK.
     */
    public static Map<String, JSONObject> getWeChatPartyInfo(String money, String vcSource) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("money", money);
            params.put("vcSource", vcSource);
            String result = HttpUtils.post(HttpConstants.PARTY_WX_PAY, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Each call sends one query keyed by nOrderId. This method does not repeat or wait between
     * attempts.
     */
    public static Map<String, JSONObject> wxGetPayResult(String nOrderId) {
//微信查询订单接口
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nOrderId", nOrderId);
            String result = HttpUtils.post(HttpConstants.WX_GETPAY_RESULT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends no fields to GET_ARTICLE_PUBLISH_STATICS.
     */
    public static Map<String, JSONObject> getArticlePublishStatics() {
//获取一月两期的文章发表日期
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_ARTICLE_PUBLISH_STATICS);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends no fields to GET_MYPARTYLOG.
     */
    public static Map<String, JSONObject> getMyPartyLog() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_MYPARTYLOG);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * nPageNo and nPageSize are ints turned into strings, so 1 and 20 become "1" and "20".
     */
    public static Map<String, JSONObject> searchNews(int nPageNo, int nPageSize, String vcTitle,String vcType) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("vcTitle", vcTitle);
            params.put("nPageNo", nPageNo+"");
            params.put("nPageSize", nPageSize+"");
            // The committee id comes from the static App.nCommitteeId rather than an argument.
            // Whatever it holds at call time is sent, including null.
            params.put("nCommitteeId", App.nCommitteeId);
            String result = HttpUtils.post(HttpConstants.SEARCH_NEWS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * nId is an int converted with + "", so zero or negative ids are sent as given.
     */
    public static Map<String, JSONObject> getTopicsContent(int nId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nId", nId+"");
            String result = HttpUtils.post(HttpConstants.GETTOPICS_CONTENT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }



    /**
     * The version comes from the caller here, unlike login, which reads it from AppUtils.
     */
    public static Map<String, JSONObject> getHomeData(String nCommitteeId,String vcVersion) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nCommitteeId", nCommitteeId);
            params.put("vcVersion", vcVersion);
            String result = HttpUtils.post(HttpConstants.GET_HOMEDATA, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends no fields to GETCOMMIT_LIST.
     */
    public static Map<String, JSONObject> getCommitteeList() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GETCOMMIT_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends the single field nModuleId to GET_ARTICLE_TAG.
     */
    public static Map<String, JSONObject> getArticleTagList(String nModuleId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nModuleId", nModuleId);

            String result = HttpUtils.post(HttpConstants.GET_ARTICLE_TAG, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Sends nTopicsId and then vcSuggestion. The suggestion text is passed through without
     * trimming or length checks.
     */
    public static Map<String, JSONObject> submitOpinion(String nTopicsId, String vcSuggestion) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTopicsId", nTopicsId);
            params.put("vcSuggestion", vcSuggestion);
            String result = HttpUtils.post(HttpConstants.SUBMIT_OPINION, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Posts with no form to START_PHOTO.
     */
    public static Map<String, JSONObject> startphoto() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.START_PHOTO);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMyTokenMoney() {

        // Sends no fields to GET_MYTOKEN_MONEY.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_MYTOKEN_MONEY);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //我的送币列表
    public static Map<String, JSONObject> getMyTokenPayLog() {

        // Sends no fields to GET_MYTOKEN_PAYLOG.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            String result = HttpUtils.post(HttpConstants.GET_MYTOKEN_PAYLOG);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //    【待办】根据消息id获取会议附件列表！
    public static Map<String, JSONObject> getMeetingAttach(String nId) {

        // Sends the single field nId to GET_MEETING_ATTACH.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nId", nId);
            String result = HttpUtils.post(HttpConstants.GET_MEETING_ATTACH, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> leave(String nId, String vcReason) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // nId + "" leaves a string unchanged, except that a null nId becomes the text "null"
            // rather than a null map value.
            params.put("nId", nId + "");
            params.put("vcReason", vcReason);
            String result = HttpUtils.post(HttpConstants.LEAVE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMessagerList(int vcStatus) {//获取待办事项

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // vcStatus is an int, and "" + vcStatus gives, for example, "0" or "1".
            params.put("vcStatus", "" + vcStatus);
            String result = HttpUtils.post(HttpConstants.GET_MESSAGER_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMessageCount() {
        //待办事项数量
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            // Sends no fields to GET_MESSAGE_COUNT.
            String result = HttpUtils.post(HttpConstants.GET_MESSAGE_COUNT);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMessageCount2() {
        //待办事项数量
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {

            // Same shape as getMessageCount, but posts to GET_MESSAGE_COUNT_2.
            String result = HttpUtils.post(HttpConstants.GET_MESSAGE_COUNT_2);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMessage2(String page, String rows, String nModuleType) {
//nModuleType不传代表全部
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("page", page);
            params.put("rows", rows);
            // nModuleType is put even when it is null, so the key is always present in the form
            // map.
            params.put("nModuleType", nModuleType);
            String result = HttpUtils.post(HttpConstants.GET_MESSAGE_2, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //移除未处理信息
    public static Map<String, JSONObject> removeUnhandleMsg(String nModuleType) {
        // Sends the single field nModuleType to REMOVE_UNHANDLE_MSG.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nModuleType", nModuleType);
            String result = HttpUtils.post(HttpConstants.REMOVE_UNHANDLE_MSG, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getTrainingMeetingDetail(String messageId) {

        // Sends the single field messageId to GET_TRAINING_MEETING_DETAIL.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_TRAINING_MEETING_DETAIL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getStudyMeetingDetail(String messageId) {

        // Same messageId-only form as getTrainingMeetingDetail, sent to GET_STUDY_MEETING_DETAIL.
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_STUDY_MEETING_DETAIL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMeetingMsgDetail(String messageId, String nModeles) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("messageId", messageId);
            // Adds nModeles after messageId. getLeave and getMeetingAskLeave send the same field
            // name.
            params.put("nModeles", nModeles);
            String result = HttpUtils.post(HttpConstants.GET_MSG_MEETING_DETAILL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //审批二合一
    public static Map<String, JSONObject> getAuditDetail(int nOriginId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // nOriginId is an int, and String.valueOf gives its decimal text, so 57 becomes "57".
            params.put("nOriginId", String.valueOf(nOriginId));
            String result = HttpUtils.post(HttpConstants.GET_AUDIT_DETAIL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Same nOriginId form as getAuditDetail, posted to STUDY_MEETING_SIGN.
     */
    public static Map<String, JSONObject> getStudyMeetingSign(int nOriginId) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nOriginId", String.valueOf(nOriginId));
            String result = HttpUtils.post(HttpConstants.STUDY_MEETING_SIGN, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * Same nOriginId form as getAuditDetail, posted to TRAINING_MEETING_SIGN.
     */
    public static Map<String, JSONObject> getTrainingMeetingSign(int nOriginId) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nOriginId", String.valueOf(nOriginId));
            String result = HttpUtils.post(HttpConstants.TRAINING_MEETING_SIGN, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    /**
     * The response has its own local name because the parameter result already names the value sent
     * under the "result" request field. That request field has nothing to do with the "result" key
     * that handleResult fills.
     */
    public static Map<String, JSONObject> getMeetingAskLeave(String nOriginId, String result, String nModeles) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Form order is nOriginId, result, nModeles, each passed through as given.
            params.put("nOriginId", nOriginId);
            params.put("result", result);
            params.put("nModeles", nModeles);
            String response = HttpUtils.post(HttpConstants.MEETING_ASK_LEAVE, params);
            handleResult(componentMap, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMeetingSign(String id, String type) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Posts to MEETING_SIGN with the same id and type keys as signIn. String.valueOf
            // returns a string unchanged, but a null id becomes the text "null", whereas signIn
            // would put a null value.
            params.put("id", String.valueOf(id));
            params.put("type", type);
            String result = HttpUtils.post(HttpConstants.MEETING_SIGN, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getLeave(String messageId, String nModeles) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends messageId and then nModeles to GET_LEAVE.
            params.put("messageId", messageId);
            params.put("nModeles", nModeles);
            String result = HttpUtils.post(HttpConstants.GET_LEAVE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getLeaveCheck(String leaveId, String nStatus, String opinion, String nModeles) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Four fields in order: leaveId, nStatus, opinion, nModeles. getTrainingLeaveCheck
            // sends the first three to a different endpoint.
            params.put("leaveId", leaveId);
            params.put("nStatus", nStatus);
            params.put("opinion", opinion);
            params.put("nModeles", nModeles);
            String result = HttpUtils.post(HttpConstants.GET_LEAVE_CHECK, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getTrainingLeave(String messageId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field messageId to GET_TRAINING_LEAVE.
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_TRAINING_LEAVE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getTrainingLeaveCheck(String leaveId, String nStatus, String opinion) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends leaveId, nStatus and opinion, without nModeles, to GET_TRAINING_LEAVE_CHECK.
            params.put("leaveId", leaveId);
            params.put("nStatus", nStatus);
            params.put("opinion", opinion);
            String result = HttpUtils.post(HttpConstants.GET_TRAINING_LEAVE_CHECK, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMsgPdfDetail(String messageId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field messageId to GET_MSG_PDF.
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_MSG_PDF, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> approvalMsgPdf(String nApprovalnId, String nStatus, String vcRegister) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // The argument nApprovalnId is sent under the key approvalnId, without the leading n.
            params.put("approvalnId", nApprovalnId);
            params.put("nStatus", nStatus);
            params.put("vcRegister", vcRegister);
            String result = HttpUtils.post(HttpConstants.APPROVAL_MSG_PDF, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMessagehtml(String messageId) {
        //根据id 获取html
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("messageId", messageId);
            // This call is a GET. String.format appends the id as a query string, so messageId
            // "42" yields MESSAGE_HTML + "?messageId=42", and a null id becomes "null". The reply
            // still goes through handleResult, so it must be JSON text to produce a result entry.
            String result = HttpUtils.get(String.format(HttpConstants.MESSAGE_HTML + "?messageId=%s", messageId));
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    public static Map<String, JSONObject> getTrainingGroupList(String messageId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field messageId to GET_TRAINING_GROUP_LIST.
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_TRAINING_GROUP_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> approvalTrainingPlan(String messageId, String nStatus) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends messageId and then nStatus to TRAINING_PLAN_APPROVAL.
            params.put("messageId", messageId);
            params.put("nStatus", nStatus);
            String result = HttpUtils.post(HttpConstants.TRAINING_PLAN_APPROVAL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    //成长档案审核
    public static Map<String, JSONObject> approvalGrowUp(int nOriginId, String auditResult) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // nOriginId is converted from int with String.valueOf; auditResult is passed through
            // as text.
            params.put("nOriginId", String.valueOf(nOriginId));
            params.put("auditResult", auditResult);
            String result = HttpUtils.post(HttpConstants.GROW_UP_AUDIT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getStudyPlanList(String messageId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Posts messageId to GET_LEARNING_LIST.
            params.put("messageId", messageId);
            String result = HttpUtils.post(HttpConstants.GET_LEARNING_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getVoteList() {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();

            // Sent with the overload that takes no form.
            String result = HttpUtils.post(HttpConstants.GET_VOTE_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMineTrainingList() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no fields to GET_MINE_TRAINING_LIST.
            String result = HttpUtils.post(HttpConstants.GET_MINE_TRAINING_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMineTrainingTopicAnswer(int nTrainingId) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // nTrainingId is converted from int, so 5 is sent as "5".
            params.put("nTrainingId", String.valueOf(nTrainingId));
            String result = HttpUtils.post(HttpConstants.GET_MINE_TRAINING_TOPIC_ANSWER, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getMineTrainingTopic(int nTrainingId) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Same nTrainingId form as getMineTrainingTopicAnswer, posted to
            // GET_MINE_TRAINING_TOPIC.
            params.put("nTrainingId", String.valueOf(nTrainingId));
            String result = HttpUtils.post(HttpConstants.GET_MINE_TRAINING_TOPIC, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> submitMineTrainingTopicAnswer(int nTrainingId, String topicAnswerList) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nTrainingId", String.valueOf(nTrainingId));
            // topicAnswerList is one string, so the whole answer list reaches this method already
            // serialised by the caller.
            params.put("topicAnswerList", topicAnswerList);
            String result = HttpUtils.post(HttpConstants.MINE_TRAINING_SUBMIT_ANSWER, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    public static Map<String, JSONObject> getTrainingPlanList(String vcGroupNo) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field vcGroupNo to GET_TRAINING_LIST.
            params.put("vcGroupNo", vcGroupNo);
            String result = HttpUtils.post(HttpConstants.GET_TRAINING_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> approvalStudyPlanList(String approvalId, String nStatus, String opinion, String vcRegister) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Four fields in order: approvalId, nStatus, opinion, vcRegister. approvalMsgPdf sends
            // a similar set without opinion.
            params.put("approvalId", approvalId);
            params.put("nStatus", nStatus);
            params.put("opinion", opinion);
            params.put("vcRegister", vcRegister);
            String result = HttpUtils.post(HttpConstants.LEARNING_LIST_APPROVAL, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getHandleMessage2(String page, String rows, String nMessageStatus) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("page", page);
            params.put("rows", rows);
            // Uses the same GET_MESSAGE_2 endpoint as getMessage2, but nModuleType is fixed to "3"
            // and nMessageStatus is added, so the caller cannot pick another module type here.
            params.put("nModuleType", "3");
            params.put("nMessageStatus", nMessageStatus);
            String result = HttpUtils.post(HttpConstants.GET_MESSAGE_2, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> handleAudit(String nId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // The key is spelled nID here, while resultAudit, confirmMeeting and auditLeave use
            // nId. nId + "" turns null into "null".
            params.put("nID", nId + "");
            String result = HttpUtils.post(HttpConstants.HANDLE_AUDIT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> resultAudit(String nId, String vcStepNo, String vcResult, String vcAuditNo) {//点击审核结果

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Four fields in order: nId, vcStepNo, vcResult, vcAuditNo, each passed through as
            // given.
            params.put("nId", nId);
            params.put("vcStepNo", vcStepNo);
            params.put("vcResult", vcResult);
            params.put("vcAuditNo", vcAuditNo);
            String result = HttpUtils.post(HttpConstants.RESULT_AUDIT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> confirmMeeting(String nId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field nId to CONFIRM_MEETING.
            params.put("nId", nId);
            String result = HttpUtils.post(HttpConstants.CONFIRM_MEETING, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> signIn(String nId, String type) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // The argument nId goes under the key id, the same endpoint and keys as
            // getMeetingSign. Here a null nId stays a null map value.
            params.put("id", nId);
            params.put("type", type);
            String result = HttpUtils.post(HttpConstants.MEETING_SIGN, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> auditLeave(String nId) {

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends the single field nId to AUDIT_LEAVE.
            params.put("nId", nId);
            String result = HttpUtils.post(HttpConstants.AUDIT_LEAVE, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> auditLeaveResult(String nId, String vcResult) {//点击审核结果

        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Sends nId and then vcResult to AUDIT_LEAVE_RESULT.
            params.put("nId", nId);
            params.put("vcResult", vcResult);
            String result = HttpUtils.post(HttpConstants.AUDIT_LEAVE_RESULT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getLoginState() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no fields to GETLOGIN_STATE; the reply is returned parsed and nothing is
            // stored here.
            String result = HttpUtils.post(HttpConstants.GETLOGIN_STATE);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getQiNiuUpToken() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no form. The reply is handed back parsed and nothing from it is kept here.
            String result = HttpUtils.post(HttpConstants.GET_QINIU_UP_TOKEN);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> sendSMSParty() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no fields at all, not even a phone number, unlike sendSMSNew.
            String result = HttpUtils.post(HttpConstants.SEND_SMS_PARTY);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> verifySMSParty(String inputPartyCode) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // The typed code goes up as inputPartyCode. This method does no checking of its own
            // and only returns the reply.
            params.put("inputPartyCode", inputPartyCode);
            String result = HttpUtils.post(HttpConstants.VERIFY_SMS_PARTY, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }


    public static Map<String, JSONObject> getFirstLiveRecommendList() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no fields to GET_FIRST_RECOMMED_LIVE_LIST.
            String result = HttpUtils.post(HttpConstants.GET_FIRST_RECOMMED_LIVE_LIST);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getLiveTab() {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Sends no fields to GET_LIVE_TAB.
            String result = HttpUtils.post(HttpConstants.GET_LIVE_TAB);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getAllLiveList(Map<String, String> params) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // The caller's map is handed straight to HttpUtils with no fields added, so its keys
            // and iteration order are whatever the caller built.
            String result = HttpUtils.post(HttpConstants.GET_ALL_LIVE_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getRecommendLiveList(Map<String, String> params) {
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            // Like getAllLiveList, this passes the caller's map through unchanged, to
            // GET_RECOMMED_LIVE_LIST.
            String result = HttpUtils.post(HttpConstants.GET_RECOMMED_LIVE_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getLiveRoomInfo(int id) {
        // From here to the end, the form is a HashMap rather than a LinkedHashMap, so fields
        // iterate by hash rather than by insertion order. The form is filled outside the try.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.GET_LIVE_INFO, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> givePresent(int reapType, int liveHourId, int liveRoomId) {
        Map<String, String> params = new HashMap<>();
        // Three ints are converted with String.valueOf, so reapType 1, liveHourId 8 and liveRoomId
        // 3 go out as "1", "8" and "3".
        params.put("reapType", String.valueOf(reapType));
        params.put("liveHourId", String.valueOf(liveHourId));
        params.put("liveRoomId", String.valueOf(liveRoomId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.LIVE_GIFT_OR_PRESENT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> updateFlowers(int userFlowers, int liveHourId) {
        Map<String, String> params = new HashMap<>();
        // userFlowers is sent as the count given. No check against any stored total happens here.
        params.put("userFlowers", String.valueOf(userFlowers));
        params.put("liveHourId", String.valueOf(liveHourId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.LIVE_UPDATE_FLOWERS, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getFlowersList(int liveHourId, int liveRoomId) {
        Map<String, String> params = new HashMap<>();
        // Sends liveHourId and liveRoomId, both converted from ints.
        params.put("liveHourId", String.valueOf(liveHourId));
        params.put("liveRoomId", String.valueOf(liveRoomId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.LIVE_FLOWER_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getReapNum(int liveRoomId) {
        Map<String, String> params = new HashMap<>();
        // Sends the single field liveRoomId to LIVE_REAP_NUM.
        params.put("liveRoomId", String.valueOf(liveRoomId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.LIVE_REAP_NUM, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> getRecordList(int liveRoomId) {
        Map<String, String> params = new HashMap<>();
        // Same liveRoomId-only form as getReapNum, posted to LIVE_RECORD_LIST.
        params.put("liveRoomId", String.valueOf(liveRoomId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.LIVE_RECORD_LIST, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }

    public static Map<String, JSONObject> visitRecordVideo(int liveVideoId) {
        Map<String, String> params = new HashMap<>();
        // Sends the single field liveVideoId to RECORD_VIDEO_VISIT and returns the parsed reply
        // like the rest.
        params.put("liveVideoId", String.valueOf(liveVideoId));
        Map<String, JSONObject> componentMap = new HashMap<>();
        try {
            String result = HttpUtils.post(HttpConstants.RECORD_VIDEO_VISIT, params);
            handleResult(componentMap, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentMap;
    }
}
