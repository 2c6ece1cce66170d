/*
 * Handles the share-poster reply that requestShareInfo asks the presenter for. invoke parses the
 * JSON into a FissionBean and opens a FissionSharePOP for a course. When that popup hands back its
 * templates, they are sent with completeTask, and the reply to that call is ignored. The fragment
 * is reached only through its static accessors.
 */
package com.welvotia.ui.fragment.home;

import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.welvotia.model.FissionModel;
import com.welvotia.ui.view.pop.FissionSharePOP;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class MediaPlayFragment$2 implements Function1<String, Unit> {
    public final MediaPlayFragment fragment;

    public MediaPlayFragment$2(MediaPlayFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    private Unit submitFissionShare(String templates) {
        ((MainPresenter) MediaPlayFragment.getPresenter(fragment)).completeTask(24, templates, 0L,
                MediaPlayFragment$2::emptyFissionResult);
        return null;
    }

    public static Unit emptyFissionResult(String result) {
        return null;
    }

    public Unit onFissionTemplates(String templates) {
        submitFissionShare(templates);
        return null;
    }

    @Override
    public Unit invoke(String s) {
        // An unparsable string, or a bean that Gson cannot build, ends the call with no popup
        // shown.
        JSONObject dataObj = JsonUtils.parseObject(s);
        if (dataObj == null) {
            return null;
        }
        FissionModel.FissionBean bean = GsonUtils.fromJson(dataObj.toString(), FissionModel.FissionBean.class);
        if (bean == null) {
            return null;
        }
        FissionSharePOP fissionSharePOP = new FissionSharePOP(MediaPlayFragment.getHostActivityForPop(fragment), "course",
                bean.getTemplates(), bean.isAgent(), bean.getRegisterDay(), this::onFissionTemplates);
        fissionSharePOP.A0();
        return null;
    }
}
