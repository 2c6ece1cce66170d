/*
 * Holds a deferred call to DouyinOrderRecordsFragment.processRecords. When AsyncAspect proceeds,
 * run takes the fragment, JSON string and join point from its saved state in that order, makes the
 * call and returns null.
 */
package com.welvotia.ui.fragment.Mine.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DouyinOrderRecordsFragment$AjcClosure1 extends AroundClosure {
   public DouyinOrderRecordsFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      DouyinOrderRecordsFragment.processRecords((DouyinOrderRecordsFragment) closureState[0], (String) closureState[1], (JoinPoint) closureState[2]);
      return null;
   }
}
