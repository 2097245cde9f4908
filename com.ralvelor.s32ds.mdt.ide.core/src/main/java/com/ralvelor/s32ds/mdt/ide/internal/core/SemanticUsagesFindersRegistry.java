/*
 * Collects usage finders in registration order, keeping duplicates.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core;

import com.ralvelor.s32ds.mdt.ide.core.SemanticUsagesFinder;

import java.util.ArrayList;
import java.util.List;

public class SemanticUsagesFindersRegistry {
	private final List<SemanticUsagesFinder> finders = new ArrayList<>();

	public void registerFinder(SemanticUsagesFinder delegate) {
		this.finders.add(delegate);
	}

	public List<SemanticUsagesFinder> getAll() {
		// Returns the live list, so callers see later registrations and lose entries on dispose.
		return finders;
	}

	public void dispose() {
		finders.clear();
	}
}
