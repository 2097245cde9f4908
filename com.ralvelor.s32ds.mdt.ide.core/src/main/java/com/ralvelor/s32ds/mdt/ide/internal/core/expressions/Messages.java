package com.ralvelor.s32ds.mdt.ide.internal.core.expressions;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings of the expressions package.
 *
 */
public class Messages extends NLS {
	/** name of resource bundle */
	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.mdt.ide.internal.core.expressions.messages"; //$NON-NLS-1$

	/** Error retrieving the members of a folder. */
	public static String Error_retreiving_members;

	/** An error occurred while calling the notifyStatusHandler method.*/
	public static String Error_calling_notify_status_handler;

	/** Error in resolving model properties path.*/
	public static String Error_resolve_properties_path;

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/** Private constructor */
	private Messages() {
		// prevent instantiation
	}
}
