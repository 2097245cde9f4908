/*
 * Usages finder contributed by this test bundle. It applies only to an element whose resource
 * belongs to a resource set. It returns the distinct objects of that set whose references point at
 * the element, without using the monitor.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import com.ralvelor.s32ds.mdt.ide.core.usages.SemanticUsagesFinder;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Finds the objects of the element's resource set that reference it.
 */
public class ReferencingUsagesFinder implements SemanticUsagesFinder {

    @Override
    public boolean isApplicable(EObject eObject) {
        return eObject.eResource() != null && eObject.eResource().getResourceSet() != null;
    }

    @Override
    public List<EObject> find(EObject eObject, IProgressMonitor monitor) {
        // Each setting is one referencing feature of one object, so distinct lists an object once
        // even if it uses the element through several features.
        return EcoreUtil.UsageCrossReferencer.find(eObject, eObject.eResource().getResourceSet()).stream()
                .map(setting -> setting.getEObject()).distinct().collect(Collectors.toList());
    }
}
