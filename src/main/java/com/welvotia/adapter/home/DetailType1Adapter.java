/*
 * Binds course JSON objects into cards that show an image, the "fullName" and the "title". When
 * the list holds exactly one course, that card is widened to the screen width minus dp_32. A
 * missing key throws JSONException, which is printed and leaves that card only partly bound.
 */
package com.welvotia.adapter.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.GlideEngine;
import com.welvotia.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailType1Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            GlideEngine.loadImage(getContext(),item.getString("picture"),item.getString("pictureCosKey"),(ImageView)helper.getView(R.id.ivImage));
            helper.setText(R.id.tvTitle, item.getString("fullName"))
                    .setText(R.id.tvDes, item.getString("title"));

            List<JSONObject> list = this.getData();
            // Only a lone card is stretched. For example, a 1080 px screen with dp_32 at 96 px
            // gives a width of 984 px. With two or more cards, the layout keeps its own width.
            if (list.size() == 1) {
                ViewGroup.LayoutParams params = helper.getView(R.id.llyContent).getLayoutParams();
                if (params != null) {
                    params.width = (int) (ScreenUtils.getScreenWidth() - getContext().getResources().getDimension(R.dimen.dp_32));
                    helper.getView(R.id.llyContent).setLayoutParams(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected DetailType1Adapter() {
        super(0, null);
    }

}
