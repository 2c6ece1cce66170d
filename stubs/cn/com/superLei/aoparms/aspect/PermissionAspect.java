/* Stand-in for AopArms (cn.com.superLei.aoparms.aspect.PermissionAspect, JitPack only, not served): an
   annotation-style AspectJ aspect for @Permission methods. The method runs at once when the app holds
   every permission named; otherwise the user is asked (through the host activity's
   ActivityResultRegistry) and the method runs only if all are granted. The host is the join point's
   `this`: an activity, an androidx fragment, a view or a context. The pre-woven method (PrewovenMethods)
   calls aspectOf().aroundJoinPoint itself. */
package cn.com.superLei.aoparms.aspect;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.superLei.aoparms.annotation.Permission;

import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class PermissionAspect {

    private static final String TAG = "AopArms";
    private static final PermissionAspect INSTANCE = new PermissionAspect();
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    @Around(value = "execution(@cn.com.superLei.aoparms.annotation.Permission * *(..)) && @annotation(permission)"
            + " && !cn.com.superLei.aoparms.aspect.PrewovenMethods.methods()",
            argNames = "joinPoint,permission")
    public Object aroundJoinPoint(final ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        Object host = joinPoint.getThis();
        Context context = contextOf(host);
        String methodName = joinPoint.getSignature().getName();
        if (context == null) {
            Log.w(TAG, "no context to check permissions for " + methodName + ": not run");
            return null;
        }
        final List<String> missing = new ArrayList<>();
        for (String p : permission.value()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        final ComponentActivity activity = activityOf(context);
        if (activity == null) {
            Log.w(TAG, "no activity to ask for " + missing + ": " + methodName + " not run");
            return null;
        }
        Runnable ask = () -> request(activity, missing, joinPoint);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
        return null;
    }

    private static void request(ComponentActivity activity, List<String> missing, final ProceedingJoinPoint joinPoint) {
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register(
                "aoparms_permission_" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    if (result.isEmpty() || result.containsValue(Boolean.FALSE)) {
                        Log.i(TAG, "permission denied: " + joinPoint.getSignature().getName() + " not run");
                        return;
                    }
                    try {
                        joinPoint.proceed();
                    } catch (Throwable t) {
                        throw Exceptions.propagate(t);
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    private static Context contextOf(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host instanceof View) {
            return ((View) host).getContext();
        }
        return null;
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
