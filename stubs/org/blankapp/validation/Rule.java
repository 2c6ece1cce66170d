/* Stand-in for blankapp Validation (org.blankapp.validation), not served: the checks on one input view,
 * built as Rule.r(view).l().k(pattern): l() = required (not blank), k(pattern) = whole text matches. */
package org.blankapp.validation;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Rule {

    private final View view;
    private boolean required;
    private Pattern pattern;

    private Rule(View view) {
        this.view = view;
    }

    /** Rule for the text of view (an EditText or other TextView). */
    public static Rule r(View view) {
        return new Rule(view);
    }

    /** The text must not be blank. */
    public Rule l() {
        required = true;
        return this;
    }

    /** The whole text must match regex. */
    public Rule k(String regex) {
        pattern = Pattern.compile(regex);
        return this;
    }

    /** The error of this field, or null when its text passes; checks stop at the first failure. */
    ValidationError check() {
        CharSequence chars = view instanceof TextView ? ((TextView) view).getText() : null;
        String text = chars != null ? chars.toString() : "";
        Map<String, String> failed = new LinkedHashMap<>();
        if (required && text.trim().isEmpty()) {
            failed.put("required", "不能为空");
        } else if (pattern != null && !pattern.matcher(text).matches()) {
            failed.put("regex", "格式不正确");
        }
        return failed.isEmpty() ? null : new ValidationError(failed);
    }
}
