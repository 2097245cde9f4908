/*
 * Contract for a search listing the EObjects that use an element, with a check of which elements
 * it handles.
 */
package com.ralvelor.s32ds.mdt.ide.core.usages;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public interface SemanticUsagesFinder {
    
    boolean isApplicable(EObject eObject);

    List<EObject> find(EObject eObject, IProgressMonitor monitor);
    
}
