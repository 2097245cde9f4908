/*
 * Binds the generic VSDK helper to the V344 variables: the RCP variables for the VSDK and
 * extension directories and the path variable name. Both variables get the inherited listener.
 */
package com.ralvelor.s32ds.mdt.ide.core.vsdk;

import com.ralvelor.s32ds.ext.rcp.variables.RcpVariable;
import com.ralvelor.s32ds.ext.rcp.variables.RcpVariables;

public abstract class MdtV344SdkHelper extends MdtVsdkHelper {
	private static final RcpVariable VSDK_VARIABLE = new RcpVariable("S32V3_VSDK_DIR"); //$NON-NLS-1$
	private static final RcpVariable VSDK_EXT_VARIABLE = new RcpVariable("S32DS_V344_VSDK_EXT"); //$NON-NLS-1$
	private static final String VSDK_PATH_VARIABLE = "S32V344_VSDK_PATH"; //$NON-NLS-1$
	
	public MdtV344SdkHelper() {
		// Runs after the base constructor, so listener is already assigned.
		RcpVariables.INSTANCE.addListener(VSDK_VARIABLE, listener);
		RcpVariables.INSTANCE.addListener(VSDK_EXT_VARIABLE, listener);
	}

	@Override
	public String getVsdkPathVariable() {
		return VSDK_PATH_VARIABLE;
	}

	@Override
	public RcpVariable getVsdkVariable() {
		return VSDK_VARIABLE;
	}

	@Override
	public RcpVariable getVsdkExtVariable() {
		return VSDK_EXT_VARIABLE;
	}
}
