/* Stand-in for AopArms (cn.com.superLei.aoparms.aspect.MainThreadAspect, JitPack only, not served): an
   annotation-style AspectJ aspect that runs each @MainThread method on the main looper: at once when
   called there, else posted to it. The pre-woven method (PrewovenMethods) calls
   aspectOf().doMainThreadMethod itself. */
package cn.com.superLei.aoparms.aspect;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.exceptions.Exceptions;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MainThreadAspect {

    private static final MainThreadAspect INSTANCE = new MainThreadAspect();

    public static MainThreadAspect aspectOf() {
        return INSTANCE;
    }

    @Around(value = "execution(@cn.com.superLei.aoparms.annotation.MainThread * *(..))"
            + " && !cn.com.superLei.aoparms.aspect.PrewovenMethods.methods()",
            argNames = "joinPoint")
    public Object doMainThreadMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return joinPoint.proceed();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                joinPoint.proceed();
            } catch (Throwable t) {
                throw Exceptions.propagate(t);
            }
        });
        return null;
    }
}
