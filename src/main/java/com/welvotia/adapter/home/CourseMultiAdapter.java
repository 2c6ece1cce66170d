/*
 * Renders a course section as rows, where each type-1 model becomes a row holding a one-column
 * grid of course JSON objects bound by CourseList2Adapter. Tapping a course reads its "courseNo"
 * and opens its detail page through the owning fragment's MainActivity. Any exception while
 * binding a row is caught and printed, so one bad row does not stop the list.
 */
package com.welvotia.adapter.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.model.home.CourseMultiItemModel;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.MainType1Fragment;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.json.JSONObject;

public class CourseMultiAdapter extends BaseMultiItemQuickAdapter<CourseMultiItemModel, BaseViewHolder> {

    /**
     * Owning fragment. Its activity is cast to MainActivity on every course tap, so the fragment
     * must be hosted by MainActivity.
     */
    public MainType1Fragment fragment;
    public CourseMultiAdapter(List<CourseMultiItemModel> data, MainType1Fragment fragment) {
        super(data);
        this.fragment = fragment;
        // Only type 1 has a layout registered here. Models of any other type have no view, and the
        // switch below skips them.
        addItemType(1, R.layout.base_rv5);
    }
@Override
    public void convert(BaseViewHolder helper, CourseMultiItemModel item) {
try{
        switch (item.getItemType()) {
            case 1:
                    RecyclerView rv = helper.getView(R.id.rv);
                    // This adapter always hides the row's own title view.
                    helper.setGone(R.id.tvTitle,true);

                    // A new inner adapter is made on each bind, so a recycled holder shows the
                    // current model's courses rather than the courses of its previous model.
                    BaseQuickAdapter adapter = new CourseList2Adapter(R.layout.item_main_list_type_6, item.getJsonObjectList());
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                            try {
                                List<JSONObject> list = (List<JSONObject>) adapters.getData();
                                DetailFragment.showDetailInRoot((MainActivity) fragment.getActivity(),list.get(position).getString("courseNo"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    // convert runs again whenever the holder is recycled. Without this check, each
                    // rebind would stack one more divider onto the same RecyclerView.
                    if (rv.getItemDecorationCount() == 0) {
                        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).b(R.color.color_00FFFFFF).d(R.dimen.dp_15).c());
                    }
                    rv.setAdapter(adapter);
                break;
        }
}catch (Exception e){
    e.printStackTrace();
    PgyerSDKManager.a(e);
}
    }

}
