/*
 * Shows a list of FAQ entries fetched through the presenter, and opens a detail fragment when an
 * entry is tapped. `onCreateView` inflates the layout and binds the views. `onLazyInitView` builds
 * one list and adapter and shares them between the tap handler, the first load and the reload
 * listener. A tap creates a DesTextFragment and asks the presenter for that entry's text. The text
 * later arrives in `showMainMessageQ`, which forwards it to the detail fragment.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.adapter.mine.QuestListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingQuestionFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    public Unbinder unbinder;
    /**
     * The most recently opened detail fragment. It stays null until an entry is tapped, and each
     * tap replaces it.
     */
    public DesTextFragment desTextFragment;

    public static SettingQuestionFragment newInstance() {
        Bundle args = new Bundle();
        SettingQuestionFragment fragment = new SettingQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presenter callback for the detail text. Before any tap `desTextFragment` is null, so only
     * the base handling runs.
     */
    @Override
    public void showMainMessageQ(String desText) {
        super.showMainMessageQ(desText);
        if (desTextFragment != null) {
            desTextFragment.setHtmlContent(desText);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Used as the reload action. It loads into the same list and adapter the screen already shows.
     */
    private void refreshQuestions(ArrayList<JSONObject> list, QuestListAdapter adapter) {
        loadQuestions(list, adapter);
    }

    /**
     * The callback turns the result into a JSONArray. A null array leaves the list unchanged and
     * skips the notify. Otherwise each element is appended in order, for example three entries
     * become list indices 0 to 2. The adapter is then notified once.
     */
    public final void loadQuestions(ArrayList<JSONObject> list, QuestListAdapter adapter) {
        presenter.loadAllFaq(result -> {
            JSONArray array = JsonUtils.toJsonArray(result);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_setting_question, container, false);
        // Kept so `onDestroyView` can clear the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return attachToSwipeBack(inflate);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls `vEmpty`, `toolbar` and `rv` on this fragment. Calling it twice throws from the
        // binding's guard.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.initToolBar(this, toolbar, "", R.mipmap.back);
        // Local to this call but captured by the click and reload listeners, so all three work on
        // one backing list that the adapter displays.
        ArrayList<JSONObject> list = new ArrayList<>();
        QuestListAdapter adapter = new QuestListAdapter(R.layout.item_question_list, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // Reads `title`, `description` and `desCosKey` from the tapped entry. If a key
                    // is missing, the JSONException is printed and the fragment is not started. A
                    // missing `description` or `desCosKey` still leaves `desTextFragment`
                    // reassigned.
                    desTextFragment = DesTextFragment.newInstance(list.get(position).getString("title"));
                    // The response is delivered later through `showMainMessageQ`, which needs
                    // `desTextFragment` already set, so the assignment above must come first.
                    presenter.loadWebViewText(list.get(position).getString("description"), list.get(position).getString("desCosKey"), null);
                    startFragment(desTextFragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .l(R.color.color_e4e4e4).u(R.dimen.dp_16, R.dimen.dp_16)
                .r());
        // Lets RecyclerView skip re-measuring itself when item content changes; this does not
        // depend on item count.
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        loadQuestions(list, adapter);
        setReloadListener(() -> refreshQuestions(list, adapter));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied each time the fragment becomes visible, since another screen may have changed
        // the status bar style.
        setStatusBarStyle(false);
    }
}
