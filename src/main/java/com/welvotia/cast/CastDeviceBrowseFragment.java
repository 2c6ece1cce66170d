/*
 * Shows a screen for choosing a cast device and handing the chosen one to the next screen.
 * onCreateView binds the toolbar, registers castStatusListener with the CastDeviceManager
 * singleton and calls initView. initView fills the shared devices list from the manager's cached
 * list, or starts a scan when there is none. A scan spins the search button and starts a timer
 * that stops browsing after a few ticks. The listener's callbacks merge the manager's results into
 * devices on the UI thread. Tapping a row stops the scan and either opens CastFragment or passes
 * the device back to the root fragment.
 */
package com.welvotia.cast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.cast.manager.AbsCastStatusUpdateListener;
import com.welvotia.cast.manager.CastDeviceManager;
import com.welvotia.ui.fragment.root.RootFragment;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CastDeviceBrowseFragment extends MVPBaseFragment<MainPresenter>{

    public Unbinder unbinder;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public ListView deviceList;
    public ImageButton startButton;
    public TextView statusText;
    /**
     * Remaining timer ticks; startBrowseTimer sets it to 5 and the timer thread counts it down.
     */
    public int countdown = 0;
    public BrowseAdapter adapter;
    /**
     * playProgress, courseNo and lessonNo come from the arguments in onLazyInitView and are passed
     * to CastFragment when a row is tapped.
     */
    public long playProgress = 0L;
    public String courseNo;
    public String lessonNo;
    public View noNetworkView;
    public View noDeviceView;
    /**
     * Non-null only while a scan timer is running, so cancelBrowseTimer uses it to decide whether
     * to stop browsing.
     */
    @Nullable
    public Timer scanTimer;
    /**
     * The adapter holds this same list object, so changing it and then calling
     * notifyDataSetChanged redraws the rows.
     */
    public final List<LelinkServiceInfo> devices = new ArrayList<>();
    /**
     * Scratch lists used only inside onDeviceListChanged and cleared after each use.
     */
    public final List<LelinkServiceInfo> addedDevices = new ArrayList<>();
    public final List<LelinkServiceInfo> removedDevices = new ArrayList<>();
    /**
     * True only when the jump_from argument equals "jump_from_course".
     */
    public boolean fromCourse = false;

    /**
     * The callbacks may arrive off the main thread, so each one posts its view work through
     * runOnUiThread.
     */
    public final AbsCastStatusUpdateListener castStatusListener = new AbsCastStatusUpdateListener() {
        @Override
        public void onBrowseStopped() {
            activity.runOnUiThread(() -> {
                if (devices.isEmpty()) {
                    showNoDevice();
                } else {
                    showDeviceList();
                }
                animateSearchButton(false);
            });
        }

        @Override
        public void onDeviceListChanged(final List<LelinkServiceInfo> services) {
            // deviceList is null until initView has run, so results that arrive earlier are
            // dropped.
            if (deviceList == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // A null or empty result clears the list but leaves the status views alone until
                // browsing stops or finishes.
                if (services == null || services.isEmpty()) {
                    devices.clear();
                    adapter.notifyDataSetChanged();
                } else if (devices.isEmpty()) {
                    devices.addAll(services);
                    adapter.notifyDataSetChanged();
                    animateSearchButton(false);
                } else {
                    // Diff by contains, which relies on equals: with devices [A,B] and services
                    // [B,C], added is [C] and removed is [A], giving [B,C]. New devices go at the
                    // end, so existing rows keep their positions.
                    boolean changed = false;
                    for (LelinkServiceInfo s : services) {
                        if (!devices.contains(s)) {
                            addedDevices.add(s);
                        }
                    }
                    for (LelinkServiceInfo s : devices) {
                        if (!services.contains(s)) {
                            removedDevices.add(s);
                        }
                    }

                    if (!addedDevices.isEmpty()) {
                        devices.addAll(addedDevices);
                        addedDevices.clear();
                        changed = true;
                    }

                    if (!removedDevices.isEmpty()) {
                        devices.removeAll(removedDevices);
                        removedDevices.clear();
                        changed = true;
                    }
                    // The list is redrawn only when something was actually added or removed.
                    if (changed) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onBrowseFinished() {
            activity.runOnUiThread(() -> {
                if (devices.isEmpty()) {
                    showNoDevice();
                } else {
                    showDeviceList();
                }
                animateSearchButton(false);
            });
        }
    };

    /**
     * Packs the entry point, course, lesson and playback position into arguments that
     * onLazyInitView reads back.
     */
    public static CastDeviceBrowseFragment newInstance(String entry, String courseNo, String lessonNo, long progress) {
        Bundle b = new Bundle();
        b.putString("jump_from", entry);
        b.putString("course_no", courseNo);
        b.putString("lesson_no", lessonNo);
        b.putLong("play_progress", progress);
        CastDeviceBrowseFragment f = new CastDeviceBrowseFragment();
        f.setArguments(b);
        return f;
    }

    public final void showDeviceList() {
        statusText.setText("选择投屏设备");
        deviceList.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.GONE);
    }

    /**
     * Leaves the list's visibility unchanged, so earlier results stay visible during a rescan.
     */
    public final void showSearching() {
        statusText.setText("正在搜索投屏设备...");
        noNetworkView.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.GONE);
    }

    public final void showNoDevice() {
        statusText.setText("无可用的投屏设备");
        deviceList.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same status text as showNoDevice; only the visible placeholder view differs.
     */
    public final void showNoNetwork() {
        statusText.setText("无可用的投屏设备");
        noNetworkView.setVisibility(View.VISIBLE);
        deviceList.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.GONE);
    }

    /**
     * Without a connection, neither a scan nor the timer is started.
     */
    public final void browseDevices() {
        if (NetworkUtils.isConnected()) {
            showSearching();
            animateSearchButton(true);
            CastDeviceManager.getInstance().startBrowse2();
            startBrowseTimer();
        } else {
            showNoNetwork();
        }
    }

    /**
     * Reads the list it is given directly, so it reflects every change made to the fragment's
     * devices; the item id is the row position.
     */
    public static class BrowseAdapter extends BaseAdapter {

        public final List<LelinkServiceInfo> devices;
        public final Context context;

        public BrowseAdapter(Context context, List<LelinkServiceInfo> devices) {
            this.context = context;
            this.devices = devices;
        }

        @Override
        public LelinkServiceInfo getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            View v;

            // Inflates a row only when there is no view to reuse, and caches its subviews in the
            // tag.
            if (view == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_cast_browse, null);
                holder.name = v.findViewById(R.id.tv_name);
                holder.lastUseIcon = v.findViewById(R.id.last_use_icon);
                v.setTag(holder);
            } else {
                v = view;
                holder = (ViewHolder) v.getTag();
            }

            // Any exception while filling the row is printed, and the row keeps whatever the
            // reused view already showed.
            try {
                holder.name.setText(getItem(i).getName());
                // Marks the device that equals the one returned by loadLastDevice.
                if (getItem(i).equals(CastDeviceManager.getInstance().loadLastDevice())) {
                    holder.lastUseIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lastUseIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) { e.printStackTrace();}

            return v;
        }

        public static class ViewHolder {
            public TextView name;
            public ImageView lastUseIcon;
        }
    }

    // Counts down five one-second ticks, keeping the search button disabled until the scan ends
    public final void startBrowseTimer() {
        // Clears any earlier timer first, which also calls stopBrowse2 if one was running.
        cancelBrowseTimer();
        countdown = 5;
        scanTimer = new Timer();
        // The task runs on the Timer's own thread with no initial delay, so countdown drops to 4,
        // 3, 2, 1 and 0 at about 0 to 4 seconds. At 0 it stops browsing and posts the button
        // change to the UI thread.
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    stopBrowsing();
                    activity.runOnUiThread(() -> startButton.setEnabled(true));
                } else {
                    activity.runOnUiThread(() -> startButton.setEnabled(false));
                }
            }
        }, 0, 1000);
    }

    /**
     * Called from both the timer thread (through stopBrowsing) and the main thread; synchronized
     * keeps the check, cancel and reset of scanTimer together.
     */
    public final synchronized void cancelBrowseTimer() {
        if (scanTimer != null) {
            CastDeviceManager.getInstance().stopBrowse2();
            scanTimer.cancel();
            scanTimer.purge();
            scanTimer = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Stops the scan before normal back handling.
        stopBrowsing();
        return super.onBackPressedSupport();
    }

    public final void stopBrowsing() {
        cancelBrowseTimer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_browse_cast_device, container, false);
        // ButterKnife binds only the toolbar; initView looks up the other views by hand.
        unbinder = ButterKnife.bind(this, v);
        // Registered here and removed in onDestroyView, so callbacks stop when the view goes away.
        CastDeviceManager.getInstance().addListener(castStatusListener);

        initView(v.findViewById(R.id.browse_container));
        return attachToSwipeBack(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters the listener added in onCreateView and stops the spinner if it is still
        // running.
        CastDeviceManager.getInstance().removeListener(castStatusListener);
        animateSearchButton(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupToolbar(this, toolbar, "设备搜索", R.mipmap.back);
        toolbar.inflateMenu(R.menu.cast_helper);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        Bundle b = getArguments();
        // The other arguments are read only when jump_from is present; missing keys leave the
        // field defaults.
        if (b != null && b.containsKey("jump_from")) {
            fromCourse = "jump_from_course".equals(b.getString("jump_from"));
            if (b.containsKey("play_progress")) {
                playProgress = b.getLong("play_progress", 0);
            }
            if (b.containsKey("course_no")) {
                courseNo = b.getString("course_no");
                lessonNo = b.getString("lesson_no");
            }
        }
    }

    /**
     * Returns true for every item, so every menu click is consumed.
     */
    private boolean onMenuItemClick(MenuItem menuItem) {
        int itemID = menuItem.getItemId();
        if (itemID == R.id.action_cast_helper) {
            startFragment(CastHelperFragment.newInstance());
        }
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes the floating audio player view each time this screen becomes visible.
        FloatAudioPlayerViewManager.refreshView(getContext());
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public final void animateSearchButton(boolean start) {
        if (startButton == null) {
            return;
        }
        // Any running spin is always cleared, so passing false simply stops it.
        startButton.clearAnimation();
        if (!start) {
            return;
        }
        // Spins about the centre from 0 to 359 degrees, 1.5 s per turn, repeated up to 10000
        // times.
        Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setRepeatCount(10000);
        animation.setFillAfter(true);
        startButton.startAnimation(animation);
    }

    public void initView(View v) {
        deviceList = v.findViewById(R.id.browseList);
        startButton = v.findViewById(R.id.browse_start_btn);
        statusText = v.findViewById(R.id.browse_status_text);
        noNetworkView = v.findViewById(R.id.no_network_view);
        noDeviceView = v.findViewById(R.id.no_browse_device_view);

        startButton.setOnClickListener(view -> browseDevices());

        // When the manager already holds a device list, that list is shown without scanning;
        // otherwise a scan starts at once.
        if (CastDeviceManager.getInstance().getDevices() != null) {
            devices.clear();
            devices.addAll(CastDeviceManager.getInstance().getDevices());
            showDeviceList();
        } else {
            browseDevices();
        }

        adapter = new BrowseAdapter(getContext(), devices);
        deviceList.setAdapter(adapter);
        // A tap stops the scan before moving on, so the timer and browsing do not outlive the
        // choice.
        deviceList.setOnItemClickListener((parent, v1, position, id) -> activity.runOnUiThread(() -> {
            stopBrowsing();
            // When opened from a course, RootFragment's content is replaced by CastFragment with
            // the chosen device and the course, lesson and progress values.
            if (fromCourse) {
                ((MainActivity)activity).findFragment(RootFragment.class).replaceFragment(
                        CastFragment.newInstance(devices.get(position), courseNo, lessonNo, playProgress));
            } else {
                // Otherwise the device is put under "connect_service_info", the root fragment is
                // loaded with it, and this fragment is popped.
                Bundle bundle = new Bundle();
                bundle.putParcelable("connect_service_info", devices.get(position));
                loadRootFragmentWithArgs(-1, bundle);
                popFragment();
            }
        }));
    }
}
