/* Stand-in for AopArms (cn.com.superLei.aoparms, JitPack only, not served), the AspectJ annotations and
   aspects the app uses: the method runs once the app holds these runtime permissions (asked for if needed). */
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {

    String[] value();
}
