/*
 * Sends a keyword search to the server's search query endpoint and passes failures back to the
 * view. searchByKeyword builds the JSON parameters, posts them and subscribes an HttpObserver
 * bound to the view, this presenter and the refresh layout.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.contract.SearchContract;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class SearchPresenter extends AbstractPresenter<SearchContract.OrderView> implements SearchContract.OrderPresenter {
    public SearchPresenter(BaseMainFragment fragment) {
        super(fragment);
    }

    @Override
    public void searchByKeyword(String keyword, SmartRefreshLayout smartRefreshLayout) {
        String[] keys = {"keyword"};
        // Pairs keys with values by index, here the single entry {"keyword": keyword}.
        JSONObject param = new MapParamsUtils().buildJsonStringParams(keys, new String[]{keyword});
        // Posts {"keyword": keyword} as a JSON body to the search endpoint. Threading comes from
        // ioToMainTransformer.
        ServerApi.postJson(String.class, param, UrlConfigString.getBaseUrl() + "/cfq-elasticsearch/search/query")
                .compose(TransformerUtils.ioToMainTransformer()).subscribe(new HttpObserver<String>(view, this, smartRefreshLayout, true) {
            // Only the error path is overridden here.
            @Override
            public void showErrorMessage(@NotNull String s) {
                // The base handling runs first, then the same message goes to queryCallback so the
                // view can react to it.
                super.showErrorMessage(s);
                ((SearchContract.OrderView) SearchPresenter.this.view).queryCallback(s);
            }
        });

    }
}
