package com.ralvelor.s32ds.mdt.ide.internal.core;

import com.ralvelor.s32ds.ext.rcp.runtime.Extensions;
import com.ralvelor.s32ds.ext.rcp.runtime.RcpBundle;
import com.ralvelor.s32ds.mdt.ide.core.usages.SemanticUsagesFinder;
import com.ralvelor.s32ds.mdt.ide.internal.core.usages.SemanticUsagesFindersRegistry;

import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * Activator class of the MDT IDE core bundle
 *
 */
public class MdtIdeCoreActivator extends RcpBundle {

    public static final String BUNDLE_SYMBOLIC_NAME = "com.ralvelor.s32ds.mdt.ide.core"; //$NON-NLS-1$

    /** Semantic find usages extension point id */
    private static final String EP_SEMANTIC_FIND_USAGES_ID = "semanticUsagesFinder"; //$NON-NLS-1$

    /** Semantic find usages extension point element name */
    private static final String EP_SEMANTIC_FIND_USAGES_ELEMENT = "usages"; //$NON-NLS-1$

    /** Semantic find usages extension point attribute name */
    private static final String EP_SEMANTIC_FIND_USAGES_ATTRIBUTE = "finder"; //$NON-NLS-1$

    /** The shared instance */
    private static MdtIdeCoreActivator INSTANCE;

    /** Object containing data and methods for semantic find usages */
    private SemanticUsagesFindersRegistry semanticUsagesFindersRegistry;

    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);
        // Set only after super.start and cleared before super.stop, so getInstance() returns null
        // before start and after stop, including for callers that log through it.
        INSTANCE = this;

        semanticUsagesFindersRegistry = new SemanticUsagesFindersRegistry();

        // One finder per "usages" element of this bundle's semanticUsagesFinder extension point,
        // created from its "finder" attribute and registered in contribution order.
        final List<SemanticUsagesFinder> finders = Extensions.createSimpleExecutableExtensions(
                BUNDLE_SYMBOLIC_NAME,
                EP_SEMANTIC_FIND_USAGES_ID,
                EP_SEMANTIC_FIND_USAGES_ELEMENT,
                EP_SEMANTIC_FIND_USAGES_ATTRIBUTE,
                SemanticUsagesFinder.class);
        for (final SemanticUsagesFinder finder : finders) {
            semanticUsagesFindersRegistry.registerFinder(finder);
        }
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        // Disposed before the reference is dropped, so the registry can release what the finders
        // hold.
        semanticUsagesFindersRegistry.dispose();
        semanticUsagesFindersRegistry = null;

        INSTANCE = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static MdtIdeCoreActivator getInstance() {
        return INSTANCE;
    }

    /**
     * @return the registry of semantic usages finders
     */
    public SemanticUsagesFindersRegistry getSemanticUsagesFindersRegistry() {
        return semanticUsagesFindersRegistry;
    }

    protected String getBundleId() {
        return BUNDLE_SYMBOLIC_NAME;
    }
}
