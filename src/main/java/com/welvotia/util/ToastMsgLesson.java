package com.welvotia.util;

import com.dy.common.util.ToastUtils;

import org.json.JSONObject;

/**
 * Tells the user why a lesson does not play: a lesson plays only with status "1".
 */
public class ToastMsgLesson {

    public static void show(JSONObject lesson) {
        if (lesson == null) {
            return;
        }
        String status = lesson.optString("status");
        String name = lesson.optString("name");
        String msg;
        if ("0".equals(status)) {
            msg = "本节课程暂未上线，敬请期待";
        } else {
            msg = "本节课程暂不可播放";
        }
        ToastUtils.showShortToast(name.isEmpty() ? msg : "《" + name + "》" + msg);
    }
}
