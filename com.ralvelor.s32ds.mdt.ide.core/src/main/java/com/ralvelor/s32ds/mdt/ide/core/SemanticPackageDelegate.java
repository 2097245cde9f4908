package com.ralvelor.s32ds.mdt.ide.core;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Delegates are registered by their package's namespace URI; registering another delegate for the
 * same URI replaces the earlier one.
 */
public interface SemanticPackageDelegate {
	/**
	 * The {@link EPackage} for which this delegate is defined.
	 * 
	 * @return non null
	 */
	EPackage getSemanticPackage();
	
	/**
	 * Computes the semantic root for the given object, when applicable.
	 * 
	 * @return non null, the semantic root if the object belongs to the target platform,
	 *           or the object itself.
	 */
	EObject getSemanticRoot(EObject parent);
}
