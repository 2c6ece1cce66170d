/* Stand-in for AopArms (cn.com.superLei.aoparms.aspect.InterceptAspect, JitPack only, not served): the login
   gate. An annotation-style AspectJ aspect: ajc weaves every @Intercept method (but those already woven in
   the source, see PrewovenMethods); the pre-woven methods call aspectOf().doInterceptMethod themselves.
   The method runs only when the Interceptor registered with AopArms.setInterceptor lets each key through;
   when it blocks, it has done its own action (opening login) and the method does not run. With no
   interceptor registered nothing is let through. */
package cn.com.superLei.aoparms.aspect;

import android.util.Log;

import cn.com.superLei.aoparms.AopArms;
import cn.com.superLei.aoparms.Interceptor;
import cn.com.superLei.aoparms.annotation.Intercept;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InterceptAspect {

    private static final InterceptAspect INSTANCE = new InterceptAspect();

    public static InterceptAspect aspectOf() {
        return INSTANCE;
    }

    @Around(value = "execution(@cn.com.superLei.aoparms.annotation.Intercept * *(..)) && @annotation(intercept)"
            + " && !cn.com.superLei.aoparms.aspect.PrewovenMethods.methods()",
            argNames = "joinPoint,intercept")
    public Object doInterceptMethod(ProceedingJoinPoint joinPoint, Intercept intercept) throws Throwable {
        String methodName = joinPoint.getSignature().getName();
        Interceptor interceptor = AopArms.getInterceptor();
        if (interceptor == null) {
            Log.w("AopArms", "no Interceptor registered: " + methodName + " blocked");
            return null;
        }
        for (String key : intercept.value()) {
            if (interceptor.intercept(key, methodName)) {
                return null;
            }
        }
        return joinPoint.proceed();
    }
}
