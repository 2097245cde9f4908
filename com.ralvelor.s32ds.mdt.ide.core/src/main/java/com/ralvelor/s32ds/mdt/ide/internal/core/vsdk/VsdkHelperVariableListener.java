/*
 * Turns each add, change or removal of an RCP variable into one notifyChanged call on the wrapped
 * helper, so all three events look the same.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core.vsdk;

import com.ralvelor.s32ds.ext.rcp.variables.RcpVariableListener;
import com.ralvelor.s32ds.mdt.ide.core.vsdk.MdtVsdkHelper;

public class VsdkHelperVariableListener implements RcpVariableListener {
	/**
	 * Set only by the constructor and called by every callback, so it must be non-null before any
	 * event arrives.
	 */
	private MdtVsdkHelper vsdkHelperBase;

	public VsdkHelperVariableListener(MdtVsdkHelper vsdkHelperBase) {
		this.vsdkHelperBase = vsdkHelperBase;
	}

	@Override
	public void variableRemoved() {
		vsdkHelperBase.notifyChanged();
	}

	@Override
	public void variableChanged() {
		vsdkHelperBase.notifyChanged();
	}

	@Override
	public void variableAdded() {
		vsdkHelperBase.notifyChanged();
	}

}
