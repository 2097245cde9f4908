/*
 * Builds a tiny dynamic Ecore model and fixtures on it. The static block defines package shop with
 * class Item, which carries a name, a many-valued uses reference and a many-valued containment
 * reference children. The helpers create items, XMI resources, workspace projects, files and
 * adaptables. Each Models instance owns one resource set, so only resources from the same instance
 * are searched together by a resource-set-wide cross-reference. Log captures what the platform log
 * receives between its construction and close.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * A small model (package "shop", class Item with a name, used items and contained children), its
 * resources and workspace files.
 */
class Models {
    /**
     * Built once per class load and shared by every test; the package is not put in any registry
     * here, so it is reached only through these constants.
     */
    static final EPackage SHOP = EcoreFactory.eINSTANCE.createEPackage();
    static final EClass ITEM = EcoreFactory.eINSTANCE.createEClass();
    static final EAttribute NAME = EcoreFactory.eINSTANCE.createEAttribute();
    static final EReference USES = EcoreFactory.eINSTANCE.createEReference();
    static final EReference CHILDREN = EcoreFactory.eINSTANCE.createEReference();

    static {
        SHOP.setName("shop");
        SHOP.setNsPrefix("sh");
        SHOP.setNsURI("http://shop/1.0");
        ITEM.setName("Item");
        NAME.setName("name");
        NAME.setEType(EcorePackage.Literals.ESTRING);
        USES.setName("uses");
        USES.setEType(ITEM);
        // An upper bound of -1 is unbounded, so eGet(USES) returns a list that item casts and
        // fills.
        USES.setUpperBound(-1);
        CHILDREN.setName("children");
        CHILDREN.setEType(ITEM);
        CHILDREN.setUpperBound(-1);
        // Containment makes each added child report its parent as container, which is how nested
        // items reach a root and a resource.
        CHILDREN.setContainment(true);
        ITEM.getEStructuralFeatures().addAll(List.of(NAME, USES, CHILDREN));
        SHOP.getEClassifiers().add(ITEM);
    }

    /**
     * One resource set per instance; resources from another Models instance are not in it.
     */
    final ResourceSet resourceSet = new ResourceSetImpl();

    Resource resource(String uri) {
        // The resource is only created and added, never loaded or saved here, so its URI matters
        // only for how it maps to the workspace.
        Resource resource = new XMIResourceImpl(URI.createURI(uri));
        resourceSet.getResources().add(resource);
        return resource;
    }

    @SuppressWarnings("unchecked")
    static EObject item(Resource resource, String name, EObject... used) {
        EObject item = EcoreUtil.create(ITEM);
        item.eSet(NAME, name);
        ((List<EObject>) item.eGet(USES)).addAll(List.of(used));
        if (resource != null) {
            resource.getContents().add(item);
        }
        return item;
    }

    @SuppressWarnings("unchecked")
    static EObject child(EObject parent, String name) {
        // Created without a resource, the child gets one through its container once it is added to
        // the parent's children.
        EObject child = item(null, name);
        ((List<EObject>) parent.eGet(CHILDREN)).add(child);
        return child;
    }

    static IProject project(String name) throws CoreException {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        // Reusing an existing project lets tests call this again with the same name; open runs
        // either way because a newly created project is closed.
        if (!project.exists()) {
            project.create(null);
        }
        project.open(null);
        return project;
    }

    static IFile file(IContainer container, String path) throws CoreException {
        IFile file = container.getFile(IPath.fromPortableString(path));
        // Only the immediate parent folder is created, so a path such as model/sub/b.y works only
        // once model exists, as the property tests arrange by creating model/a.x first.
        if (file.getParent() instanceof IFolder && !file.getParent().exists()) {
            ((IFolder) file.getParent()).create(true, true, null);
        }
        // Creates an empty file; creating a file that already exists fails, so each path can be
        // created once unless it is deleted first.
        file.create(new ByteArrayInputStream(new byte[0]), true, null);
        return file;
    }

    static IAdaptable adaptable(EObject eObject) {
        return new IAdaptable() {
            @Override
            public <T> T getAdapter(Class<T> adapter) {
                // Answers only the type requests that the wrapped object satisfies; a null object
                // answers null to every request, since isInstance(null) is false.
                return adapter.isInstance(eObject) ? adapter.cast(eObject) : null;
            }
        };
    }

    /** Collects what is logged while it is open. */
    static class Log implements ILogListener, AutoCloseable {
        /**
         * Every status logged while the listener is registered, from any plugin.
         */
        final List<IStatus> statuses = new ArrayList<>();

        Log() {
            // Registers on construction and unregisters on close, so try-with-resources bounds the
            // capture.
            Platform.addLogListener(this);
        }

        @Override
        public void logging(IStatus status, String plugin) {
            statuses.add(status);
        }

        boolean has(String message) {
            // A prefix match, so messages with detail appended after the expected text still
            // count.
            return statuses.stream().anyMatch(s -> s.getMessage().startsWith(message));
        }

        @Override
        public void close() {
            Platform.removeLogListener(this);
        }
    }
}
