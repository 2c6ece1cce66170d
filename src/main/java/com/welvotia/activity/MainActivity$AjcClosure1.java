/*
 * Holds the arguments of one startBuyCourse call; when InterceptAspect proceeds, run unpacks the
 * activity, course bean and join point from state and calls startBuyCourseBody.
 */
package com.welvotia.activity;

import com.welvotia.bean.CourseDetailInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$AjcClosure1 extends AroundClosure {
   public MainActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MainActivity.startBuyCourseBody((MainActivity) state[0], (CourseDetailInfoBean) state[1], (JoinPoint) state[2]);
      return null;
   }
}
