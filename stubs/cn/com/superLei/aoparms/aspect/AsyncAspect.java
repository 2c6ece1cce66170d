/* Stand-in for AopArms (cn.com.superLei.aoparms.aspect.AsyncAspect, JitPack only, not served): an
   annotation-style AspectJ aspect that runs each @Async method on RxJava's io scheduler (so a test can
   swap it through RxJavaPlugins). With bindUntilEvent (the default) a call whose host is a
   LifecycleOwner is dropped once the host is destroyed. The pre-woven methods (PrewovenMethods) call
   aspectOf().doAsyncMethod themselves. */
package cn.com.superLei.aoparms.aspect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.superLei.aoparms.annotation.Async;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AsyncAspect {

    private static final AsyncAspect INSTANCE = new AsyncAspect();

    public static AsyncAspect aspectOf() {
        return INSTANCE;
    }

    @Around(value = "execution(@cn.com.superLei.aoparms.annotation.Async * *(..)) && @annotation(async)"
            + " && !cn.com.superLei.aoparms.aspect.PrewovenMethods.methods()",
            argNames = "joinPoint,async")
    public Object doAsyncMethod(final ProceedingJoinPoint joinPoint, Async async) {
        Object host = joinPoint.getThis();
        final Lifecycle lifecycle = async.bindUntilEvent() && host instanceof LifecycleOwner
                ? ((LifecycleOwner) host).getLifecycle() : null;
        if (isDestroyed(lifecycle)) {
            return null;
        }
        Schedulers.io().scheduleDirect(() -> {
            if (isDestroyed(lifecycle)) {
                return;
            }
            try {
                joinPoint.proceed();
            } catch (Throwable t) {
                throw Exceptions.propagate(t);
            }
        });
        return null;
    }

    private static boolean isDestroyed(Lifecycle lifecycle) {
        return lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
