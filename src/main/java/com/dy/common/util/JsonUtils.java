/*
 * Unpacks the server's JSON envelope, whose status, payload and message fields are named by
 * Config.codeKey, Config.dataKey and Config.messageKey. The four parsers return the payload when
 * the status equals Config.okCode and null otherwise. On a bad status they toast the server
 * message, and on text that is not valid JSON they toast data_parse_error. The many alias names
 * below delegate to these parsers. Further helpers find an object by field, work out paging from
 * counts, drive a SmartRefreshLayout and adapter empty view, and build MainMultiItemModel lists.
 */
package com.dy.common.util;

import android.text.TextUtils;

import com.dy.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * code正确返回data Array,错误给出错误提示
     *
     * @param response 返回数据
     * @return JSONArray
     */
    public static JSONArray parseArray(String response) {
        // Null comes back for a bad status, for unparseable text, and for a good status whose data
        // is missing or not an array; that last case shows no toast.
        JSONArray jsonArray = null;
        try {
            JSONObject result = new JSONObject(response);
            // optInt yields 0 when the code field is missing or not numeric, so such a response is
            // treated as a bad status unless Config.okCode is 0.
            if (result.optInt(Config.codeKey) == Config.okCode) {
                jsonArray = result.optJSONArray(Config.dataKey);
            } else {
                // The message is skipped when empty and when the status is 401, so a 401 response
                // returns null silently.
                if (!TextUtils.isEmpty(result.optString(Config.messageKey)) && result.optInt(Config.codeKey) != 401) {
                    ToastUtils.showShortToast(result.optString(Config.messageKey));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null or malformed response makes the JSONObject constructor throw and ends here
            // with the parse-error toast.
            ToastUtils.showShortToastResId(R.string.data_parse_error);
        }
        return jsonArray;
    }

    /**
     * code正确返回data Object,错误给出错误提示
     *
     * @param response 返回数据
     * @return JSONObject
     */
    public static JSONObject parseObject(String response) {
        JSONObject jsonObject = null;
        try {
            JSONObject result = new JSONObject(response);
            if (result.optInt(Config.codeKey) == Config.okCode) {
                // A good status with a non-object data gives null without any toast.
                jsonObject = result.optJSONObject(Config.dataKey);
            } else {
                try {
                    // getString throws when the message field is missing; the inner catch keeps
                    // that quiet, and unlike parseArray a 401 message is shown.
                    ToastUtils.showShortToast(result.getString(Config.messageKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToastResId(R.string.data_parse_error);
        }
        return jsonObject;
    }

    /**
     * code正确返回data中的data Array,错误给出错误提示
     *
     * @param response 返回数据
     * @return JSONArray
     */
    public static JSONArray parseNestedArray(String response) {
        JSONArray jsonArray = null;
        try {
            JSONObject result = new JSONObject(response);
            if (result.optInt(Config.codeKey) == Config.okCode) {
                // getJSONObject throws when data is absent or not an object, and the catch reports
                // that as a parse error; an inner data that is not an array gives null quietly.
                // {"data":{"data":[a,b]}} gives [a,b].
                jsonArray = result.getJSONObject(Config.dataKey).optJSONArray(Config.dataKey);
            } else {
                // Unlike parseArray, the message is toasted for every bad status, even when it is
                // empty.
                ToastUtils.showShortToast(result.optString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToastResId(R.string.data_parse_error);
        }
        return jsonArray;
    }

    /**
     * 判断code，返回data，不对则提示错误信息
     *
     * @param response http返回数据
     * @return data
     */
    public static JSONObject parseDataObject(String response) {
        JSONObject jsonObject = null;
        try {
            JSONObject result = new JSONObject(response);
            //数据返回成功
            if (result.optInt(Config.codeKey) == Config.okCode) {
                // Null unless data is an object; an array payload is not converted.
                if (result.optJSONObject(Config.dataKey) != null) {
                    jsonObject = result.optJSONObject(Config.dataKey);
                }
            } else {
                // A Config.code9001 status returns null without a toast. For any other bad status
                // a missing message makes getString throw, and the outer catch shows the
                // parse-error toast in place of a message.
                if (result.optInt(Config.codeKey) != Config.code9001) {
                    ToastUtils.showShortToast(result.getString(Config.messageKey));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToastResId(R.string.data_parse_error);
        }
        return jsonObject;
    }

    /**
     * 根据某个字段值找到对应数据
     *
     * @param response  返回数据
     * @param keyStr    字段名
     * @param keyValues 字段值
     * @return JSONObject
     */
    public static JSONObject findObjectByField(JSONArray response, String keyStr, String keyValues) {
        // Returns the first element whose keyStr value, read as a string, equals keyValues.
        // getString converts numbers, so {"id":5} matches "5". Elements that are not objects or
        // lack keyStr throw inside the loop and are skipped. response must not be null, and no
        // match gives null.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jb = response.getJSONObject(i);
                String key = jb.getString(keyStr);
                if (TextUtils.equals(key, keyValues)) {
                    return jb;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据当前数量和总数计算页码
     *
     * @param nowCount  当前请求返回数量
     * @param lastCount 总数
     * @return 页码
     */
    public static int calcPageCount(int nowCount, int lastCount) {
        // Returns 1 once nowCount reaches lastCount; otherwise nowCount / Config.defaultCount
        // rounds down and adds one. With nowCount at exactly two pages' worth and more remaining,
        // the result is 3. A partly filled last page gives the same number as the full pages
        // before it, so that page is requested again.
        int pages = 1;
        if (nowCount < lastCount) {
            pages = (nowCount / Config.defaultCount) + 1;
        }

        return pages;
    }

    /**
     * 根据当前数量和总数判断是否有下一页
     *
     * @param nowCount  当前请求返回数量
     * @param lastCount 总数
     * @param layout    下拉刷新布局
     */
    public static void updateLoadMoreState(int nowCount, int lastCount, SmartRefreshLayout layout) {
        boolean hasMore = false;
        // More pages are assumed only when the batch was non-empty, filled at least
        // Config.defaultCount rows and the total lastCount is not reached. A short batch ends
        // loading even if lastCount is larger. A null layout is ignored.
        if (nowCount >= Config.defaultCount && nowCount != 0 && nowCount < lastCount) {
            hasMore = true;
        }
        if (layout != null) {
            layout.i(hasMore);
        }
    }

    /**
     * 判断已听
     *
     * @param data 数据
     */
    public static boolean isStudied(JSONObject data) {
        boolean isStudied;
        try {
            // True only when studyFlag reads as the string "1"; getString turns a numeric 1 into
            // "1". A missing studyFlag throws and counts as not studied, and data must not be
            // null.
            isStudied = TextUtils.equals(data.getString("studyFlag"), "1");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (isStudied) {
            return true;
        } else {
            return false;
        }
    }

    // ---- Names the screens call, over the parsers above ----

    /**
     * The data array of a response: data itself when it is an array, else the list data.data of a
     * paged answer ({"data":{"data":[...],"count":n}}). Null (with a toast) as parseArray.
     */
    public static JSONArray getDataArray(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // Chooses between the two shapes by peeking: a good status with an object payload goes
            // to parseNestedArray. Anything else, including an array payload, a bad status or
            // unparseable text, goes to parseArray, which parses again and shows its toast.
            // {"data":[a]} and {"data":{"data":[a],"count":1}} both give [a].
            if (result.optInt(Config.codeKey) == Config.okCode && result.optJSONObject(Config.dataKey) != null) {
                return parseNestedArray(response);
            }
        } catch (Exception ignored) {
            // parseArray below reports it
        }
        return parseArray(response);
    }

    public static JSONArray getList(String response) {
        return getDataArray(response);
    }

    /**
     * The modules of the old home list (MainType1Fragment): each object of the data array becomes
     * a MainMultiItemModel of its itemType with its title, its banners and its rows ("list").
     */
    public static java.util.List<com.dy.common.model.main.MainMultiItemModel> parseModelList(String response) {
        // An empty list rather than null comes back when the response fails, so callers can
        // iterate the result directly.
        java.util.List<com.dy.common.model.main.MainMultiItemModel> models = new java.util.ArrayList<>();
        JSONArray array = getDataArray(response);
        if (array == null) {
            return models;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries of the data array that are not objects are skipped, so the model count can
            // be below the array length.
            if (item == null) {
                continue;
            }
            // A missing itemType becomes 0, and a missing title becomes "" through optString.
            com.dy.common.model.main.MainMultiItemModel model = new com.dy.common.model.main.MainMultiItemModel(item.optInt("itemType"));
            model.setTitle(item.optString("title"));
            JSONArray banners = item.optJSONArray("banners");
            if (banners != null) {
                java.util.ArrayList<com.dy.common.model.main.BannerModel> bannerModels = new java.util.ArrayList<>();
                for (int j = 0; j < banners.length(); j++) {
                    JSONObject banner = banners.optJSONObject(j);
                    if (banner == null) {
                        continue;
                    }
                    com.dy.common.model.main.BannerModel bannerModel = new com.dy.common.model.main.BannerModel();
                    // optString gives "" for a missing field, so every banner field is set to a
                    // non-null string.
                    bannerModel.setBusinessType(banner.optString("businessType"));
                    bannerModel.setImageUrl(banner.optString("imageUrl"));
                    bannerModel.setName(banner.optString("name"));
                    bannerModel.setTargetText(banner.optString("targetText"));
                    bannerModel.setTargetType(banner.optString("targetType"));
                    bannerModels.add(bannerModel);
                }
                // Banners are set only when the item has a banners array.
                model.setBannerModels(bannerModels);
            }
            JSONArray rows = item.optJSONArray("list");
            if (rows != null) {
                for (int j = 0; j < rows.length(); j++) {
                    if (rows.optJSONObject(j) != null) {
                        // Rows are appended to the list that getDataJsons returns, so that list
                        // must be non-null and mutable; non-object rows are dropped.
                        model.getDataJsons().add(rows.optJSONObject(j));
                    }
                }
            }
            models.add(model);
        }
        return models;
    }

    public static JSONArray getJsonArray(String response) {
        return getDataArray(response);
    }

    public static JSONArray toJSONArray(String response) {
        return getDataArray(response);
    }

    public static JSONArray toJsonArray(String response) {
        return getDataArray(response);
    }

    /** The data object of a response (for a paged answer: the page with its count). */
    public static JSONObject getDataObject(String response) {
        return parseDataObject(response);
    }

    /**
     * This and the other JSONObject getters down to toJsonObject return parseDataObject's result,
     * including its silence on Config.code9001.
     */
    public static JSONObject getPageInfo(String response) {
        return parseDataObject(response);
    }

    public static JSONObject getJsonObject(String response) {
        return parseDataObject(response);
    }

    public static JSONObject getData(String response) {
        return parseDataObject(response);
    }

    public static JSONObject optData(String response) {
        return parseDataObject(response);
    }

    public static JSONObject parseData(String response) {
        return parseDataObject(response);
    }

    public static JSONObject parseResult(String response) {
        return parseDataObject(response);
    }

    public static JSONObject parseJSONObject(String response) {
        return parseDataObject(response);
    }

    public static JSONObject toJSONObject(String response) {
        return parseDataObject(response);
    }

    public static JSONObject toJsonObject(String response) {
        return parseDataObject(response);
    }

    /** The objects of the first array that group holds (a search result group and its rows). */
    public static java.util.ArrayList<JSONObject> parseList(JSONObject group) {
        // Takes the array under the first key whose value is an array, in the JSONObject's key
        // iteration order; keys with other values are passed over. Non-object elements are
        // dropped, and a null group or one without any array gives an empty list.
        // {"title":"x","rows":[{…},5,{…}]} gives the two objects.
        java.util.ArrayList<JSONObject> list = new java.util.ArrayList<>();
        if (group == null) {
            return list;
        }
        java.util.Iterator<String> keys = group.keys();
        while (keys.hasNext()) {
            JSONArray array = group.optJSONArray(keys.next());
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        list.add(item);
                    }
                }
                // The loop stops at the first array even if it is empty, so objects under later
                // keys are not collected.
                break;
            }
        }
        return list;
    }

    public static JSONObject findObject(JSONArray response, String keyStr, String keyValues) {
        return findObjectByField(response, keyStr, keyValues);
    }

    /** The page to ask for next. */
    public static int nextPage(int nowCount, int lastCount) {
        return calcPageCount(nowCount, lastCount);
    }

    public static int getNextPage(int nowCount, int lastCount) {
        return calcPageCount(nowCount, lastCount);
    }

    public static int getPageParam(int nowCount, int lastCount) {
        return calcPageCount(nowCount, lastCount);
    }

    /** Ends the refresh and the load-more of layout and enables load-more while pages remain. */
    public static void finishLoad(int nowCount, int lastCount, SmartRefreshLayout layout) {
        // layout.s and layout.v run before the load-more flag is updated; a null layout skips
        // them, and updateLoadMoreState ignores it too.
        if (layout != null) {
            layout.s();
            layout.v();
        }
        updateLoadMoreState(nowCount, lastCount, layout);
    }

    public static void finishLoading(int nowCount, int lastCount, SmartRefreshLayout layout) {
        finishLoad(nowCount, lastCount, layout);
    }

    /** As finishLoad, and shows emptyView in adapter when the list is empty. */
    public static void finishLoad(int nowCount, int lastCount, SmartRefreshLayout layout,
                                  com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View emptyView) {
        finishLoad(nowCount, lastCount, layout);
        // The empty view is attached only for an empty result and only when the adapter has none,
        // so repeated empty loads keep the first view; non-empty loads do not remove it.
        if (adapter != null && emptyView != null && nowCount == 0 && !adapter.hasEmptyView()) {
            adapter.setEmptyView(emptyView);
        }
    }

    public static void finishLoadWithEmpty(int nowCount, int lastCount, SmartRefreshLayout layout,
                                           com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View emptyView) {
        finishLoad(nowCount, lastCount, layout, adapter, emptyView);
    }

    public static boolean hasStudyFlag(JSONObject data) {
        return isStudied(data);
    }
}
