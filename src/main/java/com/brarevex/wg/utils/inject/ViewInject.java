/*
 * Field annotation, kept at runtime so reflection can read it, giving a view id and whether it
 * needs click handling.
 */
package com.brarevex.wg.utils.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();
	boolean needClick() default false;
}
