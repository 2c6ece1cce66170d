/* Stand-in for blankapp Validation (org.blankapp.validation), not served: told the outcome of
 * Validator.c(..): a(errors) when a rule failed, b(target) when all rules passed. */
package org.blankapp.validation;

import java.util.List;

public interface ValidationListener<T> {
    /** At least one rule failed; one error per failing field. */
    void a(List<ValidationError> errors);

    /** Every rule passed; target is the view handed to Validator.c. */
    void b(T target);
}
