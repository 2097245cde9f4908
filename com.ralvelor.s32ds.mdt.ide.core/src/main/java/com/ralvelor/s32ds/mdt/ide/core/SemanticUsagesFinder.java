package com.ralvelor.s32ds.mdt.ide.core;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Finders are kept in registration order; callers must check isApplicable before calling find on
 * an object.
 */
public interface SemanticUsagesFinder {
	/**
	 * Returns true iff this finder applies to the argument
	 */
	boolean isApplicable(EObject object);

	/**
	 * Find the usages of the given object
	 * 
	 * @param object precondition {@link #isApplicable(EObject)}
	 * @param monitor<br/>
	 * <strong>Note:</strong> this parameter is never <code>null</code><br/>
	 * @return possibly an empty list, never null.
	 */
	List<EObject> find(EObject object, IProgressMonitor monitor);
}
