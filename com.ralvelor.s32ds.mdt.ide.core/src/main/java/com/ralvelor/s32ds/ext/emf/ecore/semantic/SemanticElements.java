package com.ralvelor.s32ds.ext.emf.ecore.semantic;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SemanticElements {

    public static EObject extractSemanticElement(Object object) {
        return Adapters.adapt(object, EObject.class);
    }

    /**
     * The root container of the element the argument adapts to; null when it adapts to none.
     */
    public static EObject extractSemanticRoot(IAdaptable adaptable) {
        EObject element = extractSemanticElement(adaptable);
        return element == null ? null : EcoreUtil.getRootContainer(element);
    }
}
