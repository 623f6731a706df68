// Stand-in for the DBFlow runtime (not served by any registry): only what this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that names a database and its version. The checked-in Gallarel$Database carries
 * the same values, so nothing reads this at run time.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {

    String name();

    int version();
}
