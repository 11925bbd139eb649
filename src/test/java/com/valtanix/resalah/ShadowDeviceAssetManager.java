package com.valtanix.resalah;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Makes getIdentifier("@drawable/x", null, pkg) find x, as a device does: the host's asset
 * manager does not skip the leading '@'.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowDeviceAssetManager extends ShadowArscAssetManager14 {

	@Implementation
	protected static int nativeGetResourceIdentifier(long ptr, String name, String defType, String defPackage) {
		// A null name passes through unchanged, and only one leading '@' is dropped, so "@@x"
		// still keeps one.
		return ShadowArscAssetManager14.nativeGetResourceIdentifier(ptr,
				name != null && name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
	}
}
