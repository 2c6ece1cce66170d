/*
 * A text-change listener that forwards each change, with the view that changed and its new text,
 * to OrderDouYinSwitchPOP.onInputChanged, together with the inputs, buttons and layouts captured
 * at construction. It adds no logic, and its fields are final.
 */
package app.popup.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dy.common.util.RxViewUtils;
import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;

public final class OrderSwitchTextListener implements RxViewUtils.OnTextChangedClickListener {
    public final OrderDouYinSwitchPOP pop;
    public final EditText nameInput;
    public final EditText nicknameInput;
    public final Button cancelButton;
    public final Button okButton;
    /**
     * nameLayout and nicknameLayout are only passed on; this class never reads or changes them.
     */
    public final RelativeLayout nameLayout;
    public final RelativeLayout nicknameLayout;

    public OrderSwitchTextListener(OrderDouYinSwitchPOP pop, EditText nameInput,
                                   EditText nicknameInput, Button cancelButton,
                                   Button okButton, RelativeLayout nameLayout,
                                   RelativeLayout nicknameLayout) {
        this.pop = pop;
        this.nameInput = nameInput;
        this.nicknameInput = nicknameInput;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.nameLayout = nameLayout;
        this.nicknameLayout = nicknameLayout;
    }

    @Override
    public final void onTextChanged(View changedView, CharSequence s) {
        // changedView and s come last; the same-typed pairs before them must keep onInputChanged's
        // parameter order.
        pop.onInputChanged(nameInput, nicknameInput, cancelButton, okButton,
                nameLayout, nicknameLayout, changedView, s);
    }
}
