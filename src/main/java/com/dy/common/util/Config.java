/*
 * Holds app-wide constants: server response codes and JSON keys, the page size, payment values and
 * the string keys for stored play settings. Every field is public static and not final, so it is
 * read at run time and can be reassigned. Several second names are copies of earlier fields. The
 * nested classes and the annotation declare no members.
 */
package com.dy.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Config {
    public static int okCode = 200;//服务器正常
    public static int code2005 =2005;

    public static int code4005 =4005;
    public static int code4006 =4006;
    public static int code4011 =4011;
    public static int code4012 =4012;
    public static int code5001 =5001;
    public static int code6001 =6001;

    public static int code9001 =9001;

    public static String messageKey = "msg";//msg
    public static String dataKey = "data";//data
    public static String codeKey = "code";//code

    public static int defaultCount =10;//默认数量
    public static String zeroValue = "0";

    /**
     * The payment status is a String, so it must be compared with equals rather than ==.
     */
    public static String payOkStatus = "9000";//支付成功

    public static String payTypeAliPay = "aliPay";
    public static String payTypeWechat = "wechatPay";

    public static String playModelKey = "playModel_KEY";
    public static String playSpeedKey = "playSpeed_KEY";
    public static String playIndexHashIdKey = "playIndexHashID_KEY";
    public static String lastPlayCourseNoKey = "last_play_course_no_key";
    public static String lastPlayModuleIdNoKey = "last_play_moduleId_no_key";
    public static String lastPlayLessonNoKey = "last_play_lesson_no_key";
    public static String closeStatueClassKey = "CloseStatueClass_KEY";
    public static String closeNumberKey = "CloseNumber_KEY";

    public static String dictionaryJsonObjectKey = "dictionaryJsonObject_KEY";

    // Names the callers use for the same keys and codes as above
    public static String CODE_KEY = codeKey;
    /**
     * Each alias copies its source's value when Config is initialized, so reassigning codeKey
     * later leaves CODE_KEY, KEY_CODE and CODE unchanged. Aliases must stay below their sources,
     * because Java rejects a forward reference inside a static initializer.
     */
    public static String KEY_CODE = codeKey;
    public static String CODE = codeKey;
    public static String MSG_KEY = messageKey;
    public static String KEY_MESSAGE = messageKey;
    public static String MSG = messageKey;
    public static int SUCCESS_CODE = okCode;
    public static int CODE_SUCCESS = okCode;
    /**
     * PAGE_SIZE and pageSize both start at 10 from defaultCount.
     */
    public static int PAGE_SIZE = defaultCount;
    public static int pageSize = defaultCount;
    public static String LAST_PLAY_COURSE_NO = lastPlayCourseNoKey;
    public static String LAST_PLAY_LESSON_NO = lastPlayLessonNoKey;
    public static String LAST_PLAY_LESSONS_NO = lastPlayLessonNoKey;

    public static int NOTICE_CODE = 4010;//服务器要求弹出公告（data 里 title、content）
    public static String KEY_TYPE = "type";
    public static String KEY_CONFIG = "app_config_KEY";
    public static String appConfigKey = KEY_CONFIG;

    public static String CURRENT_LESSON_NO = "current_lesson_no_KEY";
    /**
     * CURRENT_LESSONS_NO_KEY and PLAY_LESSONS_NO hold the same string as CURRENT_LESSON_NO, so all
     * three names address one key.
     */
    public static String CURRENT_LESSONS_NO_KEY = CURRENT_LESSON_NO;
    public static String PLAY_LESSONS_NO = CURRENT_LESSON_NO;
    public static String CURRENT_LESSON_TYPE = "current_lesson_type_KEY";//播放模式：0 顺序，1 单节循环，2 列表循环
    public static String CURRENT_SPEED = "current_speed_KEY";
    /**
     * The same pattern applies here: each SPF_ name holds the same string as the CURRENT_ field
     * just above it.
     */
    public static String SPF_VoicePlaySpeed = CURRENT_SPEED;
    public static String CURRENT_CLOSE = "current_close_KEY";//定时关闭的选项
    public static String SPF_CLOSED_COUNTER = CURRENT_CLOSE;
    public static String CURRENT_CLOSE_LESSONS_TYPE = "current_close_lessons_type_KEY";//播完几节后关闭
    public static String SPF_COUNTDOWN_VALUE = CURRENT_CLOSE_LESSONS_TYPE;
    public static String KEY_MUSIC_PLAY = "music_play_KEY";
    public static String SPF_MUSIC_INDEX = "music_index_KEY";
    public static String SPF_Last_Lesson_No = "last_lesson_no_KEY";
    public static String written_study_forward_lesson_businessNo = "study_forward_lesson_businessNo_KEY";
    public static String written_study_forward_lesson_no = "study_forward_lesson_no_KEY";



    /**
     * These inner classes are not static, so creating one requires an enclosing Config instance.
     */
    public class PlayStatue{

    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it cannot be read at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CloseStatue{

    }


    public class PlayModelClass{

    }

    public class CloseStatueClass{

    }


    public class StartDetailPage{

    }

    public class StartVIPPage{
    }
    public static class RouterConstants {
    }
}
