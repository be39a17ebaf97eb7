package com.sellania.advertlib;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: the TV's framework setting config_defaultInTouchMode is false (a TV has no touch
 * screen), so a view not yet in a window can take the focus that the code gives it before showing
 * it. Robolectric's framework resources say true. Registered in robolectric.properties.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {
	private static int touchModeId;

	@RealObject
	private Resources resources;

	@Implementation
	protected boolean getBoolean(int id) {
		if (touchModeId == 0) {
			touchModeId = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");
		}
		if (id == touchModeId) {
			return false;
		}
		return reflector(ResourcesReflector.class, resources).getBoolean(id);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		boolean getBoolean(int id);
	}
}
