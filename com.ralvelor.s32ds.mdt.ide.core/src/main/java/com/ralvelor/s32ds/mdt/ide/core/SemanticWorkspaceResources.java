/*
 * Resolves the workspace resource holding the semantic root of an adaptable element, returning
 * null when no root is extracted, its resource has no path, or no workspace member exists there.
 */
package com.ralvelor.s32ds.mdt.ide.core;

import com.ralvelor.s32ds.ext.emf.ecore.EmfResources;
import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElements;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;

public class SemanticWorkspaceResources {

    public static IResource extractSemanticWorkspaceResource(IAdaptable element) {
        EObject eObject = SemanticElements.extractSemanticRoot(element);
        if (eObject == null) {
            return null;
        }
        IPath path = EmfResources.getPath(eObject.eResource());
        if (path == null) {
            return null;
        }
        // findMember returns null rather than throwing when nothing exists at the path.
        return ResourcesPlugin.getWorkspace().getRoot().findMember(path);
    }

}
