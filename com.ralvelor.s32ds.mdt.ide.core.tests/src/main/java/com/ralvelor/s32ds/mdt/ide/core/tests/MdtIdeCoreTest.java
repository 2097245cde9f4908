/*
 * Checks the core bundle's entry points against small in-memory models. The activator must be
 * active with exactly one contributed usages finder. Finding usages and its applicability must
 * follow that finder's rule that an element needs a resource set. Model elements must map to
 * workspace files and ${workspace_loc:...} expressions, and a nested element must resolve to its
 * workspace file only while that file exists. Each test builds its own Models, so resource sets
 * are not shared, while the projects and files it creates live in the running workspace.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.mdt.ide.core.MdtIdeCore;
import com.ralvelor.s32ds.mdt.ide.core.SemanticWorkspaceResources;
import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

class MdtIdeCoreTest {

    @Test
    void startRegistersTheContributedFinder() {
        // The bundle is found from the activator class, and the test expects it to be started
        // already.
        Bundle bundle = FrameworkUtil.getBundle(MdtIdeCoreActivator.class);
        assertEquals(Bundle.ACTIVE, bundle.getState());
        // Exactly one finder is expected, the ReferencingUsagesFinder of this test bundle, so any
        // further contribution would fail the size check.
        List<?> finders = MdtIdeCoreActivator.getInstance().getSemanticUsagesFindersRegistry().getAll();
        assertEquals(1, finders.size());
        assertInstanceOf(ReferencingUsagesFinder.class, finders.get(0));
    }

    @Test
    void findUsagesAndApplicability() {
        Models models = new Models();
        // Both resources join the same resource set, so the finder, which cross-references the
        // whole set, sees second in b.x using used in a.x.
        Resource resource = models.resource("platform:/resource/usages/model/a.x");
        EObject used = Models.item(resource, "used");
        EObject first = Models.item(resource, "first", used);
        EObject second = Models.item(models.resource("platform:/resource/usages/model/b.x"), "second", used);

        // Compared as sets because the order of the found referrers is not asserted.
        assertEquals(Set.of(first, second), Set.copyOf(MdtIdeCore.findUsages(used, new NullProgressMonitor())));
        // Nothing references first, so an empty list is expected rather than null.
        assertEquals(List.of(), MdtIdeCore.findUsages(first, new NullProgressMonitor()));

        assertTrue(MdtIdeCore.isFindUsagesApplicable(used));
        // An adaptable that adapts to an EObject is expected to count like the element itself.
        assertTrue(MdtIdeCore.isFindUsagesApplicable(Models.adaptable(second)));
        // An item with no resource fails the finder's resource-set check, as do null and an
        // adaptable that adapts to nothing.
        assertFalse(MdtIdeCore.isFindUsagesApplicable(Models.item(null, "loose")));
        assertFalse(MdtIdeCore.isFindUsagesApplicable(null));
        assertFalse(MdtIdeCore.isFindUsagesApplicable(Models.adaptable(null)));
    }

    @Test
    void workspaceFilesAndVariableExpressions() throws Exception {
        // The workspace file is created first so that there is an existing IFile to compare
        // against.
        IFile file = Models.file(Models.project("p"), "model/a.x");
        Models models = new Models();
        EObject item = Models.item(models.resource("platform:/resource/p/model/a.x"), "a");

        // The URI platform:/resource/p/model/a.x is expected to map to file model/a.x of project
        // p.
        assertEquals(file, MdtIdeCore.toWorkspaceFile(item));
        assertNull(MdtIdeCore.toWorkspaceFile(Models.item(null, "loose")));
        // A file: URI lies outside the workspace, so no IFile is expected.
        assertNull(MdtIdeCore.toWorkspaceFile(Models.item(models.resource("file:/tmp/a.x"), "outside")));

        String expression = "${workspace_loc:/p/model/a.x}";
        // An element, a resource and a path string are all expected to give the same expression.
        assertEquals(expression, MdtIdeCore.toWorkspaceVariabled(item));
        assertEquals(expression, MdtIdeCore.toWorkspaceVariabled(file));
        assertEquals(expression, MdtIdeCore.toWorkspaceVariabled("/p/model/a.x"));
        // Substituting the expression through the variable manager yields the file's file-system
        // location, so the expression round-trips.
        assertEquals(file.getLocation().toOSString(),
                VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(expression));
        assertNull(MdtIdeCore.toWorkspaceVariabled((EObject) null));
        assertNull(MdtIdeCore.toWorkspaceVariabled((IResource) null));
    }

    @Test
    void semanticRootResource() throws Exception {
        IFile file = Models.file(Models.project("root"), "model/r.x");
        EObject root = Models.item(new Models().resource("platform:/resource/root/model/r.x"), "root");
        // grandchild sits two containment levels below root, which alone lives directly in the
        // resource r.x.
        EObject nested = Models.child(Models.child(root, "child"), "grandchild");

        assertEquals(file, SemanticWorkspaceResources.extractSemanticWorkspaceResource(Models.adaptable(nested)));
        // Deleting the file makes the same lookup give null, so the file's existence is part of
        // the result.
        file.delete(true, null);
        assertNull(SemanticWorkspaceResources.extractSemanticWorkspaceResource(Models.adaptable(nested)));
        assertNull(SemanticWorkspaceResources.extractSemanticWorkspaceResource(Models.adaptable(null)));
        EObject unsaved = Models.item(new Models().resource("file:/tmp/r.x"), "unsaved");
        // A file: URI has no workspace path, so null is expected as well.
        assertNull(SemanticWorkspaceResources.extractSemanticWorkspaceResource(Models.adaptable(unsaved)));
    }
}
