/*
 * Writes region and consignee address data into a local DAO-backed store. insertRegion reads a
 * JSON array, turns each element into a RegionModel with Gson, and stores it along with every
 * nested child through the recursive insertChildren. initConsignee replaces the whole address
 * table with the entries of a JSON array. The constructor sets only regionDao; daoSession has to
 * be assigned separately before initConsignee does anything. Both entry points are marked @Async.
 */
package com.dy.common.presenter.model;

import android.text.TextUtils;

import cn.com.superLei.aoparms.annotation.Async;

import com.blankj.utilcode.util.GsonUtils;
import com.dy.common.contract.model.DBContract;
import com.dy.common.db.DaoSession;
import com.dy.common.db.RegionModelDao;
import com.dy.common.model.adress.AdressModel;
import com.dy.common.model.adress.RegionModel;
import com.dy.common.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBModel implements DBContract {

    public DaoSession daoSession;
    public RegionModelDao regionDao;

    public DBModel(RegionModelDao regionDao) {
        this.regionDao = regionDao;
    }

    /**
     * Depth-first: each non-null child is written before its own children, so a tree of any depth
     * is stored. Null entries and null child lists are skipped.
     */
    public final void insertChildren(RegionModelDao regionDao, RegionModel model) {
        List<RegionModel> children = model.getChildrens();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) != null) {
                    regionDao.insertOrReplace(children.get(i));
                    insertChildren(regionDao, children.get(i));
                }
            }
        }
    }

    @Async
    @Override
    public void initConsignee(String content) {
        JSONArray array = JsonUtils.parseArray(content);

        // While daoSession is null, the call does nothing and existing addresses stay; an
        // unparsable content leaves the table untouched as well.
        if (array != null && daoSession != null) {
            // Deleting all rows first means the table ends up holding only this array's entries.
            daoSession.getAdressModelDao().deleteAll();
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject json = array.getJSONObject(i);
                    AdressModel model = new AdressModel();
                    model.setPostal(json.getString("zipCode"));
                    model.setArea(json.getString("provinceName") + " " + json.getString("cityName") + " " + json.getString("regionName"));
                    model.setAdress(json.getString("address"));
                    model.setMobileNumber(json.getString("phone"));
                    model.setName(json.getString("consigneeName"));
                    model.setDefaultAdress(TextUtils.equals(json.getString("isDefault"), "1"));
                    model.setId(json.getLong("consigneeId"));
                    daoSession.getAdressModelDao().insertOrReplace(model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Async
    @Override
    public void insertRegion(String content) {
        try {
            JSONArray array = JsonUtils.parseArray(content);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    RegionModel parent = GsonUtils.fromJson(array.getJSONObject(i).toString(), RegionModel.class);
                    regionDao.insertOrReplace(parent);
                    insertChildren(regionDao, parent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
