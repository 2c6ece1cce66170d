/* Stand-in for AopArms (cn.com.superLei.aoparms, JitPack only, not served), the AspectJ annotations and
   aspects the app uses: the method runs on the main looper. */
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MainThread {
}
