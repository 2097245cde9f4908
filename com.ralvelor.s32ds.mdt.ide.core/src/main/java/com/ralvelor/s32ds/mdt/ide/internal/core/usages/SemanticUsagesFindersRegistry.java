package com.ralvelor.s32ds.mdt.ide.internal.core.usages;

import com.ralvelor.s32ds.mdt.ide.core.usages.SemanticUsagesFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SemanticUsagesFindersRegistry.
 */
public class SemanticUsagesFindersRegistry
{

	/** The finders. */
	private final List<SemanticUsagesFinder> finders;

	/**
	 * Instantiates a new semantic usages finders registry.
	 */
	public SemanticUsagesFindersRegistry()
	{
		super();

		finders = new ArrayList<SemanticUsagesFinder>();
	}

	/**
	 * Register finder.
	 *
	 * @param finder
	 *            the finder
	 */
	public void registerFinder(SemanticUsagesFinder finder)
	{
		// Neither null nor duplicate finders are rejected; registration order is the order in
		// which finders are queried.
		finders.add(finder);
	}

	/**
	 * Gets the all finders.
	 *
	 * @return the all finders
	 */
	public List<SemanticUsagesFinder> getAll()
	{
		// Returns the live list, so callers see later registrations and a dispose.
		return finders;
	}

	public void dispose()
	{
		finders.clear();
	}
}
