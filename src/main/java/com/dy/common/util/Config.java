package com.dy.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every field is public static but not final, so any code can reassign these values at runtime.
 */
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
     * This is a String, so compare it with equals, not ==.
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



    /**
     * These are non-static inner classes, so creating one needs a Config instance.
     */
    public class PlayStatue{

    }

    /**
     * SOURCE retention drops this annotation at compile time, so reflection never sees it.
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
