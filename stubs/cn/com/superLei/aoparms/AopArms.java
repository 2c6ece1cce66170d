/* Stand-in for AopArms (cn.com.superLei.aoparms, JitPack only, not served), the AspectJ annotations and
   aspects the app uses: the registry of the login gate. The application registers its Interceptor here at start-up;
   InterceptAspect asks it before every @Intercept method. */
package cn.com.superLei.aoparms;

public final class AopArms {

    private static volatile Interceptor interceptor;

    private AopArms() {
    }

    public static void setInterceptor(Interceptor interceptor) {
        AopArms.interceptor = interceptor;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }
}
