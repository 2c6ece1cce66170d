/*
 * Stand-in for ARouter's Gradle plugin (com.alibaba:arouter-register), which Maven can't run. On a device ARouter
 * finds the route tables that arouter-compiler generated either by scanning the dex or through the calls the plugin
 * writes into LogisticsCenter.loadRouterMap(); there is no dex here, so the build weaves this aspect into that
 * method instead (app/pom.xml, aspectj-maven-plugin): it registers this build's generated tables, as the plugin's
 * code does. The tables are named after the module name given to arouter-compiler (AROUTER_MODULE_NAME).
 */
package com.alibaba.android.arouter.register;

import java.lang.reflect.Method;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class RouteRegisterAspect {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";
    /** ARouter's own tables (its interceptor and autowired services) and this build's. */
    private static final String[] MODULES = {"arouterapi", "app"};

    @After("execution(private static void com.alibaba.android.arouter.core.LogisticsCenter.loadRouterMap())")
    public void registerGeneratedRoutes() throws Exception {
        Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
        Method register = center.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String module : MODULES) {
            for (String table : new String[] {"Root$$", "Providers$$", "Interceptors$$"}) {
                try {
                    Class.forName(ROUTES + table + module);
                } catch (ClassNotFoundException noSuchTable) {
                    continue; // the module declares no route of that kind
                }
                register.invoke(null, ROUTES + table + module);
            }
        }
    }
}
