/* Stand-in for blankapp Validation (org.blankapp.validation), not served: the failure of one field. */
package org.blankapp.validation;

import java.util.Collections;
import java.util.Map;

public class ValidationError {

    private final Map<String, String> messages;

    ValidationError(Map<String, String> messages) {
        this.messages = Collections.unmodifiableMap(messages);
    }

    /** The failed checks of the field: check name ("required", "regex") to message. */
    public Map<String, String> a() {
        return messages;
    }
}
