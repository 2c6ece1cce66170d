/*
 * Shared base for the speed pickers. It looks up five speed TextViews by id, sends their taps to
 * onClick and leaves the look of a selection to each subclass through onSpeedViewSelected. onClick
 * maps the tapped id to 0.75, 1, 1.25, 1.5 or 2, reports it to speedChangeListener, lets the
 * subclass restyle the views and then calls d. selectedId holds the last selected view id, which
 * every shown subclass records, and selectSpeedById restores a highlight from such an id.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public abstract class SpeedOrientationBasePOP extends BasePopupWindow implements View.OnClickListener {
    /**
     * Stays -1 until a subclass's onSpeedViewSelected stores a view id; selectSpeedById treats -1
     * as nothing to restore.
     */
    public int selectedId = -1;
    public TextView speed075View, speed1View, speed125View, speed15View, speed2View;
    public SpeedChangeListener speedChangeListener;

    public SpeedOrientationBasePOP(Context context) {
        super(context);
        speed075View = (TextView) i(R.id.pop_speed_0_75);
        speed1View = (TextView) i(R.id.pop_speed_1);
        speed125View = (TextView) i(R.id.pop_speed_1_25);
        speed15View = (TextView) i(R.id.pop_speed_1_5);
        speed2View = (TextView) i(R.id.pop_speed_2);

        speed075View.setOnClickListener(this);
        speed1View.setOnClickListener(this);
        speed125View.setOnClickListener(this);
        speed15View.setOnClickListener(this);
        speed2View.setOnClickListener(this);
    }

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Subclass hook that restyles the views so the given one appears selected; onClick and
     * selectSpeedById are its shown callers.
     */
    abstract public void onSpeedViewSelected(TextView view);

    /**
     * Returns quietly for -1 or when i finds no view for the id. Any id that does resolve is cast
     * to TextView, so it should be one of the speed view ids that getSelectedId returns.
     */
    public void selectSpeedById(final int id) {
        if (id == -1 || i(id) == null) {
            return;
        }
        onSpeedViewSelected((TextView) i(id));
    }
    public void setSpeedChangeListener(SpeedChangeListener listener) {
        speedChangeListener = listener;
    }

    /**
     * Without a listener, a tap neither changes the highlight nor calls d. Ids outside the five
     * cases go straight to d. An exception from the listener is printed and skips d, and for every
     * case except 1.0 it also skips the restyle.
     */
    public void onClick(View v) {
        try {
            if (speedChangeListener != null) {
                switch (v.getId()) {
                    case R.id.pop_speed_0_75:
                        speedChangeListener.onSpeedChanged(0.75f);
                        onSpeedViewSelected(speed075View);
                        break;
                    case R.id.pop_speed_1:
                        onSpeedViewSelected(speed1View);
                        speedChangeListener.onSpeedChanged(1.0f);
                        break;
                    case R.id.pop_speed_1_25:
                        speedChangeListener.onSpeedChanged(1.25f);
                        onSpeedViewSelected(speed125View);
                        break;
                    case R.id.pop_speed_1_5:
                        speedChangeListener.onSpeedChanged(1.5f);
                        onSpeedViewSelected(speed15View);
                        break;
                    case R.id.pop_speed_2:
                        speedChangeListener.onSpeedChanged(2f);
                        onSpeedViewSelected(speed2View);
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

    /**
     * Receives the float value of the tapped view, for example 1.25f for pop_speed_1_25.
     */
    public interface SpeedChangeListener {
        void onSpeedChanged(float speed);
    }
}
