package com.ralvelor.s32ds.mdt.ide.internal.core.usages;

import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElements;
import com.ralvelor.s32ds.mdt.ide.core.usages.SemanticUsagesFinder;
import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * The Class FindUsagesService.
 */
public class FindUsagesService
{
	/**
	 * Find.
	 *
	 * @param modelElement
	 *            the model element
	 * @param monitor
	 *            the monitor
	 * @return the list
	 */
	public static List<EObject> find(EObject modelElement, IProgressMonitor monitor)
	{
		// Collects findings from every applicable finder in registry order, without removing
		// duplicates; stays empty when no finder applies.
		List<EObject> result = new ArrayList<EObject>();
		SemanticUsagesFindersRegistry registry = MdtIdeCoreActivator.getInstance().getSemanticUsagesFindersRegistry();
		for (SemanticUsagesFinder usagesFinder : registry.getAll())
		{
			// The element is passed to finders as given; unlike isApplicable, no semantic element
			// is extracted here.
			if (usagesFinder.isApplicable(modelElement))
			{
				List<EObject> findings = usagesFinder.find(modelElement, monitor);
				// A finder may return null, which counts as no findings.
				if (null != findings)
				{
					result.addAll(findings);
				}
			}
		}

		return result;
	}

	/**
	 * Checks if is applicable.
	 *
	 * @param selected
	 *            the selected
	 * @return true, if is applicable
	 */
	public static boolean isApplicable(Object selected)
	{
		//Get the semantic element
		EObject semanticElement = SemanticElements.extractSemanticElement(selected);
		if (null == semanticElement) {
			return false;
		}
		
		// Fetch the registry
		SemanticUsagesFindersRegistry registry = MdtIdeCoreActivator.getInstance().getSemanticUsagesFindersRegistry();
		if (null == registry) {
			return false;
		}
				
		// Iterate to check all usages find extensions
		List<SemanticUsagesFinder> usagesFinders = registry.getAll();
		for (SemanticUsagesFinder usagesFinder : usagesFinders) {
			// The first finder that accepts the element decides; the rest are not consulted.
			if (usagesFinder.isApplicable(semanticElement)) {
				return true;
			}
		}
		
		// By default, the service won't be available
		return false;
	}
}
