/*
 * Runtime-retained field annotation carrying an optional name, empty by default, readable through
 * reflection.
 */
package com.brarevex.wg.http.volley;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface InputKey {
    String name() default "";

}
