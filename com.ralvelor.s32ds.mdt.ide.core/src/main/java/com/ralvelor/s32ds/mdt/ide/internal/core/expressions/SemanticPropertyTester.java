/*
 * Answers expression property tests on the EClass name, or on the name, prefix or namespace URI of
 * its EPackage, for a selected element. The receiver is adapted to an EObject, then resolved
 * further when it adapts to a resolver, and the expected value is compared as a string.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core.expressions;

import com.ralvelor.s32ds.mdt.ide.core.SemanticElementResolver;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class SemanticPropertyTester extends PropertyTester {

	public static final String TESTER_NAMESPACE = "org.eclipse.emf.ecore.EPackage";

	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_NS_PREFIX = "nsPrefix";
	public static final String PROPERTY_NS_URI = "nsURI";
	public static final String PROPERTY_ECLASS = "eClass";


	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		EObject adapted = Adapters.adapt(receiver, EObject.class);
		EObject semantic = adapted;
		// Resolve to semantic element
		SemanticElementResolver resolver = Adapters.adapt(adapted, SemanticElementResolver.class);
		if (resolver != null) {
			semantic = resolver.resolveSemanticElement(adapted);
		}
		// Fails when the receiver neither adapts to an EObject nor resolves to one.
		if (semantic == null) {
			return false;
		}
		String safeValue = toString(expectedValue);
		EClass eClass = semantic.eClass();
		// Checked before the package lookup since it needs only the EClass; for example, property
		// eClass with value Foo matches an element whose class is named Foo.
		if (PROPERTY_ECLASS.equals(property)) {
			return safeValue.equals(eClass.getName());
		}
		EPackage ePackage = eClass.getEPackage();
		if (PROPERTY_NAME.equals(property)) {
			return safeValue.equals(ePackage.getName());
		} else if (PROPERTY_NS_PREFIX.equals(property)) {
			return safeValue.equals(ePackage.getNsPrefix());
		} else if (PROPERTY_NS_URI.equals(property)) {
			return safeValue.equals(ePackage.getNsURI());
		}
		// Any other property name yields false.
		return false;
	}
	
	/**
	 * Subclasses may override this to change how expected values become text.
	 */
	protected String toString(Object expectedValue) {
		return expectedValue == null ? "" : expectedValue.toString();
	}

}
