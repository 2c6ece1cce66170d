/* Stand-in for blankapp Validation (org.blankapp.validation), not served: holds rules (a), a listener (b)
 * and validates (c): every rule is checked; failures go to the listener's a(errors) and c returns false,
 * otherwise the listener's b(target) runs and c returns true. */
package org.blankapp.validation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Validator {

    private final List<Rule> rules = new ArrayList<>();
    private ValidationListener<View> listener;

    public Validator() {
    }

    /** Adds a rule. */
    public Validator a(Rule rule) {
        if (rule != null) {
            rules.add(rule);
        }
        return this;
    }

    /** Sets who is told the outcome of c(..). */
    public Validator b(ValidationListener<View> listener) {
        this.listener = listener;
        return this;
    }

    /** Checks every rule; target (the checked field or the button that asked) is passed on when all pass. */
    public boolean c(View target) {
        List<ValidationError> errors = new ArrayList<>();
        for (Rule rule : rules) {
            ValidationError error = rule.check();
            if (error != null) {
                errors.add(error);
            }
        }
        if (!errors.isEmpty()) {
            if (listener != null) {
                listener.a(errors);
            }
            return false;
        }
        if (listener != null) {
            listener.b(target);
        }
        return true;
    }
}
