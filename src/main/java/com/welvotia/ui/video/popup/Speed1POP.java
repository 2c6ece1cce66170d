/*
 * Playback-speed popup offering 0.75, 1, 1.25, 1.5 and 2 as five tappable TextViews. The
 * constructor looks the views up with i, routes their taps to onClick and hands
 * highlightCurrentSpeed to p0, which marks the speed stored under Config.playSpeedKey. A tap
 * reports the matching float to speedChangeListener, restyles the row through selectSpeedView and
 * then calls d. Styling keeps one view highlighted by first resetting all five through
 * resetSpeedViews.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.component.scope.FragmentScope;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.Config;
import com.welvotia.R;

import java.util.TimerTask;

import javax.inject.Inject;

import razerdp.basepopup.BasePopupWindow;

@FragmentScope
public class Speed1POP extends BasePopupWindow implements View.OnClickListener {
    /**
     * Assigned once in the constructor; selectSpeedView and onClick assume all five are non-null.
     */
    public TextView speed075View, speed1View, speed125View, speed15View, speed2View;

    /**
     * Null by default, and while it is null onClick does nothing at all, not even call d.
     */
    public SpeedChangeListener speedChangeListener;
    /**
     * A message with what 0 triggers f on the thread this Handler was created on; any other code
     * is ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 0) {
                f();
            }
        }
    };
    public Context context;

    @Inject
    public Speed1POP(Context context) {
        super(context);
        this.context = context;
        speed1View = (TextView) i(R.id.pop_speed_1);
        speed125View = (TextView) i(R.id.pop_speed_1_25);
        speed15View = (TextView) i(R.id.pop_speed_1_5);
        speed075View = (TextView) i(R.id.pop_speed_0_75);
        speed2View = (TextView) i(R.id.pop_speed_2);
        // The close view has its own listener, so its taps never reach onClick's switch.
        i(R.id.tvClose).setOnClickListener(this::onCloseClick);

        speed1View.setOnClickListener(this);
        speed125View.setOnClickListener(this);
        speed15View.setOnClickListener(this);
        speed2View.setOnClickListener(this);
        speed075View.setOnClickListener(this);
        p0(this::highlightCurrentSpeed);
    }

    private void onCloseClick(View view) {
        d();
    }

    @Override
    public View x() {
        return c(R.layout.popup_video_speed1);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    public Animation C() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    /**
     * Uses exact float equality, so only the five literal speeds match. For example, a stored 1.5f
     * fails the 1.0, 1.25 and 0.75 tests and highlights speed15View, while a value such as 1.1f
     * leaves every view unselected. Only the first read supplies a 1.0f default.
     */
    private void highlightCurrentSpeed() {
        if (SPUtils.getInstance().getFloat(Config.playSpeedKey, 1.0f) == 1.0) {
            selectSpeedView(speed1View);
        } else if (SPUtils.getInstance().getFloat(Config.playSpeedKey) == 1.25f) {
            selectSpeedView(speed125View);
        } else if (SPUtils.getInstance().getFloat(Config.playSpeedKey) == 0.75f) {
            selectSpeedView(speed075View);
        } else if (SPUtils.getInstance().getFloat(Config.playSpeedKey) == 1.5f) {
            selectSpeedView(speed15View);
        } else if (SPUtils.getInstance().getFloat(Config.playSpeedKey) == 2.0f) {
            selectSpeedView(speed2View);
        }
    }

    public void d() {
        super.d();
    }

    public void A0() {
        super.A0();
    }

    public void setSpeedChangeListener(SpeedChangeListener listener) {
        speedChangeListener = listener;
    }

    /**
     * TimerTask that posts a what-0 message through the popup's handler, so handleMessage then
     * calls f; popup must be assigned before run executes.
     */
    public class DismissTimerTask extends TimerTask {
        public Speed1POP popup;

        public void run() {
            Message message = new Message();
            message.what = 0;
            Speed1POP.getHandler(popup).sendMessage(message);
        }
    }

    /**
     * 重置按钮颜色
     */
    public void resetSpeedViews(TextView... views) {
        // Puts each given view back in the unselected style: a color_00FFFFFF background,
        // color_999999 text and no fake bold. An empty argument list changes nothing.
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundResource(R.color.color_00FFFFFF);
            views[i].setTextColor(k().getResources().getColor(R.color.color_999999));
            views[i].getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 选择标签
     *
     * @param view view
     */
    public void selectSpeedView(TextView view) {
        speed1View.setBackgroundResource(R.color.color_00FFFFFF);
        speed125View.setBackgroundResource(R.color.color_00FFFFFF);
        speed15View.setBackgroundResource(R.color.color_00FFFFFF);
        speed2View.setBackgroundResource(R.color.color_00FFFFFF);
        speed075View.setBackgroundResource(R.color.color_00FFFFFF);

        // Resetting all five first means only the view passed in ends up styled as selected, even
        // if it was already highlighted.
        resetSpeedViews(speed1View, speed125View, speed15View, speed2View, speed075View);
        view.setBackgroundResource(R.drawable.audio_popup_bg1);
        view.setTextColor(k().getResources().getColor(R.color.color_525252));
        view.getPaint().setFakeBoldText(true);
    }

    /**
     * Ids outside the five cases still reach d, because d follows the switch whenever a listener
     * is set. For 1.0 the view is restyled before the listener runs, and for the other four after
     * it. An exception from the listener is printed, and it skips both d and, for those four, the
     * restyle.
     */
    public void onClick(View v) {
        try {
            if (speedChangeListener != null) {
                switch (v.getId()) {
                    case R.id.pop_speed_1_25:
                        speedChangeListener.onSpeedChanged(1.25f);
                        selectSpeedView(speed125View);
                        break;
                    case R.id.pop_speed_1_5:
                        speedChangeListener.onSpeedChanged(1.5f);
                        selectSpeedView(speed15View);
                        break;
                    case R.id.pop_speed_2:
                        speedChangeListener.onSpeedChanged(2f);
                        selectSpeedView(speed2View);
                        break;
                    case R.id.pop_speed_1:
                        selectSpeedView(speed1View);
                        speedChangeListener.onSpeedChanged(1.0f);
                        break;
                    case R.id.pop_speed_0_75:
                        speedChangeListener.onSpeedChanged(0.75f);
                        selectSpeedView(speed075View);
                        break;

                    default:
                        break;
                }
                d();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    /**
     * Static accessor for handler, used by DismissTimerTask.run.
     */
    public static Handler getHandler(Speed1POP speed1POP) {
        return speed1POP.handler;
    }

}
