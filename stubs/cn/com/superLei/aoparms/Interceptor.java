/* Stand-in for AopArms (cn.com.superLei.aoparms, JitPack only, not served), the AspectJ annotations and
   aspects the app uses: the app's gate for @Intercept methods. */
package cn.com.superLei.aoparms;

public interface Interceptor {

    /**
     * Called before a method annotated @Intercept(key) runs, on the caller's thread.
     *
     * @return true to block the method; the interceptor then does its own action (e.g. opens login)
     */
    boolean intercept(String key, String methodName) throws Throwable;
}
