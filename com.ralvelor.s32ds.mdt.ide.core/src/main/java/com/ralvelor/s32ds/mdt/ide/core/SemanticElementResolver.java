/*
 * Turns an arbitrary object into an EObject; the property tester relies on it.
 */
package com.ralvelor.s32ds.mdt.ide.core;

import org.eclipse.emf.ecore.EObject;

public interface SemanticElementResolver {
	EObject resolveSemanticElement(Object object);
}
