/*
 * Evaluates property testers through core expressions the way a declarative test element would.
 * Each check puts the receiver as the default variable of a fresh evaluation context and asks one
 * namespaced property for one expected value. One test covers the extension property over
 * workspace files and projects. The other covers package properties of an element's EPackage,
 * first as read from the element's class and then as replaced by a SemanticElementResolver adapter
 * that is registered only for those checks.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.mdt.ide.core.SemanticElementResolver;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.jupiter.api.Test;

class PropertyTestersTest {

    private static EvaluationResult test(Object receiver, String namespace, String property, String value)
            throws Exception {
        // forcePluginActivation is true so the tester's bundle can be started on demand; the args
        // are null because these properties take only a value.
        return new TestExpression(namespace, property, null, value, true)
                .evaluate(new EvaluationContext(null, receiver));
    }

    private static EvaluationResult extension(Object receiver, String value) throws Exception {
        return test(receiver, "com.ralvelor.s32ds.mdt.ide.core", "extension", value);
    }

    @Test
    void modelFolderExtension() throws Exception {
        IProject project = Models.project("tester");
        Models.file(project, "model/a.x");
        Models.file(project, "model/sub/b.y");

        assertEquals(EvaluationResult.TRUE, extension(project.getFile("model/a.x"), "x"));
        // For a project, TRUE comes from model/a.x; FALSE for X shows the comparison is
        // case-sensitive, and FALSE for y, whose file sits in model/sub, shows only direct members
        // of model count.
        assertEquals(EvaluationResult.TRUE, extension(project, "x"));
        assertEquals(EvaluationResult.FALSE, extension(project, "X"));
        assertEquals(EvaluationResult.FALSE, extension(project, "y"));

        // A project without a model folder gives FALSE and logs the members error, which Log
        // captures.
        try (Models.Log log = new Models.Log()) {
            assertEquals(EvaluationResult.FALSE, extension(Models.project("nomodel"), "x"));
            assertTrue(log.has("Error retrieving the members of folder model"));
        }
    }

    @Test
    void semanticProperties() throws Exception {
        String namespace = "org.eclipse.emf.ecore.EPackage";
        // A loose item is enough because these properties come from its class's package, not from
        // its resource.
        EObject item = Models.item(null, "a");
        Object selection = Models.adaptable(item);

        assertEquals(EvaluationResult.TRUE, test(selection, namespace, "name", "shop"));
        assertEquals(EvaluationResult.TRUE, test(item, namespace, "nsPrefix", "sh"));
        assertEquals(EvaluationResult.TRUE, test(item, namespace, "nsURI", "http://shop/1.0"));
        assertEquals(EvaluationResult.TRUE, test(item, namespace, "eClass", "Item"));
        assertEquals(EvaluationResult.FALSE, test(item, namespace, "name", "ecore"));
        // An adaptable that adapts to nothing gives FALSE rather than an error.
        assertEquals(EvaluationResult.FALSE, test(Models.adaptable(null), namespace, "name", "shop"));

        // Resolves any object to the EClass named EPackage, whose own class is EClass and whose
        // package is ecore, which is where the expected values below come from.
        SemanticElementResolver resolver = object -> EcorePackage.Literals.EPACKAGE;
        IAdapterFactory factory = new IAdapterFactory() {
            @Override
            public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
                // Adapts only this test's item, so other EObjects get no resolver.
                return adaptableObject == item ? adapterType.cast(resolver) : null;
            }

            @Override
            public Class<?>[] getAdapterList() {
                return new Class<?>[] { SemanticElementResolver.class };
            }
        };
        // Registered for EObject so the adapter manager is asked for the item's resolver; the
        // finally block unregisters it so later tests see no resolver.
        Platform.getAdapterManager().registerAdapters(factory, EObject.class);
        try {
            assertEquals(EvaluationResult.TRUE, test(selection, namespace, "eClass", "EClass"));
            assertEquals(EvaluationResult.TRUE, test(selection, namespace, "name", "ecore"));
            assertEquals(EvaluationResult.FALSE, test(selection, namespace, "name", "shop"));
        } finally {
            Platform.getAdapterManager().unregisterAdapters(factory);
        }
    }
}
