package com.mivarex.gamedock.plugin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares what a game dock plugin service needs from the dock: its config files (in assets), a
 * description and the plugin version. The dock reads it from the service class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Requirements {
    String[] configs() default {};

    String description() default "";

    int version() default 1;
}
