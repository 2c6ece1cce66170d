/*
 * Seven display labels for login page layouts; index 6 is the XML custom view that createConfig
 * builds.
 */
package neil.dy.loginlibrary.utils.login;

/**
 * @Describe 类型
 */
public class Constant {

    public static final String[] uiTypeNames = {"全屏（竖屏）", "全屏（横屏）", "弹窗（竖屏）",
            "弹窗（横屏）", "底部弹窗", "自定义View",
            "自定义View（Xml）"};
}
