/*
 * Holds the EPackage given at construction and returns it unchanged from getSemanticPackage, while
 * subclasses still supply getSemanticRoot.
 */
package com.ralvelor.s32ds.mdt.ide.core;

import org.eclipse.emf.ecore.EPackage;

public abstract class SimplePackageDelegate implements SemanticPackageDelegate {
	private final EPackage semanticPackage;

	protected SimplePackageDelegate(EPackage semanticPackage) {
		this.semanticPackage = semanticPackage;
	}

	@Override
	public EPackage getSemanticPackage() {
		return semanticPackage;
	}
}
