// Stand-in for the lifecycle library's OnLifecycleEvent: marks an observer method run on that event.
package c.o;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface r {
    e_2.a_2 value();
}
