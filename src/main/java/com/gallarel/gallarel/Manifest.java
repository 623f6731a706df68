/*
 * Exposes the package-scoped cloud-to-device message permission name as a string constant.
 */
package com.gallarel.gallarel;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.gallarel.gallarel.permission.C2D_MESSAGE";
	}
}
