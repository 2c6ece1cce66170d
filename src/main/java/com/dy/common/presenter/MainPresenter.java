/*
 * Sends the app's server requests for the home feed, courses, topics, atlas, points shop,
 * addresses, orders, messages and promotions, and hands each answer string back to the caller.
 * Most public methods follow one path: build a JSON body, append a path to
 * UrlConfigString.getBaseUrl(), send it through ServerApi, move delivery to the main thread with
 * TransformerUtils.ioToMainTransformer, and subscribe an HttpObserver. That observer's
 * showErrorMessage override calls super and then passes the message to a callback or to a
 * MainContract.MainView method. A few methods use OkGo directly instead: lesson points, voiding
 * points, deleting messages, the two-step WeChat login and the cached web text. Shared state is
 * the inherited view and fragment, the MainModel built in the constructor, the homeListPage
 * counter used by the older home list, and the webViewTextFile name used by the text cache.
 */
package com.dy.common.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.model.main.MainMultiItemModel;
import com.dy.common.base.activity.BaseActivity;
import com.dy.common.base.http.HttpObserver;
import com.dy.common.base.http.callback.StringCallback;
import com.dy.common.base.http.rx.RxUtils;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.contract.MainContract;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.presenter.model.MainModel;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Neither view nor fragment is declared here, so every use below is of the AbstractPresenter
 * members set up by super(fragment). Apart from homeListPage, the request methods share no state,
 * so they can be called in any order and any number of times; each call starts its own request.
 */
public class MainPresenter extends AbstractPresenter<MainContract.MainView> implements MainContract.MainPresenter {

    /**
     * Each cache directory made by loadWebViewText holds one file with this name. Both the read
     * path and writeCache build File(dir, webViewTextFile), so a new name leaves text cached under
     * the old name unread.
     */
    public String webViewTextFile = "webviewText.txt";
    /**
     * Created once per presenter with this passed in. checkAppVersion is the only method here that
     * uses it, to show the update prompt.
     */
    public MainModel model;

    public MainPresenter(BaseMainFragment fragment) {
        // Java requires the super(fragment) call first, so the inherited part of the presenter is
        // set up before MainModel is handed this.
        super(fragment);
        this.model = new MainModel(this);
    }

    /**
     * 首页接口
     */
    public void loadAppHome(final Function1<String, Unit> callBack) {
        // An empty object {} is posted. refreshList posts the same body to the same path and
        // differs only in where the answer goes.
        JSONObject map = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/appHome";
        // doOnSubscribe runs showAppHomeLoading at subscription, so view.showKProgressHUD is
        // called as the request starts. The observer gets only (view, this), with no refresh
        // layout.
        ServerApi.postJson(String.class, map, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAppHomeLoading).subscribe(new HttpObserver<String>(view, this) {
            // The caller sees the answer only through this override. super.showErrorMessage runs
            // first, then the message goes to callBack; with a null callBack the message is
            // dropped after super has handled it.
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }

        });
    }

    /**
     * The signature matches io.reactivex Consumer<Disposable>.accept, throws clause included,
     * which lets it be passed as this::showAppHomeLoading. The disposable argument is ignored.
     */
    private void showAppHomeLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }


    /**
     * 获取首页推荐课程接口
     */
    public void loadHomeRecommend(SmartRefreshLayout mSmart, int pageIndex, final Function1<String, Unit> callback) {
        Map<String, String> map = new HashMap<>();
        // The page index is concatenated into a string before it goes in the map, so pageIndex 2
        // is sent as "pageNo":"2", a JSON string, whereas loadTopicList sends its int page as the
        // number 2.
        map.put("pageNo", "" + pageIndex);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/homeRecommend";
        // There is no doOnSubscribe hook, so unlike loadHomeList no HUD is requested. The refresh
        // layout and the true flag go to HttpObserver for its own handling.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                // The null check matters because invoking a Function1 on a null reference would
                // throw NullPointerException inside the observer's callback.
                if (callback != null) {
                    callback.invoke(message);
                }
            }
        });
    }

    /**
     * 获取首页系列课接口
     */
    public void loadHomeList(SmartRefreshLayout mSmart, String type, String id, final Function1<String, Unit> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // cateType and cateNo come straight from type and id without checks.
        params.put("cateType", type);
        params.put("cateNo", id);
        // version is always sent as the string "1", whatever the caller passes.
        params.put("version", "1");
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getList";
        // The HUD comes from showHomeListLoading at subscription. The fourth observer argument is
        // false here, where loadHomeRecommend passes true; the constructor shape is otherwise the
        // same.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showHomeListLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, false) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }
        });
    }

    private void showHomeListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取首页Banner图接口
     */
    public void loadHomeBanner(final Function1<String, Unit> callBack) {
        // The body is empty and no HUD is requested. The banner data reaches the screen only
        // through callBack, so a caller that passes null gets nothing back.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getHomeBanner";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }
        });
    }

    /**
     * 获取首页广告
     */
    public void loadHomeAd(final Function1<String, Unit> callBack) {
        // new JSONObject(new HashMap()) produces the same {} as new JSONObject(), so the body here
        // is empty too.
        JSONObject jsonObject = new JSONObject(new HashMap<String, String>());
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getHomeAd";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }
        });
    }

    /**
     * 获取首页活动接口
     */
    public void loadHomeActivity(final Function1<String, Unit> callBack) {
        // Empty body, no HUD and a two-argument observer, the same shape as loadHomeBanner, so
        // several home-section loads can run together without stacking progress dialogs.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/homeActivity";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }
        });
    }

    /**
     * 获取每日阅读
     */
    public void loadDailyReading(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        // getDailyReading takes no parameters. The id this item carries is reported separately by
        // dailyReadingTotal, which posts an id to a different path.
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getDailyReading";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callback != null) {
                    callback.invoke(message);
                }
            }
        });
    }

    /**
     * 获取课程信息
     */
    public void loadCourseDetail(String courseNo, final Function1<String, Unit> callback) {
        // courseNo goes into the map as given. loadHistoryLesson posts the same body to the same
        // getCourseDetail path, so a change to the parameters here should be matched there.
        Map<String, String> map = new HashMap<>();
        map.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/getCourseDetail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callback != null) {
                    callback.invoke(message);
                }
            }
        });
    }

    /**
     * 获取课程的上次学习课时：课程信息的 historyLessonsNo（无记录时为空）
     */
    public void loadHistoryLesson(String courseNo, final Consumer<String> callback) {
        // The body and path are the same as loadCourseDetail. The difference is the callback type:
        // an io.reactivex Consumer whose accept declares throws Exception.
        Map<String, String> map = new HashMap<>();
        map.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/getCourseDetail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                // A try/catch is required because Consumer.accept declares a checked Exception,
                // which Function1.invoke does not. An exception thrown inside the callback is
                // printed and does not reach the observer.
                try {
                    if (callback != null) {
                        callback.accept(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 旧首页（MainType1Fragment）"全部课程"下一次加载的页码
     */
    public int homeListPage = 1;

    /**
     * Sets homeListPage back to its starting value of 1. loadMore overwrites the counter with
     * whatever page it is asked for, so a reload from the top needs either this call or a loadMore
     * with "1".
     */
    public void resetPage() {
        homeListPage = 1;
    }

    /**
     * 旧首页模块列表：结果交给 view.homeListCallBack
     */
    public void refreshList(SmartRefreshLayout mSmart) {
        // Same empty body and appHome path as loadAppHome. The answer goes to
        // view.homeListCallBack instead of a callback, and no HUD is requested; the three-argument
        // observer receives the refresh layout.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/appHome";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                // view is used without a null check, so the view must still be attached when the
                // answer arrives.
                view.homeListCallBack(message);
            }
        });
    }

    /**
     * 旧首页"全部课程"分页：一页结果交给 view.onDataLoaded
     */
    public void loadMore(String pageNo, String pageSize, String cateType, String cateNo, SmartRefreshLayout mSmart) {
        // All four values are sent as strings, pageNo and pageSize included, since the map is
        // typed HashMap<String, String>.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("cateType", cateType);
        params.put("cateNo", cateNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getList";
        // homeListPage is set from pageNo before the request is sent, so it holds the page that
        // was asked for even if that request then fails. A non-numeric pageNo such as "" makes
        // Integer.parseInt throw NumberFormatException, and no request is made.
        homeListPage = Integer.parseInt(pageNo);
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                // One page goes to view.onDataLoaded. loadTeacherInfo and getPromoteRecordList
                // feed the same view method.
                view.onDataLoaded(message);
            }
        });
    }

    /**
     * 旧首页的环境切换按钮：只在调试模式显示，点击依次切换正式/测试/ES/开发服务器，保存后把新地址交给 callback
     */
    public void bindFab(android.view.View fab, final Consumer<String> callback) {
        // The button is visible only when UrlConfigString.debugMode is non-zero; with 0 it is
        // GONE. The click listener below is attached either way.
        fab.setVisibility(UrlConfigString.debugMode != 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        fab.setOnClickListener(v -> {
            // The array order is the switching order. A server added to the list joins the cycle
            // at the position where it is inserted.
            String[] urls = {UrlConfigString.productionBaseUrl, UrlConfigString.testBaseUrl, UrlConfigString.esBaseUrl, UrlConfigString.devBaseUrl};
            // indexOf compares the current base URL with each entry using equals. A base URL that
            // matches none of them gives -1.
            int index = java.util.Arrays.asList(urls).indexOf(UrlConfigString.getBaseUrl());
            // The next index wraps modulo the array length of 4. From index 3 (dev), (3 + 1) % 4 =
            // 0 selects production. An unknown current URL at -1 gives (-1 + 1) % 4 = 0, which
            // also selects production.
            String next = urls[(index + 1) % urls.length];
            // The chosen URL is stored with SPUtils under appServerSpKey and shown in a toast
            // before callback receives it.
            SPUtils.getInstance().put(UrlConfigString.appServerSpKey, next);
            com.dy.common.util.ToastUtils.showText(next);
            // Consumer.accept declares throws Exception, so the call sits in try/catch; an
            // exception thrown by the callback is printed and never leaves the click handler.
            try {
                callback.accept(next);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 未设置年级时：取年级字典并弹出年级选择框，选中后保存年级并回调 true
     */
    public void checkGrade(com.dy.common.model.user.UserInfo.UserTokenResult userTokenResult, final Consumer<Boolean> callback) {
        // The grade popup is built only inside the fetchDictionary result. Picking a grade is what
        // leads to callback; if the popup never opens or nothing is picked, callback is never
        // called.
        fetchDictionary(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                JSONObject json = JsonUtils.parseObject(result);
                // Returns quietly when the result does not parse to a JSON object or the fragment
                // no longer has an activity. No popup is shown and callback is not called, so
                // callers must not wait on it.
                if (json == null || fragment.getActivity() == null) {
                    return;
                }
                com.dy.common.view.popup.GradeListPOP gradeListPOP = new com.dy.common.view.popup.GradeListPOP(fragment.getActivity());
                // A selection first sends saveUserGrade and then calls callback with true straight
                // away, without waiting for the save request to finish. The save's own answer goes
                // to view.showLoginStatus.
                gradeListPOP.setOnItemClickListener((gradeType, key) -> {
                    saveUserGrade(gradeType, key);
                    try {
                        if (callback != null) {
                            callback.accept(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The grade list is read from the "grade" key. getJSONArray throws JSONException
                // when that key is missing, which leaves accept before showPopupWindow runs. The
                // two -1 arguments are passed to loadGrades as they stand.
                gradeListPOP.loadGrades(json.getJSONArray("grade"), -1, -1);
                gradeListPOP.showPopupWindow();
            }
        });
    }

    /**
     * 把解析出的首页模块放进页面的列表
     */
    public void setDataList(List<MainMultiItemModel> dataList, List<MainMultiItemModel> models) {
        // A null models list is ignored. Otherwise every item is appended after the existing
        // entries with no duplicate check, so passing the same list twice doubles the entries.
        if (models != null) {
            dataList.addAll(models);
        }
    }

    /**
     * 搜索推荐课程接口
     */
    public void loadSearchRecommendation(String word, final Function1<String, Unit> callback) {
        Map<String, String> map = new HashMap<>();
        // Only the word is sent, with no page number, unlike searchResult, which pages.
        map.put("word", word);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/search/searchRecommendation";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callback != null) {
                    callback.invoke(message);
                }
            }
        });
    }

    /**
     * 获取热搜接口
     */
    public void loadHotWords(final Function1<String, Unit> callback) {
        // The hot-word list needs no input, so an empty object is posted and the answer goes to
        // callback.
        JSONObject map = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/search/hotWord";
        ServerApi.postJson(String.class, map, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callback != null) {
                    callback.invoke(message);
                }
            }
        });
    }

    /**
     * 搜索结果列表
     */
    public void searchResult(SmartRefreshLayout mSmart, String word, String pageNo, final Function1<String, Unit> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("word", word);
        // pageNo is taken and sent as a string, for example "2". The HUD is requested for every
        // page here, whereas loadMyOrders requests it only for page "1".
        map.put("pageNo", pageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/search/searchResult";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSearchResultLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
            @Override
            public void showErrorMessage(@NotNull String message) {
                super.showErrorMessage(message);
                if (callBack != null) {
                    callBack.invoke(message);
                }
            }
        });
    }

    /**
     * Runs at subscription for searchResult only, so the HUD appears on every search page load,
     * refreshes included.
     */
    private void showSearchResultLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取课时附加信息
     */
    public void loadLessonsAppendix(String courseNo, String lessonsNo) {
        HashMap<String, String> params = new HashMap<>();
        // courseNo and lessonsNo are both sent as strings from a HashMap.
        params.put("courseNo", courseNo);
        params.put("lessonsNo", lessonsNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/getLessonsAppendix";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showLessonsAppendix(message);
                    }
                });
    }

    /**
     * 获取伴读列表
     */
    public void loadPairedReading(String courseNo, SmartRefreshLayout mSmart) {
        // The keys in withs pair with the values passed after it in buildJsonStringParams, in the
        // same order. Keep both lists in step when adding a field.
        String[] withs = new String[]{"courseNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCoursePairedReading";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The paired-reading list goes to view.showMainMessageH, while
                        // loadCourseRemList sends its list to showMainMessageC. The screen tells
                        // the two answers apart by which view method is called.
                        view.showMainMessageH(message);
                    }
                });
    }

    /**
     * 获取课程推荐列表
     */
    public void loadCourseRemList(String courseNo, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"courseNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Same single-key body as loadPairedReading, but sent to the course recommendation path.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCourseRemList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showMainMessageC(message);
                    }
                });
    }

    /**
     * 伴读小节列表接口
     */
    public void loadSubsections(String catalogueNo, String pageNo, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"catalogueNo", "pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // catalogueNo and pageNo are both strings here, in that order, matching the keys in withs.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, catalogueNo, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCoursePairedReadingSubsection";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The subsection page goes to view.showMainArrayMessage, and the refresh
                        // layout is handed to the observer, so this is the paged loader of the
                        // paired-reading group.
                        view.showMainArrayMessage(message);
                    }
                });
    }

    /**
     * 获取伴读全内容接口
     */
    public void loadPairedReadContent(String lessonsNo) {
        String[] withs = new String[]{"lessonsNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // lessonsNo is the only key. The observer is the (view, this, false) form with no refresh
        // layout, and the answer goes to view.showMainObjectMessage.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, lessonsNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCoursePairedReadContent";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showMainObjectMessage(message);
                    }
                });
    }

    /**
     * 伴读内容检测
     */
    public void checkPairedReadContent(String lessonsNo) {
        String[] withs = new String[]{"lessonsNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Sends the same lessonsNo body as loadPairedReadContent, but to the check path. The
        // answer goes to view.showPairedReadCheck, so a screen can run the check and the full load
        // as separate calls.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, lessonsNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/checkCoursePairedReadContent";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showPairedReadCheck(message);
                    }
                });
    }

    /**
     * 获取课程话题名称
     */
    public void loadCourseTopicAddName(String courseNo, final Function1<String, Unit> callback) {
        // Builds the body from a plain map rather than MapParamsUtils. courseNo is the only value,
        // and the answer goes to callback.
        Map<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCourseTopicAddName";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取课程主题类型
     */
    public void loadTopicCategory(String courseNo) {
        String[] withs = new String[]{"courseNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/getTopicCategory";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This anonymous hook does request a HUD, unlike most other anonymous
                    // doOnSubscribe hooks in this class. The answer goes to
                    // view.showTopicCategory.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showTopicCategory(message);
                    }
                });
    }

    /**
     * 获取课程主题列表
     */
    public void loadTopicList(String courseNo, String topicNo, int pageNo, SmartRefreshLayout mSmart) {
        // The map is typed Map<String, Object>, so the int pageNo stays a number: page 2 is sent
        // as "pageNo":2, not "2". courseNo and topicNo stay strings.
        Map<String, Object> map = new HashMap<>();
        map.put("courseNo", courseNo);
        map.put("topicNo", topicNo);
        map.put("pageNo", pageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/topicList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The topic page goes to view.showTopicList, and the observer is given the
                        // refresh layout and true.
                        view.showTopicList(message);
                    }
                });
    }

    /**
     * 发表主题
     */
    public void addTopic(String courseNo, String topicNo, String postContent, List<String> imgList) {
        // The Object map lets the image list go in beside the strings.
        Map<String, Object> map = new HashMap<>();
        map.put("courseNo", courseNo);
        map.put("topicNo", topicNo);
        map.put("postContent", postContent);
        // imgList is put in as a List. org.json on Android wraps a collection value in a
        // JSONArray, so ["a.png","b.png"] is sent as an array of strings.
        map.put("imgList", imgList);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/addTopic";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The posting result goes to view.showAddTopicResult. No HUD is requested,
                        // because the doOnSubscribe above is empty.
                        view.showAddTopicResult(message);
                    }
                });
    }

    /**
     * 获取帖子评论
     */
    public void loadPostComments(String postNo, int pageNo, SmartRefreshLayout mSmart) {
        // postNo (a string) and the int pageNo share an Object map, so the page number is sent as
        // a JSON number.
        Map<String, Object> map = new HashMap<>();
        map.put("postNo", postNo);
        map.put("pageNo", pageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/getPostComment";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // Comments go to view.onPostCommentsLoaded. The observer gets the refresh
                        // layout and false, the same form loadPostDetail uses.
                        view.onPostCommentsLoaded(message);
                    }
                });
    }

    /**
     * 获取帖子详情
     */
    public void loadPostDetail(String postNo, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"postNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // postNo is the only key. The answer goes to view.onPostDetailLoaded.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, postNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/getPostDetail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, false) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.onPostDetailLoaded(message);
                    }

                });
    }


    /**
     * 给帖子增加赞
     */
    public void likePost(String postNo) {
        String[] withs = new String[]{"postNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Likes a post by postNo. Its answer, like likeReply's, goes to view.showLikeResult, so
        // that view method alone cannot tell which of the two calls it came from.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, postNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/postDoLikes";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showLikeResult(message);
                    }
                });
    }

    /**
     * 给评论增加赞
     */
    public void likeReply(String postNo, String commentNo) {
        String[] withs = new String[]{"postNo", "commentNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // postNo and commentNo are passed in the same order as their keys. The path differs from
        // likePost, but the result goes to the same view method.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, postNo, commentNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/replayDoLikes";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showLikeResult(message);
                    }
                });
    }

    /**
     * 回复帖子
     */
    public void replyPost(String postNo, String postContent) {
        String[] withs = new String[]{"postNo", "postContent"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, postNo, postContent);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/postDoReplay";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // A HUD is requested at subscription, as deleteComment also does. The
                        // reply result goes to view.onPostReplied.
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.onPostReplied(message);
                    }
                });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String commentNo, final Consumer callback) {
        // callback is a raw Consumer, so a consumer of any type compiles here. It always receives
        // the message string.
        String[] withs = new String[]{"commentNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, commentNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/topic/delComment";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The try/catch is needed because Consumer.accept may throw a checked
                        // Exception; an exception from the callback is printed and does not
                        // propagate.
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 上传听课点
     */
    public void uploadLessonPoint(final String courseNo, final String lessonsNo, final String pointValue, final Function1<String, Unit> callBack) {
        // voidPoint sends its request first, and the point upload below is sent straight after,
        // without waiting for voidPoint's answer. The code fixes only which request is dispatched
        // first, not which one the server finishes first.
        voidPoint(courseNo, lessonsNo);

        // The three keys pair with courseNo, lessonsNo and the parsed pointValue, in that order.
        String[] withs = new String[]{"courseNo", "lessonsNo", "pointValue"};
        MapParamsUtils mapParams = new MapParamsUtils();

        // This request bypasses ServerApi and the Rx chain: it uses OkGo directly, is tagged with
        // its own URL, and sets CacheMode.NO_CACHE.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/userLessonsPoint";

        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.r(url).tag(url))
                .upJson(mapParams.buildJsonParams(withs, courseNo, lessonsNo, Integer.parseInt(pointValue))))
                .cacheMode(CacheMode.NO_CACHE))
                .execute(new StringCallback() {
                    @Override
                    public void c(Response<String> response) {
                        // A null response reaches callBack as an empty string, and handling stops
                        // there.
                        if (response == null) {
                            callBack.invoke("");
                            return;
                        }
                        try {
                            // The string from response.a() is parsed as JSON. A "code" other than
                            // 200 hands callBack that raw string, while code 200 calls nothing.
                            // optInt returns 0 when "code" is missing, so a body without it counts
                            // as not 200 and is passed on.
                            JSONObject jsonObject = new JSONObject(response.a());
                            if (jsonObject.optInt("code") != 200) {
                                callBack.invoke(response.a());
                            }
                        } catch (JSONException e) {
                            // When the string is not valid JSON, only the stack trace is printed
                            // and callBack is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void b(Response<String> response) {
                        // The b override passes the string from response.a() to callBack without
                        // looking at any code field.
                        callBack.invoke(response.a());
                    }
                });
    }

    /**
     * 作废积分接口
     */
    public void voidPoint(String courseNo, String lessonsNo) {
        // The two keys pair with courseNo and lessonsNo in order, and the values go through
        // buildJsonStringParams.
        String[] withs = new String[]{"courseNo", "lessonsNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/voidPoint";
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.r(url).tag(url)).upJson(mapParams.buildJsonStringParams(withs, courseNo, lessonsNo)))
                .cacheMode(CacheMode.NO_CACHE)).execute(new StringCallback() {
            // The only override, c, is empty and no other callback is set, so nothing in this
            // class learns how the request ended. uploadLessonPoint relies on that by calling this
            // without waiting.
            @Override
            public void c(Response<String> response) {

            }
        });
    }

    /**
     * 记住最常学习章节标签或目录
     */
    public void rememberTag(String tagNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"tagNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // tagNo is the only key. The remembered choice is kept by the server; nothing is stored on
        // this presenter.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, tagNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/tag/remember";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 记住最常学习阶段
     */
    public void rememberStage(String stageNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"stageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Same shape as rememberTag, but keyed by stageNo and sent to the stage path.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, stageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/stage/remember";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 统计每日阅读
     */
    public void dailyReadingTotal(String id) {
        HashMap<String, String> params = new HashMap<>();
        // id is sent as a string from the HashMap.
        params.put("id", id);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/dailyReadingTotal";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    // This override neither calls super.showErrorMessage nor forwards the message,
                    // so whatever HttpObserver does in its own showErrorMessage is skipped and no
                    // caller hears back.
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                    }
                });
    }

    /**
     * 获取图鉴接口
     */
    public void loadAtlasFamily(final Function1<String, Unit> callback) {
        // Empty body. The HUD comes from showAtlasFamilyLoading, and the observer uses the (view,
        // this, true) form shared by the other atlas loaders.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/atlas/getAtlasFamily";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAtlasFamilyLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showAtlasFamilyLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取图鉴下属的人物接口
     */
    public void loadFamilyPeople(String familyNo, final Function1<String, Unit> callback) {
        // familyNo is the only key. The answer lists the people under that family and goes to
        // callback.
        String[] withs = new String[]{"familyNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, familyNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/atlas/getFamilyPeople";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showFamilyPeopleLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * The HUD helpers in the atlas group are identical apart from their names; each is used by
     * exactly one method.
     */
    private void showFamilyPeopleLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取图鉴年份列表
     */
    public void loadYearList(final Function1<String, Unit> callback) {
        // Empty body, with the answer going to callback. Like the other atlas calls, it requests a
        // HUD at subscription.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/atlas/getYearList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showYearListLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showYearListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取图鉴人物详细接口
     */
    public void loadPeopleDetail(String peopleNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"peopleNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // peopleNo is the only key, passed through buildJsonStringParams.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, peopleNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/atlas/getPeopleDetail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showPeopleDetailLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showPeopleDetailLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取图鉴人物列表接口
     */
    public void loadPeopleList(final Function1<String, Unit> callback) {
        // Empty body, the same as loadYearList, but sent to the people-list path.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/atlas/getPeopleList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showPeopleListLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showPeopleListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取上次播放位置
     */
    public void loadLastPlayedPoint(String courseNo, String lessonsNo, final Consumer<String> callback) {
        // Returns before any request when courseNo or lessonsNo is null or empty
        // (TextUtils.isEmpty covers both). callback is not called in that case, so a caller cannot
        // count on a reply.
        if (TextUtils.isEmpty(courseNo) || TextUtils.isEmpty(lessonsNo)) {
            return;
        }
        String[] withs = new String[]{"courseNo", "lessonsNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo, lessonsNo);
        // This path begins with /app rather than /appv2, unlike most paths here.
        String url = UrlConfigString.getBaseUrl() + "/app/user/lessons-point/lastPlayedPoint";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            // A checked Exception from callback.accept is caught and printed here,
                            // so it does not end up in the observer.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取七夕活动内容
     */
    public void loadQixiActivity(final Function1<String, Unit> callback) {
        // Empty body with a HUD at subscription. The answer goes to callback through the (view,
        // this, true) observer.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/activity/qixi/getActivityContent";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showQixiLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showQixiLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取日历接口
     */
    public void loadCalendar(String readDate, int pageNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback, final Function1<String, Unit> errorCallback) {
        // Exactly one of three bodies is chosen. A non-empty readDate wins and is sent alone.
        // Otherwise a positive pageNo is sent alone as a number. Otherwise the body is empty.
        JSONObject jsonObject;
        if (!TextUtils.isEmpty(readDate)) {
            String[] withs = new String[]{"readDate"};
            MapParamsUtils mapParams = new MapParamsUtils();
            jsonObject = mapParams.buildJsonStringParams(withs, readDate);
        } else if (pageNo > 0) {
            String[] withs = new String[]{"pageNo"};
            MapParamsUtils mapParams = new MapParamsUtils();
            jsonObject = mapParams.buildJsonParams(withs, pageNo);
        } else {
            jsonObject = new JSONObject();
        }
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/calendarLists";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> showCalendarLoading(readDate, disposable))
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                    // errorCallback is invoked before super.onError runs, with e.getMessage(),
                    // which is null for an exception created without a message. Callers must
                    // accept a null string.
                    @Override
                    public void onError(Throwable e) {
                        if (errorCallback != null) {
                            errorCallback.invoke(e.getMessage());
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * The HUD is shown only when readDate is null or empty, that is for the paged and empty-body
     * loads, never for a single-date lookup.
     */
    private void showCalendarLoading(String readDate, Disposable disposable) throws Exception {
        if (TextUtils.isEmpty(readDate)) {
            view.showKProgressHUD();
        }
    }

    /**
     * 获取课程模块
     */
    public void loadModules(String courseNo, String stageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        // stageNo is added only when it is non-empty, so an empty stage sends just courseNo.
        if (!TextUtils.isEmpty(stageNo)) {
            params.put("stageNo", stageNo);
        }
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/modules";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The module list goes to view.showMainMessageE.
                        view.showMainMessageE(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, super.onError runs first and then view.showMainMessageE
                        // receives an empty string. The view is reached on both paths, so it must
                        // treat "" as "no data".
                        super.onError(e);
                        view.showMainMessageE("");
                    }
                });
    }

    /**
     * 获取目录
     */
    public void loadCatalogues(String moduleId, final Function1<String, Unit> callback) {
        Map<String, String> params = new HashMap<>();
        // moduleId is the only key, put in from a plain map. The answer goes to callback through
        // the (view, this, true) observer.
        params.put("moduleId", moduleId);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/module/catalogues";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取章节列表
     */
    public void loadModuleContents(String moduleId, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"moduleId"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // moduleId goes through buildJsonStringParams here, where loadCatalogues builds the same
        // key with a map. A HUD is requested through showModuleContentsLoading.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, moduleId);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/module/contents";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showModuleContentsLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showModuleContentsLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取模块阶段
     */
    public void loadModuleStages(String moduleId, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"moduleId"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Same moduleId body as loadModuleContents, sent to the stages path, with its own HUD
        // helper.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, moduleId);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/module/stages";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showModuleStagesLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showModuleStagesLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取学习计划阶段
     */
    public void loadStudyPlantStages(String courseNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"courseNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // No HUD for the study-plan stage list, unlike loadStudyPlantCatalogue and
        // loadStudyPlantContent, which request one.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/stages";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 根据阶段获取标签
     */
    public void loadStudyPlantTags(String stageNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"stageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // stageNo is the only key. The answer lists the tags of that stage and goes to callback
        // without a HUD.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, stageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/tags";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取标签下章节列表
     */
    public void loadStudyPlantCatalogue(String tagNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"tagNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // loadStudyPlantCatalogue and loadStudyPlantContent send the same tagNo body to different
        // paths, and each has its own HUD helper.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, tagNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/catalogue";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showCatalogueLoading)
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showCatalogueLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 根据标签获取章节content列表
     */
    public void loadStudyPlantContent(String tagNo, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"tagNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Same tagNo body as loadStudyPlantCatalogue, posted to the content path.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, tagNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/studyplant/content";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showStudyPlantContentLoading)
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showStudyPlantContentLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 章节搜索接口
     */
    public void searchLessons(String courseNo, String keywords, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"courseNo", "keywords"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The search is scoped by courseNo, while searchModuleLessons scopes by moduleId. Keys and
        // values are passed in matching order.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo, keywords);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/lessonSearch";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 根据搜索内容返回模块下相关章节列表
     */
    public void searchModuleLessons(String moduleId, String keywords, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"moduleId", "keywords"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // moduleId comes before keywords in both withs and the value list.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, moduleId, keywords);
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/module/lessonSearch";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 检查课程显示提示接口
     */
    public void checkCourseTips(String courseNo, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // courseNo is the only key. The answer goes straight to callback with no HUD.
        params.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/checkCourseTips";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 免费视频播放接口
     */
    public void playFreeVideo(String videoId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        // userId is sent in the body together with videoId.
        map.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/video/freeVideoPlay";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        // The override only calls super, so no caller receives the answer of the
                        // play request.
                        super.showErrorMessage(message);
                    }
                });
    }

    /**
     * 免费视频分页接口
     */
    public void loadFreeVideos(int page) {
        Map<String, Object> map = new HashMap<>();
        // page is sent as a number, and source is fixed at 2 here and in loadFreeVideosPage;
        // loadFreeVideosFirst sends 1.
        map.put("page", page);
        map.put("source", 2);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/video/freeVideoList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The page goes to view.showFreeVideos, the same view method
                        // loadFreeVideosPage uses.
                        view.showFreeVideos(message);
                    }
                });
    }

    /**
     * 获取视频播放列表
     */
    public void loadVideoPlayList(String courseNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/videoPlayList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The view call is skipped when view is null.
                        if (view != null) {
                            view.videoPlayListCallBack(message);
                        }
                    }


                });
    }

    /**
     * 验证听课号是否存在
     */
    public void verifyLessonNo(String lessonsNo, final Consumer callback) {
        // lessonsNo is appended to the query string as given, with no encoding, so it must be a
        // value that needs no escaping.
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/info/verifyLessonsNo?lessonsNo=" + lessonsNo;
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取课程支付信息
     */
    public void loadCoursePayInfo(String courseNo, String selectCourses) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        // selectCourses is added only when non-empty, so an empty selection sends courseNo alone.
        if (!TextUtils.isEmpty(selectCourses)) {
            params.put("selectCourses", selectCourses);
        }
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getCourseInfoPay";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showCoursePayInfoLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (view != null) {
                            // view.onDataResult is also fed by loadCourseSummary, and both calls
                            // skip it when view is null.
                            view.onDataResult(message);
                        }
                    }
                });
    }

    private void showCoursePayInfoLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取用户收货信息
     */
    public void loadUserReceipt(final Consumer callback) {
        // Empty body. The receipt data goes to a raw Consumer, guarded against null and
        // exceptions.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/order/getUserReceipt";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取登陆用户到店课程列表
     */
    public void queryDealerCourseRecords(String status, String pageNo, String pageSize, SmartRefreshLayout mSmart, final Consumer<String> callback) {
        String[] withs = new String[]{"status", "pageNo", "pageSize"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // status stays a string, while pageNo and pageSize are parsed with Integer.parseInt before
        // they go to buildJsonParams. ("1", "2", "10") therefore sends status "1", pageNo 2 and
        // pageSize 10; a non-numeric page value throws before any request is built.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, status, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
        String url = UrlConfigString.getBaseUrl() + "/appv2/dealer/invitation-code/queryAppDealerCourseRecordResult";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The view method runs before callback, so both receive the same message
                        // in that order.
                        view.queryAppDealerCourseRecordResult(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 领取经销商课程
     */
    public void receiveDealerCourse(String uniqueId, String receiptName, String receiptPhone, String receiptArea, String receiptAddress, final Consumer callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uniqueId", uniqueId);

        // The receipt fields are added only when receiptName is non-empty, and then all four go
        // together even if the other three are empty. With no name, only uniqueId is sent.
        if (!TextUtils.isEmpty(receiptName)) {
            map.put("receiptName", receiptName);
            map.put("receiptPhone", receiptPhone);
            map.put("receiptArea", receiptArea);
            map.put("receiptAddress", receiptAddress);
        }


        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/dealer/invitation-code/receiveDealerCourse";
        // postJsonWithAppHeaders is used instead of postJson, as in the other receive calls,
        // setUserChannel, getTeacherInfo and the order-query calls.
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 验证授权码
     */
    public void verifyAuthCode(String authCode, String phone, final Consumer callback) {
        // Both values pass through encodeQueryValue, so spaces and & in them stay inside their own
        // parameters.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/verifyAuthCode?authCode=" + encodeQueryValue(authCode) + "&phone=" + encodeQueryValue(phone);
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static String encodeQueryValue(String value) {
        try {
            // URLEncoder.encode form-encodes with UTF-8, so "a b&c" becomes "a+b%26c".
            // String.valueOf turns a null argument into the text "null", which is then sent as
            // those four letters.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback, which returns the unencoded text,
            // is not reached in practice.
            return String.valueOf(value);
        }
    }

    /**
     * 领取订单课程
     */
    public void receiveOrder(String orderNo, String receiptName, String receiptPhone, String receiptArea, String receiptAddress, final Consumer callback) {
        Map<String, Object> map = new HashMap<>();
        // All receipt fields are always sent here, unlike receiveDealerCourse, which leaves them
        // out when there is no name.
        map.put("orderNo", orderNo);
        map.put("receiptName", receiptName);
        map.put("receiptPhone", receiptPhone);
        map.put("receiptArea", receiptArea);
        map.put("receiptAddress", receiptAddress);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/receiveOrder";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 领取课程
     */
    public void receiveCourse(String orderNo, String phone, String receiptName, String receiptPhone, String receiptArea, String receiptAddress, int types, final Consumer callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("phone", phone);
        map.put("receiptName", receiptName);
        map.put("receiptPhone", receiptPhone);
        map.put("receiptArea", receiptArea);
        map.put("receiptAddress", receiptAddress);
        // types is an int and stays a JSON number in the Object map, beside the string fields.
        map.put("types", types);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/receive";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 免费视频分页列表
     */
    public void loadFreeVideosPage(int page, SmartRefreshLayout mSmart) {
        Map<String, Object> map = new HashMap<>();
        // Same body and path as loadFreeVideos. The refresh layout is handed to the observer, so a
        // pull-to-refresh screen can reuse view.showFreeVideos.
        map.put("page", page);
        map.put("source", 2);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/video/freeVideoList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this,mSmart, false) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showFreeVideos(message);
                    }
                });
    }

    /**
     * 免费视频首页列表
     */
    public void loadFreeVideosFirst(final Function1<String, Unit> callback) {
        Map<String, Object> map = new HashMap<>();
        // page is fixed at 1 and source at 1. The answer goes to callback rather than to
        // view.showFreeVideos.
        map.put("page", 1);
        map.put("source", 1);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/video/freeVideoList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }
                });
    }

    /**
     * 获取可用积分接口
     */
    public void loadMyPoint(final Function1<String, Unit> callback) {
        // Empty body, with a HUD from showMyPointLoading and the (view, this, true) observer.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/mypoint";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showMyPointLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }

                });
    }

    private void showMyPointLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取积分余额
     */
    public void loadMyBalance() {
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/mybalance";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The balance goes to view.showMainMessageA2. No HUD is requested and no
                        // callback is taken.
                        view.showMainMessageA2(message);
                    }
                });
    }

    /**
     * 用户积分明细
     */
    public void loadPointAll(int pageNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The int pageNo goes through buildJsonParams, not the string variant used for ids
        // elsewhere.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/all";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showPointAllLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }

                });
    }

    private void showPointAllLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }


    /**
     * 获取积分商城商品列表
     */
    public void loadGoodsList(int pageNo, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // int pageNo again goes through buildJsonParams. The doOnSubscribe lambda below is empty,
        // and the page goes to view.showMainMessageA.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/goods/lists";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showMainMessageA(message);
                    }
                });
    }

    /**
     * 获取积分商品详情
     */
    public void loadGoodsInfo(int id) {
        String[] withs = new String[]{"id"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The goods id is an int sent through buildJsonParams. The answer goes to
        // view.showGoodsInfo.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, id);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/goods/info";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new HttpObserver<String>(view, this, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showGoodsInfo(message);
                    }
                });
    }

    /**
     * 添加地址接口
     */
    public void addAddress(String receiptName, String receiptPhone, String receiptProvince, String receiptCity,
                           String receiptCounty, String receiptTown, String receiptAddress,
                           int isDefault, final Function1<String, Unit> callback) {
        // Eight keys pair with eight values in the same order, ending with the int isDefault. A
        // field added to one list must be added at the same position in the other.
        String[] withs = new String[]{"receiptName", "receiptPhone", "receiptProvince", "receiptCity",
                "receiptCounty", "receiptTown", "receiptAddress", "isDefault"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonParams(withs, receiptName, receiptPhone, receiptProvince, receiptCity,
                receiptCounty, receiptTown, receiptAddress, isDefault);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/add";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAddressAddLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showAddressAddLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }


    /**
     * 获取地址详情
     */
    public void loadAddressDetail(String addressId, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"addressId"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, addressId);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/detail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAddressDetailLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showAddressDetailLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }


    /**
     * 编辑地址接口
     */
    public void editAddress(String addressId, String receiptName, String receiptPhone,
                            String receiptProvince, String receiptCity, String receiptCounty,
                            String receiptTown, String receiptAddress, int isDefault,
                            final Function1<String, Unit> callback) {
        // addressId leads both the key list and the value list, giving nine pairs. It is the only
        // difference from addAddress apart from the path.
        String[] withs = new String[]{"addressId", "receiptName", "receiptPhone", "receiptProvince",
                "receiptCity", "receiptCounty", "receiptTown", "receiptAddress", "isDefault"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonParams(withs, addressId, receiptName, receiptPhone, receiptProvince, receiptCity,
                receiptCounty, receiptTown, receiptAddress, isDefault);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/edit";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAddressEditLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showAddressEditLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取最新按默认填入地址
     */
    public void loadFirstAddress(final Function1<String, Unit> callback) {
        // Empty body. The most recent address, used to pre-fill a form, goes to callback after a
        // HUD is requested.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/getFirst";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showFirstAddressLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }

                });
    }

    private void showFirstAddressLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取地址列表
     */
    public void loadAddressList(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        // Empty body with its own HUD helper. The list goes to callback.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/list";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAddressListLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }

                });
    }

    private void showAddressListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 删除地址接口
     */
    public void deleteAddress(String addressId, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"addressId"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // addressId is the only key, sent through the string variant of the builder.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, addressId);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/address/delete";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showAddressDeleteLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null)
                            callback.invoke(message);
                    }

                });
    }

    private void showAddressDeleteLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }


    /**
     * 确认收货接口
     */
    public void confirmOrder(int id) {
        String[] withs = new String[]{"id"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The int id goes through buildJsonParams. The answer goes to view.showMainMessageZ0.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, id);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/order/confirm_order";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new HttpObserver<String>(view, this, false) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.showMainMessageZ0(message);
                    }
                });
    }

    /**
     * 获取积分商城订单列表
     */
    public void loadIntegralOrders(int pageNo, int state, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "state"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // pageNo and state are both ints, in the same order as their keys. The page goes to
        // view.getIntegralOrdersCallBack.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo, state);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/trade/lists";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.getIntegralOrdersCallBack(message);
                    }
                });
    }

    /**
     * 获取我的订单
     */
    public void loadMyOrders(String pageNo, String orderStatus, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "orderStatus"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // pageNo and orderStatus stay strings because this method uses buildJsonStringParams.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, pageNo, orderStatus);
        String url = UrlConfigString.getBaseUrl() + "/appv2/order/getMyOrders";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The HUD appears only for page "1". "1".equals(pageNo) is false for null
                        // or "2", so later pages load without it.
                        if ("1".equals(pageNo)) {
                            view.showKProgressHUD();
                        }
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.getMyOrdersCallBack(message);
                    }

                });
    }

    /**
     * 获取领取记录
     */
    public void loadReceiveRecords(String pageNo, String pageSize, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Both values are parsed with Integer.parseInt, so they must be numeric strings. The page
        // goes to view.orderDouyinRecordsPageCallBack.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/records";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.orderDouyinRecordsPageCallBack(message);
                    }

                });
    }

    /**
     * 取消订单接口
     */
    public void cancelOrder(String orderNo, final Consumer callback) {
        Map<String, String> map = new HashMap<>();
        // orderNo is the only key. Cancel goes to the shop/order path, while closeOrder goes to
        // order/closeOrder; the two are not interchangeable.
        map.put("orderNo", orderNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/order/cancel";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 关闭订单接口
     */
    public void closeOrder(String orderNo, final Consumer callback) {
        Map<String, String> map = new HashMap<>();
        // Same body shape as cancelOrder, with a HUD at subscription and a guarded raw Consumer
        // for the answer.
        map.put("orderNo", orderNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/order/closeOrder";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取课程列表
     */
    public void loadCourseListNew(String courseNo, final Function1<String, Unit> callback) {
        Map<String, String> map = new HashMap<>();
        // Same courseNo body and path as loadCourseList. This version shows no HUD and returns
        // through a Function1 with the (view, this, true) observer.
        map.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCourseListNew";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    /**
     * 获取课程列表，请求时显示加载框
     */
    public void loadCourseList(String courseNo, final Consumer<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(map);
        // The path matches loadCourseListNew. This version requests a HUD and returns through a
        // Consumer using the (view, this, false, false) observer.
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getCourseListNew";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取与听课号关联课程列表
     */
    public void loadJointCourses(String courseNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"courseNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // courseNo is the only key. The observer gets the refresh layout, and a HUD is requested.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, courseNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/courseNew/getJointCourses";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showJointCoursesLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showJointCoursesLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取优惠券列表
     */
    public void loadCoupons(String aType, String courseId, String cType, SmartRefreshLayout mSmart, boolean showEmpty,
                            final Function1<String, Unit> callback) {
        Map<String, String> map = new HashMap<>();
        // aType, courseId and cType are all sent as strings.
        map.put("aType", aType);
        map.put("courseId", courseId);
        map.put("cType", cType);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/coupon/getList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showCouponsLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, showEmpty) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showCouponsLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取优惠券可用课程列表
     */
    public void loadCouponCourses(String couNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // couNo is the only key. The answer lists the courses the coupon applies to and goes to
        // callback.
        params.put("couNo", couNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/coupon/GetCourseListByCoupon";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showCouponCoursesLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    private void showCouponCoursesLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取地区号码配置
     */
    public void loadAreaCodes(final Consumer callback) {
        String url = UrlConfigString.getBaseUrl() + "/app/config/areaCode";
        // A GET with no parameters. A HUD is requested, and the area-code list goes to the guarded
        // raw Consumer.
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 绑定第三方账号
     */
    public void bindThirdParty(String unionId, int cover, final Consumer<String> callback) {
        String[] withs = new String[]{"unionId", "cover"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // unionId is a string and cover an int, in the same order as their keys.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, unionId, cover);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/info/bingThirdParty";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showBindThirdPartyLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            try {
                                callback.accept(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void showBindThirdPartyLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 用户反馈接口
     */
    public void saveFeedback(JSONObject jsonObject, final Consumer<String> callback) {
        // The body is the caller's JSONObject as given; nothing is added to it here.
        String url = UrlConfigString.getBaseUrl() + "/app/home/feedback/save";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // A HUD is requested at subscription. The answer goes to callback inside
                        // try/catch.
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            callback.accept(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取全部常见问题
     */
    public void loadAllFaq(final Consumer<String> callback) {
        String url = UrlConfigString.getBaseUrl() + "/app/home/faq/showAllfaq";
        // A GET with no parameters. The full FAQ list goes to callback through the (view, this,
        // true) observer.
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存用户年级
     */
    public void saveUserGrade(int gradeType, int grade) {
        String[] withs = new String[]{"gradeType", "grade"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // gradeType and grade are sent as ints. checkGrade calls this with the popup's selection.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, gradeType, grade);
        String url = UrlConfigString.getBaseUrl() + "/appv2/login/saveUserGrade";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The save result goes to view.showLoginStatus, with no null check on
                        // view.
                        view.showLoginStatus(message);
                    }
                });
    }

    /**
     * 获取暑期用户排行
     */
    public void loadSummerRank(String type, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // type is the only key and is sent as a string.
        params.put("type", type);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/getSummerUserRank";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSummerRankLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showSummerRankLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取暑假活动首页数据 (showType, courseType, dates, courseList)
     */
    public void getSummerHolidayData(SmartRefreshLayout mSmart, String cateType, String cateNo, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cateType", cateType);
        params.put("cateNo", cateNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/getSummerInfo";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSummerRankLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 选择暑假活动级别 (courseType 1 低年级, 2 高年级)
     */
    public void changeSummerHolidayLevel(String courseType, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // courseType is sent as the string passed in, with no check on its value.
        params.put("courseType", courseType);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/choseCourseType";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSummerRankLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 更换暑假活动教材: courseNo chosen for the plate, at the current courseType
     */
    public void changeSummerHolidayBook(String courseNo, String plate, String courseType, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Three string keys, with plate deciding which slot the chosen course goes into.
        params.put("courseNo", courseNo);
        params.put("plate", plate);
        params.put("courseType", courseType);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/changeCourse";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSummerRankLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取暑假活动某日 (yyyy-MM-dd) 学习的课程
     */
    public void getSummerDayCourses(String date, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The date is sent under the key "times", not "date". No HUD is requested for this lookup.
        params.put("times", date);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/getDayCourseList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取暑假活动打卡日历 (startTime..endTime, yyyy-MM-dd)
     */
    public void getSummerCalendar(String startTime, String endTime, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The two range ends are sent as strings, unchanged.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/summer/getSummerTimeLine";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showSummerRankLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 完成任务，不带课程与海报
     */
    public void completeTaskDefault(int task, final Function1<String, Unit> callback) {
        // Fills in an empty courseNo and posterId 0L, so the body still carries all three keys.
        completeTask(task, "", 0L, callback);
    }

    /**
     * 完成任务接口
     */
    public void completeTask(int task, String courseNo, long posterId, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"task", "courseNo", "posterId"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // task and posterId stay numbers and courseNo a string. completeTaskDefault(5, cb), for
        // example, sends task 5, courseNo "" and posterId 0.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, task, courseNo, posterId);
        String url = UrlConfigString.getBaseUrl() + "/appv2/task/complete";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showTaskCompleteLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showTaskCompleteLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取签到状态
     */
    public void loadSignInStatus(final Function1<String, Unit> callback) {
        // Empty body and no HUD, unlike homeSignIn.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/issignin";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        // Reports through showErrorAndFinish(message, false) rather than
                        // showErrorMessage, as homeSignIn and loadStudyDuration also do.
                        super.showErrorAndFinish(message, false);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    /**
     * 首页签到
     */
    public void homeSignIn(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/homesignin";
        // Empty body, with a HUD at subscription.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showHomeSignInLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorAndFinish(message, false);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After super.onError, callback is invoked with null. A callback passed
                        // here must accept a null string as the sign that the call failed.
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(null);
                        }
                    }
                });
    }

    private void showHomeSignInLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取学习时长
     */
    public void loadStudyDuration(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        // Empty body, no HUD. Like loadSignInStatus, it reports through showErrorAndFinish before
        // invoking callback.
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/studyduration";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorAndFinish(message, false);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取签到日历
     */
    public void loadDaySignIn(int pageNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The int pageNo goes through buildJsonParams, and the observer gets the refresh layout.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/shop/point/daysignin";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showDaySignInLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showDaySignInLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 设置用户优惠券
     */
    public void setUserCoupon() {
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/coupon/SetUserCoupon";
        // Both handlers are empty on purpose. In RxJava 2, subscribing without an error handler
        // sends a failure to RxJavaPlugins as OnErrorNotImplementedException, which by default is
        // rethrown; with the empty error consumer, failures are dropped.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(response -> {

                }, throwable -> {

                });
    }

    /**
     * 微信登录：用授权码换取access_token，再获取用户信息
     */
    public void fetchWeChatUser(SendAuth.Resp resp, final Consumer<String> callback) {
        // Two chained requests. The code in resp is exchanged for access_token and openid, which
        // are then posted to the userinfo endpoint. If the first body lacks either field,
        // getString throws, and the outer catch logs it and passes that first body to callback.
        OkGo.<String>d("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + resp.code + "&grant_type=authorization_code").execute(new StringCallback() {
            // The first step's handler. Any exception from parsing or from building the second
            // request lands in the catch below.
            @Override
            public void c(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.a());
                    ((PostRequest) ((PostRequest) OkGo.r("https://api.weixin.qq.com/sns/userinfo")
                            .params("access_token", object.getString("access_token"), new boolean[0]))
                            .params("openid", object.getString("openid"), new boolean[0]))
                            .execute(new StringCallback() {
                        @Override
                        public void c(Response<String> userResponse) {
                            // The string from userResponse.a() is passed to callback without being
                            // parsed. If this inner handler is never reached, callback is never
                            // called.
                            final String result = userResponse.a();
                            if (callback != null) {
                                try {
                                    // Consumer.accept may throw a checked Exception, so the call
                                    // is wrapped; an exception from the callback is printed and
                                    // does not escape into OkGo's callback.
                                    callback.accept(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        try {
                            // The fallback hands callback the first request's raw string, so the
                            // callback sees either userinfo text or that first answer and must
                            // handle both.
                            callback.accept(response.a());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

        });
    }

    /**
     * 设置用户渠道
     */
    public void setUserChannel(String memerInfo) {
        Map<String, String> map = new HashMap<>();
        // The body key is "memerInfo" as spelled.
        map.put("memerInfo", memerInfo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/setUserChannel";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        // The override only calls super, so no caller receives the answer of the
                        // channel update.
                        super.showErrorMessage(message);
                    }

                });
    }

    /**
     * 获取老师信息
     */
    public void getTeacherInfo(String memerInfo, int types, final Consumer callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memerInfo", memerInfo);
        // memerInfo is a string and types an int, kept as a number in the Object map.
        map.put("types", types);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/getTeacherInfo";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 获取老师主页信息 (teacherNo); the response goes to view.onDataLoaded.
     */
    public void loadTeacherInfo(String teacherNo) {
        HashMap<String, String> params = new HashMap<>();
        // teacherNo is the only key. The answer goes to view.onDataLoaded only when view is
        // non-null.
        params.put("teacherNo", teacherNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/teacher/getTeacherDetail";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (view != null) {
                            view.onDataLoaded(message);
                        }
                    }
                });
    }

    /**
     * 获取课节分享信息 (sharedLinks, title, description)
     */
    public void getShareInfo(String courseNo, String lessonsNo, final Consumer<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // courseNo and lessonsNo are both sent as strings. The share data goes to callback
        // unparsed.
        params.put("courseNo", courseNo);
        params.put("lessonsNo", lessonsNo);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/share/getShareInfo";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取课程价格 (pricingType, price, linePrice, isHasCoupon, couponPrice)
     */
    public void loadCoursePrice(String courseNo, final Function1<String, Unit> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(params);
        // Same path as loadCoursePayInfo, but selectCourses is never sent, no HUD is requested,
        // and the answer goes to callback instead of view.onDataResult.
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getCourseInfoPay";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取课程简介; the response goes to view.onDataResult.
     */
    public void loadCourseSummary(String courseNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);
        JSONObject jsonObject = new JSONObject(params);
        // courseNo is the only key. The observer uses the (view, this, false, false) form, and the
        // answer goes to view.onDataResult.
        String url = UrlConfigString.getBaseUrl() + "/appv2/course/getCourseSummary";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (view != null) {
                            view.onDataResult(message);
                        }
                    }
                });
    }

    /**
     * 上报课节文件的 COS 请求 (fileCosKey and the played address), when the server's cosRequestSwitch is on.
     */
    public void uploadCosRequest(String cosKey, String path, final Consumer callback) {
        HashMap<String, String> params = new HashMap<>();
        // cosKey and path are both sent as strings. The answer goes to a guarded raw Consumer.
        params.put("cosKey", cosKey);
        params.put("path", path);
        JSONObject jsonObject = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl() + "/appv2/cos/addCosRequest";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除听课历史记录
     */
    public void deleteCourseHistory(List<String> data, final Consumer callback) {
        // An empty list returns without a request and without calling callback. data itself must
        // not be null, since size() is called on it.
        if (data.size() == 0) {
            return;
        }
        String result = null;
        // Each id is put into the JSON array in list order, so the list [c1, c2] is posted as
        // ["c1","c2"] through RxUtils.postJsonArray rather than ServerApi.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            String item = data.get(i);
            jsonArray.put(item);
            if (result != null) {
                result = result + "," + item;
            } else {
                result = item;
            }
        }
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/course/history/del";

        // This is the only request in the class whose body is an array rather than an object. It
        // still goes through the same main-thread transformer and HttpObserver.
        RxUtils.postJsonArray(url, String.class, jsonArray)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * 增加听课历史记录
     */
    public void addCourseHistory(String courseNo, final Consumer callback) {
        // courseNo is appended to the query string as given, so it must be a value that needs no
        // escaping.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/course/history/add?courseNo=" + courseNo;
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 获取课程上次学习的课节 (data.historyLessonsNo)
     */
    public void getHistoryLessonsNo(String courseNo, final Consumer<String> callback) {
        // A GET with courseNo in the query and no HUD, using the (view, this, false, false)
        // observer. The answer goes to callback unparsed.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/course/history/getHistoryLessonsNo?courseNo=" + courseNo;
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 记录临时听课号
     */
    public void insertTempLessonsNo(String courseNo, String lessonsNo, final Consumer callback) {
        // courseNo and lessonsNo go into the query string as given, joined with &.
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/course/insertTempLessonsNo?courseNo=" + courseNo + "&lessonsNo=" + lessonsNo;
        ServerApi.get(String.class, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取听课历史记录
     */
    public void loadCourseHistory(SmartRefreshLayout mSmart, String type, final Function1<String, Unit> callback) {
        // A null or empty type returns before any request, and callback is not called.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String[] withs = new String[]{"type"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, type);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/courseHistory";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showCourseHistoryLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // callback is invoked without a null check here, unlike the other
                        // Function1 callbacks, so a caller must pass one.
                        callback.invoke(message);
                    }

                });
    }

    private void showCourseHistoryLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取课程成员列表
     */
    public void loadMemberList(@Nullable SmartRefreshLayout mSmart, String pageNo, String subCateNo, final Function1<String, Unit> callback) {
        // mSmart is annotated @Nullable and passed to the observer as is. subCateNo and pageNo are
        // both sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("subCateNo", subCateNo);
        map.put("pageNo", pageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/getMemberList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showMemberListLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });

    }

    private void showMemberListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 查询分享用户
     */
    public void loadShareUsers(int pageNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The int pageNo goes through buildJsonParams. The observer gets the refresh layout, and a
        // HUD is requested.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/appv2/share/getShareUserList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showShareUsersLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });

    }

    private void showShareUsersLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取分享海报地址
     */
    public void loadPlaybill(String businessNo, int source, int businessType, final Function1<String, Unit> callback) {
        String[] withs;
        JSONObject jsonObject;
        MapParamsUtils mapParams = new MapParamsUtils();
        // source 1 sends only {"source":1}. Any other source sends all three fields; for example,
        // businessNo "B7", source 2 and businessType 3 give three keys, with businessNo first.
        if (source == 1) {
            withs = new String[]{"source"};
            jsonObject = mapParams.buildJsonParams(withs, source);
        } else {
            withs = new String[]{"businessNo", "source", "businessType"};
            jsonObject = mapParams.buildJsonParams(withs, businessNo, source, businessType);
        }
        String url = UrlConfigString.getBaseUrl() + "/appv2/share/getPlaybill";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showPlaybillLoading)
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showPlaybillLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 获取消息数量
     */
    public void loadMessageCount(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        // This path begins with /notice/message, not /appv2, as do the other message calls below.
        String url = UrlConfigString.getBaseUrl() + "/notice/message/getMessageCount";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {

                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }
                });
    }

    /**
     * 获取消息列表
     */
    public void loadMessageList(int pageNo, SmartRefreshLayout mSmart, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"pageNo"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The int pageNo goes through buildJsonParams. The observer gets the refresh layout and
        // true.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, pageNo);
        String url = UrlConfigString.getBaseUrl() + "/notice/message/getMessageLists";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showMessageListLoading)
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });

    }

    private void showMessageListLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 删除信息
     */
    public void deleteMessage(String id, final Function1<String, Unit> callback) {
        String[] withs = new String[]{"id"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Built directly with OkGo, with no tag and with caching off through CacheMode.NO_CACHE.
        // It skips ServerApi and the Rx chain.
        String url = UrlConfigString.getBaseUrl() + "/notice/message/delMessage";

        ((PostRequest) ((PostRequest) OkGo.r(url)
                .upJson(mapParams.buildJsonStringParams(withs, id)))
                .cacheMode(CacheMode.NO_CACHE))
                .execute(new StringCallback() {
                    @Override
                    public void c(Response<String> response) {
                        // The c override hands callback the string from response.a(), while the b
                        // override hands it null, so a caller can tell the two apart by null.
                        if (callback != null)
                            callback.invoke(response.a());
                    }

                    @Override
                    public void b(Response<String> response) {
                        if (callback != null)
                            callback.invoke(null);
                    }
                });

    }

    /**
     * 批量读取信息
     */
    public void readAllMessages(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        // Empty body. A HUD is requested through showReadAllLoading, and the answer goes to
        // callback.
        String url = UrlConfigString.getBaseUrl() + "/notice/message/readBatchMessage";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showReadAllLoading)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                });
    }

    private void showReadAllLoading(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    /**
     * 设置消息已读
     */
    public void readMessage(String id) {
        String[] withs = new String[]{"id"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // The id is sent with the string builder. Both subscribe handlers are empty, so the result
        // is ignored and a failure is not raised as an RxJava error.
        JSONObject jsonObject = mapParams.buildJsonStringParams(withs, id);
        String url = UrlConfigString.getBaseUrl() + "/notice/message/readMessage";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(response -> {

                }, throwable -> {

                });
    }

    /**
     * 获取推荐课程
     */
    public void loadRecommendCourses(final Function1<String, Unit> callback) {
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl() + "/appv2/home/recommendCourse";
        // getWithJson is used here instead of postJson, with an empty body.
        ServerApi.getWithJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        if (callback != null) {
                            callback.invoke(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This onError override only calls super, so it changes nothing compared
                        // with leaving it out.
                        super.onError(e);
                    }
                });
    }

    /**
     * 检查应用版本：非强制更新每个版本只提示一次，强制更新在版本不一致时总会提示
     */
    public void checkAppVersion() {
        checkVersion(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                try {
                    // A result that does not parse to an object is skipped without a prompt.
                    JSONObject object = JsonUtils.parseObject(s);
                    if (object != null) {
                        // getString throws JSONException when "appAndroidVersion", "iosUpdFlag" or
                        // any later key is missing. The catch below then prints it and no prompt
                        // is shown.
                        String version = object.getString("appAndroidVersion");
                        // An "iosUpdFlag" of "0" selects the optional update. Any other value
                        // selects the forced update.
                        if (TextUtils.equals(object.getString("iosUpdFlag"), "0")) {
                            // The optional prompt needs the installed version to differ from the
                            // server's and the stored "appAndroidVersion" to differ too. Example:
                            // installed 2.1.0 and server 2.2.0: the first check shows the prompt
                            // and stores 2.2.0, and later checks stay silent.
                            if (!TextUtils.equals(AppUtils.getAppVersionName(), version)
                                    && !TextUtils.equals(SPUtils.getInstance().getString("appAndroidVersion"), version)) {
                                String downloadUrl = object.getString("appAndroidDownloadUrl");
                                String remark = object.getString("remark");
                                // The version is stored before the prompt is shown, so even a
                                // dismissed prompt does not return for the same version.
                                SPUtils.getInstance().put("appAndroidVersion", version);
                                // fragment.getActivity() is cast to BaseActivity. A null activity
                                // or one of another type goes on to showUpdateTip or throws
                                // ClassCastException, which the catch below prints.
                                model.showUpdateTip((BaseActivity) fragment.getActivity(), downloadUrl, remark, version,
                                        false);
                            }
                        } else if (!TextUtils.equals(AppUtils.getAppVersionName(), version)) {
                            String downloadUrl = object.getString("appAndroidDownloadUrl");
                            String remark = object.getString("remark");
                            // The version is stored here too, so a later switch of the flag to "0"
                            // for the same version does not prompt again.
                            SPUtils.getInstance().put("appAndroidVersion", version);
                            model.showUpdateTip((BaseActivity) fragment.getActivity(), downloadUrl, remark, version,
                                    true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载网页文本，优先读取本地缓存文件，没有时从网络获取并写入缓存
     */
    public void loadWebViewText(String url, String cacheKey, final Consumer<String> callback) {
        if (cacheKey == null) {
            // Without a cacheKey, the URL minus every "/" becomes the key, so a path such as a/b/c
            // becomes abc.
            cacheKey = url.replaceAll("/", "");
        }
        // The key is joined to the files directory with no separator, so a files path ending in
        // files plus key abc gives a directory name ending in filesabc. The same string is used to
        // read, create and write the cache.
        final String cacheDir = this.fragment.getContext().getFilesDir().getAbsolutePath() + cacheKey;
        // The cache is read only when the view is still attached and the cache file exists.
        if (view != null && new File(cacheDir, this.webViewTextFile).isFile()) {
            String cached = FileIOUtils.readFile2String(new File(cacheDir, this.webViewTextFile));
            // Empty cached text does not count as a hit and falls through to the network request.
            if (!TextUtils.isEmpty(cached)) {
                try {
                    // When a callback is given it gets the text; otherwise view.showMainMessageQ
                    // does. Exactly one of them receives it.
                    if (callback != null) {
                        callback.accept(cached);
                    } else {
                        view.showMainMessageQ(cached);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A cache hit returns here, so the network is not asked and the cached copy is
                // never refreshed by this call.
                return;
            }
        }
        ((GetRequest) OkGo.d(url).cacheKey(cacheKey)).execute(new StringCallback() {
            // Writes the string from response.a() into webViewTextFile under the given directory,
            // replacing what was there.
            private void writeCache(String dir, Response<String> response) {
                FileIOUtils.writeFileFromString(new File(dir, webViewTextFile), response.a());
            }

            @Override
            public void b(Response<String> response) {
                super.b(response);
            }

            @Override
            public void c(Response<String> response) {
                try {
                    // Nothing is delivered or cached once view is null, even if a callback was
                    // given.
                    if (view != null) {
                        if (callback != null) {
                            callback.accept(response.a());
                        } else {
                            view.showMainMessageQ(response.a());
                        }
                        // The directory is created on the calling thread before the writer thread
                        // starts, so it exists by the time writeCache runs.
                        if (!new File(cacheDir).exists()) {
                            new File(cacheDir).mkdirs();
                        }
                        // The file write runs on a new plain Thread, so the callback or view gets
                        // the text without waiting for disk I/O.
                        new Thread(() -> writeCache(cacheDir, response)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void g(Response<String> response) {
                // After super.g, the string from response.a() goes to view.showMainMessageQ when
                // the view is attached. This path does not write to the cache file.
                super.g(response);
                if (view != null) {
                    view.showMainMessageQ(response.a());
                }
            }
        });
    }

    /**
     * 抖音店铺订单列表 (one page); the page goes to view.orderDouyinPageCallBack.
     */
    public void getDouYinOrderList(String pageNo, String pageSize, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // pageNo and pageSize are parsed to int, so both must be numeric strings.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/douyinOrders";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        // The page goes to view.orderDouyinPageCallBack, the same view method
                        // getWeXinOrderList uses.
                        view.orderDouyinPageCallBack(message);
                    }
                });
    }

    /**
     * 微信小店订单列表 (one page); the page goes to view.orderDouyinPageCallBack.
     */
    public void getWeXinOrderList(String pageNo, String pageSize, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // Same body and parsing as getDouYinOrderList; only the path differs.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/wxShopOrders";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.orderDouyinPageCallBack(message);
                    }
                });
    }

    /**
     * 查询抖音店铺订单 (shop account, date range, order key); callback gets the account the order belongs to
     * (data.account), or "" when the answer has none.
     */
    public void submitDouYinOrderParams(String iAccountId, String iPageSize, String dtStartDate, String dtEndDate, String sKey, String type, final Consumer<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // All six values are strings in an Object map, so they are sent as JSON strings, iPageSize
        // included.
        map.put("iAccountId", iAccountId);
        map.put("iPageSize", iPageSize);
        map.put("dtStartDate", dtStartDate);
        map.put("dtEndDate", dtEndDate);
        map.put("sKey", sKey);
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/queryDouyinOrder";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            // JsonUtils.getDataObject reads the data part of the answer. optString
                            // returns "" when "account" is missing, so the callback gets "" both
                            // when data is missing and when it lacks the key.
                            JSONObject data = JsonUtils.getDataObject(message);
                            if (callback != null) {
                                callback.accept(data != null ? data.optString("account") : "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询微信小店订单 (shop account, date range, order key); callback gets the account the order belongs to
     * (data.account), or "" when the answer has none.
     */
    public void submitWeXinOrderParams(String iAccountId, String iPageSize, String dtStartDate, String dtEndDate, String sKey, String type, final Consumer<String> callback) {
        Map<String, Object> map = new HashMap<>();
        // Same six string fields as submitDouYinOrderParams, sent to the queryWxShopOrder path.
        map.put("iAccountId", iAccountId);
        map.put("iPageSize", iPageSize);
        map.put("dtStartDate", dtStartDate);
        map.put("dtEndDate", dtEndDate);
        map.put("sKey", sKey);
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/receive/queryWxShopOrder";
        ServerApi.postJsonWithAppHeaders(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            // The account lookup and its "" fallback match submitDouYinOrderParams
                            // line for line.
                            JSONObject data = JsonUtils.getDataObject(message);
                            if (callback != null) {
                                callback.accept(data != null ? data.optString("account") : "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 推广课程列表 (one page); the page goes to view.onListLoaded.
     */
    public void getPromoteList(String pageNo, String pageSize, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // pageNo and pageSize are parsed to int, and the page goes to view.onListLoaded.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
        String url = UrlConfigString.getBaseUrl() + "/appv2/promote/getPromoteList";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.onListLoaded(message);
                    }
                });
    }

    /**
     * 推广记录 (one page, status "" all / "0" unclaimed / "1" claimed); the page goes to view.onListLoaded.
     */
    public void getPromoteRecords(String pageNo, String pageSize, String status, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize", "status"};
        MapParamsUtils mapParams = new MapParamsUtils();
        // status stays a string after the two parsed ints, so "" sends an empty status rather than
        // leaving the key out.
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize), status);
        String url = UrlConfigString.getBaseUrl() + "/appv2/promote/getPromoteRecords";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.onListLoaded(message);
                    }
                });
    }

    /**
     * 推广记录列表 (the records page: one page, status "" all / "0" unclaimed / "1" claimed); the page goes to
     * view.onDataLoaded.
     */
    public void getPromoteRecordList(String pageNo, String pageSize, String status, SmartRefreshLayout mSmart) {
        String[] withs = new String[]{"pageNo", "pageSize", "status"};
        MapParamsUtils mapParams = new MapParamsUtils();
        JSONObject jsonObject = mapParams.buildJsonParams(withs, Integer.parseInt(pageNo), Integer.parseInt(pageSize), status);
        // Same path and body as getPromoteRecords. The only difference is that the page goes to
        // view.onDataLoaded instead of view.onListLoaded.
        String url = UrlConfigString.getBaseUrl() + "/appv2/promote/getPromoteRecords";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, mSmart, true) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        view.onDataLoaded(message);
                    }
                });
    }

    /**
     * 获取推广链接 (promote item id); callback gets the answer (data.sharedLinks).
     */
    public void getSharedLinks(String id, final Consumer<String> callback) {
        Map<String, String> map = new HashMap<>();
        // id is the only key. A HUD is requested, and the answer goes to callback.
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/promote/getSharedLinks";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改推广记录 (promote channel order number and/or note of one record; an empty value leaves that field
     * unchanged); callback gets the answer.
     */
    public void updatePromoteRecord(String orderNo, String thirdpartyNo, String thirdpartyText, final Consumer<String> callback) {
        Map<String, String> map = new HashMap<>();
        // orderNo is always sent; each of the other two fields is added only when non-empty.
        // Example: thirdpartyNo "" with thirdpartyText "note" sends orderNo and thirdpartyText
        // only.
        map.put("orderNo", orderNo);
        if (!TextUtils.isEmpty(thirdpartyNo)) {
            map.put("thirdpartyNo", thirdpartyNo);
        }
        if (!TextUtils.isEmpty(thirdpartyText)) {
            map.put("thirdpartyText", thirdpartyText);
        }
        JSONObject jsonObject = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl() + "/appv2/promote/updatePromoteRecord";
        // No HUD is requested for the update. The answer goes to callback inside try/catch.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String message) {
                        super.showErrorMessage(message);
                        try {
                            if (callback != null) {
                                callback.accept(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
