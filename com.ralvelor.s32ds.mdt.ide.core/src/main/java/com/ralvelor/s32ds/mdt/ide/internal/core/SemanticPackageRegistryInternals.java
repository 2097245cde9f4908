/*
 * Keeps package delegates keyed by the namespace URI of their EPackage, and finds them from an
 * object, a package or a URI. Each findDelegate overload narrows its argument and passes it on,
 * ending in a map lookup.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core;

import com.ralvelor.s32ds.mdt.ide.core.SemanticPackageDelegate;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class SemanticPackageRegistryInternals {
	private final Map<String, SemanticPackageDelegate> delegates = new HashMap<>();

	SemanticPackageDelegate registerDelegate(SemanticPackageDelegate delegate) {
		EPackage semanticPackage = delegate.getSemanticPackage();
		String nsURI = semanticPackage.getNsURI();
		// A second delegate for the same nsURI replaces the first; the replaced delegate is
		// returned, or null if the URI was new.
		return delegates.put(nsURI, delegate);
	}

	/**
	 * @return the registered delegate, or null if the argument is null or no delegate is registered
	 */
	public SemanticPackageDelegate findDelegate(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		// An object is matched through the package of its EClass.
		EPackage ePackage = eObject.eClass().getEPackage();
		return findDelegate(ePackage);
	}

	public SemanticPackageDelegate findDelegate(EPackage ePackage) {
		if (ePackage == null) {
			return null;
		}
		String nsURI = ePackage.getNsURI();
		return findDelegate(nsURI);
	}

	public SemanticPackageDelegate findDelegate(String nsURI) {
		// A package without an nsURI never matches.
		if (nsURI == null) {
			return null;
		}
		return delegates.get(nsURI);
	}

	void dispose() {
		delegates.clear();
	}
}
