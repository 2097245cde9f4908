/*
 * Holds the localized texts for the vsdk helper code; the static block fills each public String
 * field from the messages bundle when the class loads.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core.vsdk;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.mdt.ide.internal.core.vsdk.messages"; //$NON-NLS-1$
	public static String VsdkHelperBase_cannot_intialize_vsdk_support;
	public static String VsdkHelperBase_error_during_listener_call;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is only used through its static fields.
	 */
	private Messages() {
	}
}
