/*
 * Reads the Cities.json text through the fragment's context and passes it to DBModel.insertRegion,
 * with regionTree routed through the AoPArms AsyncAspect. The static block builds the join-point
 * static part when the class loads. regionTree then makes a join point from it and wraps the
 * presenter and that join point in a closure. It passes the closure, with the cached @Async
 * annotation, to doAsyncMethod, which runs insertCities through the closure.
 */
package com.dy.common.presenter;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.aspect.AsyncAspect;

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.contract.RegionContract;
import com.dy.common.db.RegionModelDao;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.presenter.model.DBModel;
import com.dy.common.util.GetJsonDataUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegionPresenter extends AbstractPresenter<RegionContract.RegionView> implements RegionContract.RegionPresenter {
    /**
     * Set once by initJoinPoints at class load; every regionTree call builds its join point from
     * it.
     */
    public static JoinPoint.StaticPart regionTreeStaticPart = null;
    public static Annotation regionTreeAsync;
    /**
     * Stays null with the fragment-only constructor, so insertCities then reads the JSON but
     * inserts nothing.
     */
    public DBModel dbModel;

    static {
        initJoinPoints();
    }

    public RegionPresenter(BaseMainFragment fragment, RegionModelDao regionModelDao) {
        super(fragment);
        this.dbModel = new DBModel(regionModelDao);
    }

    public RegionPresenter(BaseMainFragment fragment) {
        super(fragment);
    }

    /**
     * Static so the closure can call it with the presenter taken from its state array.
     */
    public static final void insertCities(RegionPresenter presenter, JoinPoint point) {
        String json = new GetJsonDataUtil().getJson(presenter.fragment.getContext(), "Cities.json");
        DBModel dbModel = presenter.dbModel;
        if (dbModel != null) {
            dbModel.insertRegion(json);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RegionPresenter.java", RegionPresenter.class);
        regionTreeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "regionTree", "com.dy.common.presenter.RegionPresenter", "", "", "", "void"), 30);
    }

    // Hands insertCities to the @Async aspect so it runs off the calling thread
    @Override
    @Async()
    public void regionTree() {
        try {
            JoinPoint point = Factory.makeJP(regionTreeStaticPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint closurePoint = new RegionPresenter$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation async = regionTreeAsync;
            if (async == null) {
                // First call reads @Async by reflection and caches it; a failed lookup throws into
                // the catch below.
                async = RegionPresenter.class.getDeclaredMethod("regionTree").getAnnotation(Async.class);
                regionTreeAsync = async;
            }
            aspect.doAsyncMethod(closurePoint, (Async) async);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any checked Throwable pass out of regionTree undeclared; the
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
