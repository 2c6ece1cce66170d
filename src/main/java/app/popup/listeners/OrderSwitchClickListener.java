/*
 * A click listener that sends the clicked view, along with the root view, two buttons and two text
 * inputs captured at construction, to OrderDouYinSwitchPOP.dispatchClick.
 */
package app.popup.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;

public final class OrderSwitchClickListener implements View.OnClickListener {
    public final OrderDouYinSwitchPOP pop;
    public final View root;
    public final Button okButton;
    public final EditText nameInput;
    public final EditText nicknameInput;
    public final Button cancelButton;

    public OrderSwitchClickListener(OrderDouYinSwitchPOP pop, View root, Button okButton,
                                    EditText nameInput, EditText nicknameInput, Button cancelButton) {
        this.pop = pop;
        this.root = root;
        this.okButton = okButton;
        this.nameInput = nameInput;
        this.nicknameInput = nicknameInput;
        this.cancelButton = cancelButton;
    }

    @Override
    public final void onClick(View v) {
        // v goes last as the click source; the Button and EditText pairs share types, so the
        // compiler will not catch their order.
        pop.dispatchClick(root, okButton, nameInput, nicknameInput, cancelButton, v);
    }
}
