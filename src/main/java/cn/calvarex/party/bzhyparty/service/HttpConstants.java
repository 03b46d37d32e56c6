/*
 * Holds the app's shared constants: request codes, key names, the home-screen feature list, labels
 * and button text for exam states, and server endpoint URLs. Each endpoint is the private SERVER
 * base joined to a relative path when the class initializes, and the base ends in a slash so paths
 * are appended without one. A few endpoints end in a query parameter name and "=", so callers
 * append the id directly. ExamTopicType turns an integer state into text by indexing two parallel
 * arrays with that state.
 */
package cn.calvarex.party.bzhyparty.service;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.MainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Http请求的参数定义
 */
public class HttpConstants {

    /**
     * Declared final with a literal value, so it is a compile-time constant that can serve as a
     * case label in a switch, unlike EXTERNAL_STORAGE below.
     */
    public static final int ACTIVITY_FINISH = 10087;

    /**
     * Not final, so any class can reassign it at runtime and every reader sees the current value;
     * for the same reason it cannot be used as a switch case label.
     */
    public static int EXTERNAL_STORAGE = 10086;

    /**
     * Key name held as a constant so the same spelling is used everywhere the "result" key is
     * written or looked up.
     */
    public static final String RESULT = "result";

    /**
     * Groups two more key names; both fields are static but not final, so they are not
     * compile-time constants and can be reassigned.
     */
    public static class ReturnResult {
        public static String NRES = "nRes";
        public static String VCRES = "vcRes";
    }


    /**
     * Key name "objects", kept here alongside RESULT so all key spellings live in one class.
     */
    public static final String OBJECTS = "objects";


    /** 主页功能列表*/
    public static List<MainBean> mainList = new ArrayList<MainBean>() {
        {
            // The list is filled by an instance initializer of an anonymous ArrayList subclass, so
            // the entries exist as soon as the class loads and keep insertion order; this first
            // add is index 0 and the ninth is index 8. Each MainBean pairs a label with a drawable
            // resource id from R.
            add(new MainBean("中央精神", R.drawable.icon_spirit));
            add(new MainBean("专题教育", R.drawable.icon_notice));
            add(new MainBean("党章党规", R.drawable.icon_rule));
            add(new MainBean("任务活动", R.drawable.icon_police));
            add(new MainBean("先进典型", R.drawable.icon_power));
            add(new MainBean("民主评议", R.drawable.icon_comment));
            add(new MainBean("掌上课堂", R.drawable.icon_course));
            add(new MainBean("在线考试", R.drawable.icon_answer));
            add(new MainBean("问卷调查", R.drawable.icon_examine));
        }
    };

    /**
     * The three int states double as indexes into types and buttons, so the array order must match
     * the constants: BEGIN 0, CONTINUE 1, FINISH 2.
     */
    public static class ExamTopicType {
        public static final int BEGIN = 0;
        public static final int CONTINUE = 1;
        public static final int FINISH = 2;
        /**
         * Position 0 (BEGIN) holds an empty label, so a state that has not started gets no status
         * text while still having button text.
         */
        public static final String[] types = {"", "未完成", "已完成"};
        /**
         * Parallel to types: each state's button text sits at the same index as its status label.
         */
        public static final String[] buttons = {"开始答题", "继续答题", "查看结果"};

        /**
         * Returns types[state] with no range check; for example FINISH (2) gives "已完成", and any
         * state below 0 or above 2 throws ArrayIndexOutOfBoundsException.
         */
        public static String getExamTopic(int state) {
            return types[state];
        }

        /**
         * Same lookup against buttons, so CONTINUE (1) yields "继续答题"; out-of-range states throw
         * just as in getExamTopic.
         */
        public static String getExamButtonText(int state) {
            return buttons[state];
        }
    }

    /**
     * 与服务器Host相关定义
     */
    //服务器地址
    private static final String SERVER = "https://party-api.example/bzhyAppServer/";
    //微信appid
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    //广告条
    public static final String GET_IMGS = SERVER + "getImgs.do";
    //获取登录状态
    public static final String GETLOGIN_STATE = SERVER + "getLoginState.do";
    //获取首页list
    public static final String GET_NEWS = SERVER + "article/getArticleList.do";

    /**
     * 登录和退出
     */
    public static final String LOGIN = SERVER + "loginSecond.do";
    /**
     * All login and logout paths sit directly under the server root, with no module folder.
     */
    public static final String LOGOUT = SERVER + "logout.do";

    /**
     * 注册和忘记密码
     */
    public static final String SEND_SMS_NEW = SERVER + "sendSMSNew.do";
    /**
     * The password-change and forgot-password endpoints are separate paths, so a flow that uses
     * one does not reach the other.
     */
    public static final String MODI_PSW = SERVER + "modiPsw.do";
    /**
     * The "New" suffix pairs this with SEND_SMS_NEW above; both are distinct paths from
     * SEND_SMS_PARTY further down.
     */
    public static final String FORGOT_PSW_NEW = SERVER + "forgotPswNew.do";

    /**
     * The topic and answer endpoints from here to GET_TOPICS_LIST are all root-level paths with no
     * query string, so any parameters have to be sent separately.
     */
    public static final String GET_TOPICS = SERVER + "getTopics.do";
    public static final String GET_TOPIC_DETAIL = SERVER + "getTopicDetail.do";
    public static final String BEGIN_ANSWER = SERVER + "beginAnswer.do";
    public static final String UPDATE_ANSWER = SERVER + "updateAnswer.do";
    public static final String GET_ANSWERD = SERVER + "getAnswerd.do";
    public static final String SUBMIT_TOPICS = SERVER + "submitTopics.do";
    public static final String GET_DISCUSSIONS_TOPICS = SERVER + "getDiscussionsTopics.do";
    /**
     * The path spelling "submitGread" is part of the server route and has to be kept exactly as
     * written for the request to match.
     */
    public static final String SUBMIT_GREAD = SERVER + "submitGread.do";
    public static final String GET_VOTE_TOPICS = SERVER + "getVoteTopics.do";
    public static final String SUBMIT_VOTE = SERVER + "submitVote.do";
    public static final String GET_TOPICS_LIST = SERVER + "getTopicsList.do";
    /**
     * Ends in "?nId=", so the caller appends the id: an id of 5 gives the base plus
     * "getTopics_Content.do?nId=5". GETTOPICS_CONTENT further down uses the same path without the
     * query, so the two are not interchangeable.
     */
    public static final String GET_TOPICS_CONTENT = SERVER + "getTopics_Content.do?nId=";
    public static final String GET_OPINION_TOPICS = SERVER + "getOpinionTopics.do";
    public static final String SUBMIT_OPINION = SERVER + "submitOpinion.do";
    /**
     * The path here is all lowercase ("startphoto.do"), unlike the camel-case paths around it, and
     * it must be kept as written.
     */
    public static final String START_PHOTO = SERVER + "startphoto.do";
    public static final String GET_ALL_MY_INFO = SERVER + "getAllMyInfo.do";
    public static final String UPDATE_HEAD_IMG = SERVER + "updateHeadImg.do";
    /**
     * A generic "update.do" at the root, separate from updateHeadImg.do, which has its own
     * constant just above.
     */
    public static final String UPDATE = SERVER + "update.do";
    /**
     * The bind and unbind endpoints both live under "push/", so a change to that prefix has to be
     * made in both.
     */
    public static final String BIND_PUSH_INFO = SERVER + "push/savePushId.do";
    public static final String UNBIND_PUSH_INFO = SERVER + "push/unbindPushId.do";

    /** 获取任务列表*/
    public static final String GET_UN_READ_LIST = SERVER + "getUnReadList.do";
    /** 获取掌上课堂任务*/
    public static final String GET_PARTY_ARTICLE_LIST = SERVER + "partyarticle/getPartyArticleList.do";
    /** 获取会议的Web地址*/
    public static final String MEETING_WEB = SERVER + "meet/getMeetingDetail.do?nId=";
    /** 获取掌上课堂文章详情的Web地址*/
    public static final String GET_ARTICLE = SERVER + "about.do?nCommitteeId=";
    /** 获取文章阅读状态*/
    public static final String GET_SINGLE_READ_STATUS = SERVER + "article/getSingleReadStatus.do";
    /** 获取掌上课堂文章阅读状态*/
    public static final String GET_ARTICLE_READ_STATUS = SERVER + "partyarticle/getPartyArticleStatus.do";
    /** 获取掌上课堂学习记录*/
    public static final String GET_POCKET_TUTOR_LOG = SERVER + "article/getArtileLog.do";
    /**获取党建任务类型*/
    public static final String GET_PARTY_TYPE_LIST = SERVER + "partyarticle/getPartyTypeList.do";
    /**获取党建任务列表*/
    public static final String GET_PARTY_ARTICLE_LIST_BY_TYPE = SERVER + "meet/getMeetingList.do";
    /**请假消息接口*/
    public static final String LEAVE = SERVER + "meet/confirmLeave.do";
    /**获取会议文件*/
    public static final String GET_MEETING_ATTACH = SERVER + "meet/getMeetingAttach.do";
    /* 消息模块 begin */
    /** 获取消息列表*/
    public static final String GET_MESSAGER_LIST = SERVER + "messager/getMessagerList.do";
    /** 获取消息个数*/
    public static final String GET_MESSAGE_COUNT = SERVER + "messager/getMessageCount.do";
    /* 消息模块 end */

    /* 任务处理， 党员审核接口 */
    /**获取任务详情*/
    public static final String HANDLE_AUDIT = SERVER + "audit/handleAudit.do";
    /**任务进行审核*/
    public static final String RESULT_AUDIT = SERVER + "audit/resultAudit.do";
    /**提交数字会议确认*/
    public static final String CONFIRM_MEETING = SERVER + "meet/confirmMeeting.do";
    /**数字会议签到*/
    public static final String SIGNIN = SERVER + "meet/signIn.do";
    /**请假审核*/
    public static final String AUDIT_LEAVE = SERVER + "meet/auditLeave.do";
    /**根据请假id查询请假结果*/
    public static final String AUDIT_LEAVE_RESULT = SERVER + "meet/auditLeaveResult.do";

    //阿里支付的校验接口
    public static final String PARTY_ALI_PAYCHECK = SERVER + "partyAliPayCheck.do";

    //微信支付接口
    public static final String PARTY_WX_PAY = SERVER + "wxPay.do";

    //微信支付结果的请求接口
    public static final String WX_GETPAY_RESULT = SERVER + "wxGetPayResult.do";

    /**
     * Unlike its neighbours, this path starts with a capitalized folder, "ArticlePublish/", and
     * that casing is part of the route.
     */
    public static final String GET_ARTICLE_PUBLISH_STATICS = SERVER + "ArticlePublish/getArticlePublishStatics.do";
    /**《我的党建记录》*/
    public static final String GET_MYPARTYLOG = SERVER + "getMyPartyLog.do";
    /**搜索功能*/
    public static final String SEARCH_NEWS = SERVER + "article/searchNews.do";
    /**获取题目详情*/
    public static final String GETTOPICS_CONTENT = SERVER + "getTopics_Content.do";
    /**获取支部列表*/
    public static final String GETCOMMIT_LIST = SERVER + "module/getCommitteeList.do";
    /**获取积分币数量*/
    public static final String GET_MYTOKEN_MONEY = SERVER + "getMyTokenMoney.do";
    /**获取积分币赚取记录*/
    public static final String GET_MYTOKEN_PAYLOG = SERVER + "getMyTokenPayLog.do";
    /**首页数据*/
    public static final String GET_HOMEDATA = SERVER + "module/getHomeDataSecond.do";
    /**获取文章分类列表*/
    public static final String GET_ARTICLE_TAG = SERVER + "article/getArticleTagList.do";

    /** 获取会议图片的七牛上传TOKEN*/
    public static final String GET_QINIU_UP_TOKEN = SERVER + "meet/getQiNiuToken.do";

    /** 党建下获取注册验证码接口*/
    public static final String SEND_SMS_PARTY = SERVER + "sendSMSParty.do";

    /** 党建下用手机验证码注册下一步*/
    public static final String VERIFY_SMS_PARTY = SERVER + "verifySMSParty.do";
    
    /** 获取推荐直播*/
    public static final String GET_FIRST_RECOMMED_LIVE_LIST = SERVER + "live/getFirstRecommedLiveList.do";
    
    /** 获取直播TAB条*/
    public static final String GET_LIVE_TAB = SERVER + "live/getLiveTypeList.do";
    
    /** 根据类型获取所有的直播*/
    public static final String GET_ALL_LIVE_LIST = SERVER + "live/getAllLiveList.do";
    
    /** 根据获取推荐直播*/
    public static final String GET_RECOMMED_LIVE_LIST = SERVER + "live/getRecommedLiveList.do";
    
    /** 根据直播直播间信息*/
    public static final String GET_LIVE_INFO = SERVER + "live/getLiveInfo.do";
    
    /** 赠送礼物或送花*/
    public static final String LIVE_GIFT_OR_PRESENT = SERVER + "live/visitOrPresentGiftToLive.do";
    
    /** 修改直播间鲜花数量*/
    public static final String LIVE_UPDATE_FLOWERS = SERVER + "live/updateUserFlowers.do";
    
    /** 获取送花排行榜*/
    public static final String LIVE_FLOWER_LIST = SERVER + "live/getLiveReapOfFlowersList.do";
    
    /** 获取直播收到的鲜花数*/
    public static final String LIVE_REAP_NUM = SERVER + "live/getLiveReapNum.do";
    
    /** 获取直播历史录像列表*/
    public static final String LIVE_RECORD_LIST = SERVER + "live/getLivePlayBackVideoList.do";
    
    /** 记录视频回放的点击量*/
    public static final String RECORD_VIDEO_VISIT = SERVER + "live/recordVideoVisit.do";

    /**
     * 任务办理接口
     */

    /** 获取未处理任务数接口*/
    public static final String GET_MESSAGE_COUNT_2 = SERVER + "messagetwo/getMessageCount.do";
    /** 获取待办任务事项个数接口*/
    public static final String GET_MESSAGE_2 = SERVER + "messagetwo/getMessage.do";
    /** 从待办列表移除 --> 标记为已处理接口*/
    public static final String REMOVE_UNHANDLE_MSG = SERVER + "messagetwo/keyToRemove.do";

    /** 获取任务详情--廉洁承诺书的接口*/
    public static final String GET_TRAINING_MEETING_DETAIL = SERVER + "training/getTrainingMessage.do";
    /** 获取任务详情--学习计划的接口*/
    public static final String GET_STUDY_MEETING_DETAIL = SERVER + "messagetwo/getLearningAndStatus.do";
    /** 获取任务详情--其他接口（考勤、发展党员会议等事项的详情接口）*/
    public static final String GET_MSG_MEETING_DETAILL = SERVER + "messageSecond/getMeetingMessage.do";
    /** 获取组织化--组织建设事项的详情接口*/
    public static final String GET_AUDIT_DETAIL = SERVER + "growup/getAuditDetail.do";
    /** 获取任务详情--廉洁承诺签到接口*/
    public static final String TRAINING_MEETING_SIGN = SERVER + "trainingMessage/getSigninCondition.do";
    /** 获取任务详情--学习计划签到接口*/
    public static final String STUDY_MEETING_SIGN = SERVER + "messagetwo/sigin.do";
    /** 获取任务详情--会议签到接口*/
    public static final String MEETING_SIGN = SERVER + "messageSecond/sigin.do";
    /** 提交考勤请假*/
    public static final String MEETING_ASK_LEAVE = SERVER + "messageSecond/meetLeave.do";
    /** 获取常规任务的详情接口*/
    public static final String MESSAGE_HTML = SERVER + "messagetwo/getMessageDetial.do";
    /** 火线评议投票的Web接口*/
    public static final String VOTE_HTML = SERVER + "excellent/excellentMain.do";
    /** 获取学习计划数据*/
    public static final String GET_LEARNING_LIST = SERVER + "messagetwo/getLearningList.do";
    /** 获取优秀题目列表*/
    public static final String GET_VOTE_LIST = SERVER + "excellent/getExcellentTopicList.do";

    /** 我的培训班测评接口*/
    public static final String GET_MINE_TRAINING_LIST = SERVER + "evaluation/getTrainingEvaluationList.do";
    /**  培训班全部题目和已经提交的答案接口*/
    public static final String GET_MINE_TRAINING_TOPIC_ANSWER = SERVER + "evaluation/getTopicAnswerList.do";
    /**
     * Sits between the endpoint for all topics with their saved answers and the per-submit
     * endpoint; all three share the "evaluation/" folder, so they move together if that prefix
     * changes.
     */
    public static final String GET_MINE_TRAINING_TOPIC = SERVER + "evaluation/getTopicParentList.do";
    /** 每次题目提交接口*/
    public static final String MINE_TRAINING_SUBMIT_ANSWER = SERVER + "evaluation/addTopicAnswerList.do";
    /** 获取党建任务办理--我科室办理 学习计划列表*/
    public static final String GET_TRAINING_LIST = SERVER + "trainingMessage/getTrainingList.do";
    /** 获取党建任务学习计划-党员-同意-不同意支部审核*/
    public static final String LEARNING_LIST_APPROVAL = SERVER + "messagetwo/approvalLearning.do";
    /** 获取党建 组织发展建设列表--我支部办理*/
    public static final String GET_TRAINING_GROUP_LIST = SERVER + "trainingMessage/getPartyList.do";
    /** 获取党建工作 审核廉洁承诺*/
    public static final String TRAINING_PLAN_APPROVAL = SERVER + "trainingMessage/trainingReply.do";
    /** 组织发展建设事项审核*/
    public static final String GROW_UP_AUDIT = SERVER + "growup/audit.do";
    /** 支部办理或团队支部办理 请假列表*/
    public static final String GET_LEAVE = SERVER + "messageSecond/getLeave.do";
    /** 支部办理或团队支部办理 审核请假列表*/
    public static final String GET_LEAVE_CHECK = SERVER + "messageSecond/updateLeaveStatus.do";
    /** (廉洁承诺书)获取请假列表*/
    public static final String GET_TRAINING_LEAVE = SERVER + "trainingMessage/getLeaveMessage.do";
    /** (廉洁承诺书)获取提交请假列表*/
    public static final String GET_TRAINING_LEAVE_CHECK = SERVER + "trainingMessage/getLeaveCheck.do";
    /** 模板流程展示*/
    public static final String GET_MSG_PDF = SERVER + "messageSecond/getPdf.do";
    /** 审批流程*/
    public static final String APPROVAL_MSG_PDF = SERVER + "messageSecond/approvalProcess.do";

}
