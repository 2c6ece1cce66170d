/*
 * Shared network actions for fragment-based presenters: config, dictionary, user info, province
 * and city lookup, image upload, version check, multi-device login, and APK download with install.
 * Each request joins UrlConfigString.getBaseUrl() with a path, goes through ServerApi, is composed
 * with TransformerUtils.ioToMainTransformer(), and is subscribed with an HttpObserver whose
 * showErrorMessage override calls super and then forwards the string to a caller Consumer or a
 * view callback. The inherited view must be attached before calls that use it unchecked, and
 * detachView nulls it, so some callbacks test it first.
 */
package com.dy.common.base.presenter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.blankj.utilcode.util.AppUtils;
import com.dy.common.R;
import com.dy.common.base.AbstractContract;
import com.dy.common.base.http.HttpObserver;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public  abstract class AbstractPresenter<T extends AbstractContract.View>  extends RxPresenter<T> implements AbstractContract.Presenter{

    /**
     * downloadApk dereferences fragment.getContext() directly, so the fragment must be non-null
     * and attached when it runs; multiDeviceLogin also hands it to MapParamsUtils.
     */
    public BaseMainFragment fragment;

    public AbstractPresenter(BaseMainFragment fragment){
        this.fragment =fragment;
    }

    /**
     * Posts an empty JSON object to /appv2/config/config and passes the string delivered to
     * showErrorMessage to view.saveAppConfig.
     */
    public void fetchConfig(){
        JSONObject jsonParams = new JSONObject();
        String mBaseUrl = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class,jsonParams ,mBaseUrl+"/appv2/config/config")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Left empty, so this request shows no progress HUD, unlike the lookup, upload
                    // and version calls.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // The response can arrive after detachView has set view to null, so the
                        // config is saved only while a view is attached.
                        if(null!=view){
                            view.saveAppConfig(msg);
                        }
                    }
                });
    }


    /**
     * GETs /appv2/config/dictionary; each string delivered to showErrorMessage is first shown
     * through view.showMessage, then passed to consumer if one was given.
     */
    public void fetchDictionary(Consumer consumer){

        String mBaseUrl = UrlConfigString.getBaseUrl();
        ServerApi.get(String.class ,mBaseUrl+"/appv2/config/dictionary")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        view.showMessage(msg);
                        // Consumer.accept declares Exception, so failures inside the caller's
                        // consumer are caught and printed here instead of reaching the observer.
                        try {
                            if(consumer!=null){
                                consumer. accept(msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下载升级包
     */
    public void  downloadApk(String downLoadUrl,String fileName) throws Exception{

        // Builds a BAR_DETERMINATE KProgressHUD carrying a NumberProgressBar on the fragment's
        // Activity, executes a GetRequest for downLoadUrl tagged with this presenter through a
        // FileCallback for fileName, and moves the bar as progress arrives.
        NumberProgressBar progressBar = new NumberProgressBar(fragment.getContext());

        // The AtomicReference gives the anonymous callback an effectively final holder for the
        // HUD; it is set once here, and the later callbacks null-check what get() returns.
        AtomicReference<KProgressHUD> hudRef = new AtomicReference<KProgressHUD>(KProgressHUD.h(fragment.getActivity())
                .p(KProgressHUD.Style.BAR_DETERMINATE)
                .o("下载中,请稍候")
                .k(2).m(progressBar).l(false)
                .n(0.5f));

        progressBar.setReachedBarColor(fragment.getContext().getResources().getColor(R.color.n));
        progressBar.setProgressTextColor(fragment.getContext().getResources().getColor(R.color.n));

        // The bar runs from 0 to 1000, so the progress fraction maps to tenths of a percent in the
        // progress callback.
        progressBar.setMax(1000);

        ((GetRequest) OkGo.d(downLoadUrl).tag(this))
                .execute(new FileCallback(fileName) {
                    @Override
                    public void b(Response<File> response) {
                        super.b(response);
                    }

                    @Override
                    public void c(Response<File> response) {
                        // Hands response.a() to AppUtils.installApp, which starts the package
                        // install for the APK.
                        AppUtils.installApp(response.a());
                    }

                    @Override
                    public void d(Request<File, ? extends Request> request) {
                        super.d(request);
                        KProgressHUD kProgressHUD = hudRef.get();
                        // Sets the same downloading text again that the HUD was built with.
                        if (kProgressHUD != null) {
                            kProgressHUD.q();
                            kProgressHUD.o("下载中,请稍候");
                        }

                    }

                    @Override
                    public void e(Progress progress) {
                        super.e(progress);

                        KProgressHUD kProgressHUD = hudRef.get();
                        if (kProgressHUD != null) {
                            // Scales the fraction to the 0..1000 bar: fraction 0.25 gives
                            // setProgress(250), and 0.9995 truncates to 999; the text stays
                            // constant because the format string has no arguments.
                            progressBar.setProgress((int)(progress.fraction * 1000));
                            kProgressHUD.o(String.format("正在下载,请稍候"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        KProgressHUD kProgressHUD =  hudRef.get();
                        if(kProgressHUD!=null){
                            kProgressHUD.i();
                        }
                    }
                });
    }




    /**
     * 根据地址code查询所有的城市
     * @param consumer
     */
    public void  getAllCityByCode(String code, Consumer consumer){

        // Queries the cities for a region code; requestType is "GET", so params1 is null, the JSON
        // branch is skipped and jsonParams stays null, leaving code to travel in the query string.
        String requestType ="GET";

        JSONObject jsonParams =null;

        String urlType ="2";
        String methodName ="";
        String[] params1 =  "POST".equals(requestType)? new String[]{"code"} :null;
        if (!"GET".equals(requestType)){
            jsonParams  =new  MapParamsUtils().buildJsonStringParams(params1,code);
        }

        if("2".equals(urlType)){
            // urlType "2" selects the /appv2 path: code "110000" gives mBaseUrl +
            // "/appv2/user/info/getAllCityByCode?code=110000".
            methodName ="/appv2/user/info/getAllCityByCode?code="+code;
        }

        String mBaseUrl = UrlConfigString.getBaseUrl();

        ServerApi.getWithJson(String.class,jsonParams ,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the HUD on subscription; view is not null-checked here, so it must
                        // be attached before calling.
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        try {
                            // A null consumer means the result is dropped after super handles it.
                            if(consumer!=null){
                                consumer. accept(msg);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                });

    }

    /**
     * 查询所有省份
     * @param consumer
     */
    public void getAllProvince(Consumer consumer){

        // Loads every province from /appv2/user/info/showAllProvince; with requestType "GET" no
        // JSON body is built, so getWithJson receives null params.
        String requestType ="GET";

        JSONObject jsonParams =null;

        String urlType ="2";
        String methodName ="";
        String[] params1 =  "POST".equals(requestType)? new String[]{} :null;
        if (!"GET".equals(requestType)){
            jsonParams  =new  MapParamsUtils().buildJsonParams(params1);
        }

        if("2".equals(urlType)){
            methodName ="/appv2/user/info/showAllProvince";
        }


        String mBaseUrl = UrlConfigString.getBaseUrl();
        ServerApi.getWithJson(String.class,jsonParams ,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        try {
                            if(consumer!=null){
                                consumer. accept(msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }





    /**
     * Downloads url to the file name dywAndroid.apk through downloadApk; anything it throws, such
     * as a NullPointerException when the fragment has no Context, is printed and not propagated.
     */
    public void updateApp(String url) {
        try {
            downloadApk(url,"dywAndroid.apk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传单张图片
     */
    public void uploadImage(File file, Consumer consumer) {

        // Uploads one image as multipart to /app/files/upload/images; requestType "POST" makes
        // params1 {"uploadFile"}, so buildMapParams receives that key and a one-element File
        // array.
        String requestType ="POST";

        Map params =null;

        String methodName ="/app/files/upload/images";

        String mBaseUrl = UrlConfigString.getBaseUrl();

        String urlType ="1";

        String[] params1 =  "POST".equals(requestType)? new String[]{"uploadFile"} :null;
        if (!"GET".equals(requestType)){
            params  =new  MapParamsUtils().buildMapParams(params1,new File[]{file});
        }

        if("1".equals(urlType)){
            methodName ="/app/files/upload/images";
        }


        ServerApi.postMultipart(String.class,params,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(null,this){
                    // This observer is built with a null view instead of the presenter's view, the
                    // only difference from uploadImages; the HUD is still shown through view in
                    // doOnSubscribe.
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);

                        try {
                            if(consumer!=null){
                                consumer. accept(msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });

    }


    /**
     * 检查升级
     * @param consumer
     */
    public void  checkVersion(Consumer consumer){

        // GETs /app/config/updVersion with null params, since requestType "GET" skips the JSON
        // branch; urlType "1" reassigns the same path.
        String requestType ="GET";

        JSONObject params =null;
        String urlType ="1";
        String methodName ="/app/config/updVersion";

        String mBaseUrl = UrlConfigString.getBaseUrl();

        String[] params1 =  "POST".equals(requestType)? new String[]{} :null;
        if (!"GET".equals(requestType)){
            params  =new  MapParamsUtils().buildJsonParams(params1);
        }

        if("1".equals(urlType)){
            methodName ="/app/config/updVersion";
        }


        ServerApi.getWithJson(String.class,params,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view,this){
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);

                        // Here the null check wraps the try, so a missing consumer skips the call
                        // entirely.
                        if(consumer!=null){
                            try {
                                consumer. accept(msg);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                });
    }



    /**
     * 上传图片
     */
    public void uploadImages(File file,Consumer consumer) {
        // Same request as uploadImage, except that the HttpObserver receives the presenter's view.
        String requestType ="POST";

        Map params =null;

        String mBaseUrl = UrlConfigString.getBaseUrl();

        String urlType ="1";
        String methodName ="/app/files/upload/images";

        String[] params1 =  "POST".equals(requestType)? new String[]{"uploadFile"} :null;
        if (!"GET".equals(requestType)){
            params  =new  MapParamsUtils().buildMapParams(params1,new File[]{file});
        }

        if("1".equals(urlType)){
            methodName ="/app/files/upload/images";
        }


        ServerApi.postMultipart(String.class,params,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view,this){
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);

                        try {
                            if(consumer!=null){
                                consumer. accept(msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });

    }



    /**
     * Posts eleven login fields, including channel and device data, to
     * /appv2/login/appMultiDeviceLogin; on success the response value goes to consumer, and on
     * failure only the empty view is hidden.
     */
    public void  multiDeviceLogin(Activity activity,String aliyuncsToken,
                                  String authCode,String avatarUrl,
                                  String nickName,String type,
                                  String unionId,String userName,Consumer<String>  consumer){
        String requestType ="POST";

        JSONObject params =null;

        String mBaseUrl = UrlConfigString.getBaseUrl();

        String methodName ="";

        // A null or empty avatarUrl is replaced by a fixed default image address, sent under the
        // key imageUrl.
        String avatar = TextUtils.isEmpty(avatarUrl)?"https://cdn.example//admin/user/default.png":avatarUrl;
        // channelSource stays "default_channel" when the package manager or package name is
        // missing, or when the lookup throws NameNotFoundException.
        String channelSource = "default_channel";
        PackageManager pm = activity.getPackageManager();

        if (activity.getPackageManager() != null && activity.getPackageName() != null) {
            try {
                // Reads the "app_channel" meta-data entry of this application; Bundle.getString
                // yields null when that entry is absent.
                Bundle bundle = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
                channelSource= bundle.getString("app_channel");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                channelSource=  "default_channel";
            }

        }else {
            channelSource=  "default_channel";
        }

        // The values passed to buildJsonParams below follow this key order: imageUrl carries
        // avatar, source carries 1, and deviceType carries the device name.
        String[] params1 =  requestType.equals("POST")? new String[]{"aliyuncsToken",
                "authCode",
                "imageUrl",
                "nickName",
                "type",
                "unionId",
                "userName",
                "source",
                "channelSource",
                "deviceType",
                "deviceId"} :null;

        String deviceId;
        // Reads the system setting stored under the ANDROID_ID name; if that call throws,
        // UMConfigure.getUmengZID supplies the identifier instead.
        try {
            deviceId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
             deviceId= UMConfigure.getUmengZID(activity);
        }


        if ("POST".equals(requestType)){
            // deviceType joins Build.MANUFACTURER and Build.MODEL with a hyphen, so "Acme" and
            // "X1" give "Acme-X1"; source is always the integer 1.
            params  =new MapParamsUtils(fragment).buildJsonParams(params1,aliyuncsToken,
                    authCode,
                    avatar,
                   nickName,
                    type,
                    unionId,
                    userName,
                    1,
                    channelSource,
                    (Build.MANUFACTURER + "-" +Build.MODEL),
                    deviceId);
        }

        methodName ="/appv2/login/appMultiDeviceLogin";


        ServerApi.postJson(String.class,params,mBaseUrl+methodName)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // view may already be null here, so the HUD is shown only while a view is
                        // attached.
                        if(null!=view){
                            view.showKProgressHUD();
                        }

                    }
                })
                .subscribe(new Consumer<Response<String>>() {
                       // Subscribes with plain Consumers rather than HttpObserver, so no
                       // showErrorMessage handling applies; response.a() goes to consumer, and the
                       // empty view is hidden only when a consumer was given.
                       @Override
                       public void accept(Response<String> response) throws Exception {
                           try {
                               if(consumer!=null){
                                   consumer. accept(response.a());
                                   if(null!=view){
                                       view.hideEmptyView();
                                   }

                               }
                           } catch (Exception ex) {
                               ex.printStackTrace();
                           }
                       }
                   }, new Consumer<Throwable>() {


                    // On error the consumer is not called; only the empty view is hidden, and only
                    // if a view is attached.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(null!=view){
                            view.hideEmptyView();
                        }
                    }
                });

    }

    /**
     * Posts an empty JSON object to /appv2/user/info/getUserInfo; the result goes to consumer when
     * one is given, otherwise to view.getUserInfoCallBack.
     */
    public void loadUserInfo(Consumer<String> consumer){
        JSONObject jsonParams = new JSONObject();
        String mBaseUrl = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class,jsonParams ,mBaseUrl+"/appv2/user/info/getUserInfo")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        if(null== consumer){
                            // On this path view is not null-checked, so it must still be attached
                            // when the response arrives.
                            view.getUserInfoCallBack(msg);
                        }else {
                            try {
                                consumer.accept(msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Same request as loadUserInfo, but it always delivers to view.getUserInfoCallBack, which
     * needs an attached view.
     */
    public void fetchUserInfo(){
        JSONObject jsonParams = new JSONObject();
        String mBaseUrl = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class,jsonParams ,mBaseUrl+"/appv2/user/info/getUserInfo")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view,this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        view.getUserInfoCallBack(msg);
                    }
                });
    }


    /**
     * Empty; releasing the view and clearing disposables is done by RxPresenter.detachView.
     */
    @Override
    public void onDetach() {
    }
}
