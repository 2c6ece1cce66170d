/*
 * Popup of six playback speeds: 0.75, 1, 1.25, 1.5, 1.75 and 2. The constructor configures the
 * window, looks up the six TextViews and sends their clicks to onClick. When a listener is set,
 * onClick marks the chosen item with the accent color and the others with white, reports the
 * speed, gives the chosen item a check background through highlightSpeedItem, and then calls a().
 * A Handler calls b() on message 0, and DismissTimerTask sends that message, so a timer thread can
 * trigger b() on the handler's thread.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.ui.video.utils.DipAndPx;

import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

public class SpeedPOP extends BasePopupWindow implements View.OnClickListener {

    /**
     * Context used to resolve the colors applied in onClick.
     */
    public Context context;

    //倍速数值 TextView
    public TextView speed1;
    public TextView speed125;
    public TextView speed15;
    public TextView speed175;
    public TextView speed2;
    public TextView speed075;
    /**
     * Receives the chosen speed; while null, clicks on the items do nothing.
     */
    public SpeedChangeListener listener;


    /**
     * A Handler built with no Looper argument uses the looper of the thread that constructs the
     * popup. It handles only what == 0 and ignores every other message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                b();
            }
        }
    };

    public SpeedPOP(Context context) {
        super(context);
        this.context=context;

        g(false);
        f(true);
        d(false);
        s(DipAndPx.dipToPx(context,400.0F));

        // Each result is cast to TextView, so any other view type at these ids throws here during
        // construction.
        speed1=(TextView)b(R.id.pop_speed_1);
        speed125=(TextView)b(R.id.pop_speed_1_25);
        speed15=(TextView)b(R.id.pop_speed_1_5);
        speed175=(TextView)b(R.id.pop_speed_1_75);
        speed075=(TextView)b(R.id.pop_speed_0_75);
        speed2=(TextView)b(R.id.pop_speed_2);

        // All six items share this listener; onClick tells them apart by view id.
        speed1.setOnClickListener(this);
        speed125.setOnClickListener(this);
        speed15.setOnClickListener(this);
        speed175.setOnClickListener(this);
        speed2.setOnClickListener(this);
        speed075.setOnClickListener(this);
    }

    /**
     * Gives the nested timer task access to the handler.
     */
    public static Handler handlerOf(SpeedPOP pop) {
        return pop.handler;
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public View l() {
        return a(R.layout.popup_video_speed);
    }

    @Override
    public Animation m() {
        return AnimaTionUtils.createShowAnimation();

    }

    @Override
    public Animation C() {
        return AnimaTionUtils.createDismissAnimation();
    }

    @Override
    public void onClick(View view) {
        try {
            // With no listener the click changes no colors and a() is not called.
            if (listener != null) {
                // Every case recolors all six items, so exactly one shows the accent color at a
                // time. For example, tapping pop_speed_1_5 sets speed15 to the accent, the other
                // five to white, and reports 1.5f.
                switch (view.getId()) {
                    case R.id.pop_speed_0_75:
                        speed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed125.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed15.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed175.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed075.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        listener.onSpeedChanged(0.75f);
                        highlightSpeedItem(speed075);
                        break;
                    case R.id.pop_speed_1:
                        speed1.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        speed125.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed075.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed15.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed175.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        // In this case the highlight is applied before the listener call, while
                        // the other cases do it after.
                        highlightSpeedItem(speed1);
                        listener.onSpeedChanged(1.0f);
                        break;
                    case R.id.pop_speed_1_25:
                        speed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed125.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        speed15.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed075.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed175.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        listener.onSpeedChanged(1.25f);
                        highlightSpeedItem(speed125);
                        break;
                    case R.id.pop_speed_1_5:
                        speed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed125.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed15.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        speed175.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed075.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.colorWhite));

                        listener.onSpeedChanged(1.5f);
                        highlightSpeedItem(speed15);
                        break;
                    case R.id.pop_speed_1_75:
                        speed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed125.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed15.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed175.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        speed075.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        listener.onSpeedChanged(1.75f);
                        highlightSpeedItem(speed175);
                        break;
                    case R.id.pop_speed_2:
                        speed1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed125.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed15.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed175.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed075.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        speed2.setTextColor(context.getResources().getColor(R.color.color_1FCBAD));
                        listener.onSpeedChanged(2.0f);
                        highlightSpeedItem(speed2);
                        break;
                }
                // Reached only after the listener has handled a click.
                a();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void a() {
        super.a();
    }



    /**
     * 选中的速度高亮效果
     */
    public void highlightSpeedItem(TextView textView) {
        // First gives all six items the same plain background, so any earlier check mark is
        // removed before one is applied to the passed view.
        speed1.setBackgroundResource(R.color.color_00FFFFFF);
        speed125.setBackgroundResource(R.color.color_00FFFFFF);
        speed15.setBackgroundResource(R.color.color_00FFFFFF);
        speed175.setBackgroundResource(R.color.color_00FFFFFF);
        speed2.setBackgroundResource(R.color.color_00FFFFFF);
        speed075.setBackgroundResource(R.color.color_00FFFFFF);
        textView.setBackgroundResource(R.drawable.x_check);

    }

    /**
     * Passing null turns the speed items back into no-ops.
     */
    public void setSpeedChangeListener(SpeedChangeListener listener) {
        this.listener = listener;
    }

    public interface SpeedChangeListener {
        /**
         * Speed as a multiplier, for example 0.75f or 2.0f.
         */
        void onSpeedChanged(float speed);
    }

    /**
     * pop must be assigned before the task runs. run() sends message 0 to that popup's handler, so
     * b() runs on the handler's thread rather than on the timer thread.
     */
    public class DismissTimerTask extends TimerTask {
        public SpeedPOP pop;
        @Override
        public void run() {
            final Message message = new Message();
            message.what = 0;
            SpeedPOP.handlerOf(pop).sendMessage(message);
        }
    }
}
