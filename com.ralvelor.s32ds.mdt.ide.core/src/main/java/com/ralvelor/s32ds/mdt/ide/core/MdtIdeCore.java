/*
 * Static helpers that look up where a model element is used and map an EMF object to its workspace
 * file or to a workspace_loc variable expression. findUsages and isFindUsagesApplicable hand the
 * work to FindUsagesService. The toWorkspaceVariabled overloads form a chain: EObject to file,
 * file to portable full path, path to expression, with null passed through at the first two steps.
 */
package com.ralvelor.s32ds.mdt.ide.core;

import com.ralvelor.s32ds.ext.emf.ecore.EmfResources;
import com.ralvelor.s32ds.ext.ide.resources.WorkspaceResources;
import com.ralvelor.s32ds.mdt.ide.internal.core.usages.FindUsagesService;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.emf.ecore.EObject;

public class MdtIdeCore {
    
    /**
     * Folder name with model files.
     */
    public static final String FOLDER_MODEL = "model";
    
    public static List<EObject> findUsages(EObject eObject, IProgressMonitor monitor) {
        return FindUsagesService.find(eObject, monitor);
    }

    public static boolean isFindUsagesApplicable(Object selected) {
        return FindUsagesService.isApplicable(selected);
    }

    /**
     * Returns null for a null object or when the object's resource yields no path; otherwise looks
     * the file up by that path.
     */
    public static IFile toWorkspaceFile(EObject eObject) {
        if (eObject == null) {
            return null;
        }
        IPath path = EmfResources.getPath(eObject.eResource());
        if (path == null) {
            return null;
        }
        return WorkspaceResources.getFile(path);
    }

    /**
     * A null object, or one whose resource has no path, yields null because the IResource overload
     * passes null through.
     */
    public static String toWorkspaceVariabled(EObject eObject) {
        return toWorkspaceVariabled(toWorkspaceFile(eObject));
    }

    public static String toWorkspaceVariabled(IResource resource) {
        if (resource == null) {
            return null;
        }
        // The portable form uses '/' as separator on every platform, so the expression text does
        // not depend on the host OS.
        return toWorkspaceVariabled(resource.getFullPath().toPortableString());
    }

    /**
     * Builds a variable expression around the path, for example "/proj/model/a.x" becomes
     * "${workspace_loc:/proj/model/a.x}".
     */
    public static String toWorkspaceVariabled(String path) {
        IStringVariableManager svm = VariablesPlugin.getDefault().getStringVariableManager();
        return svm.generateVariableExpression("workspace_loc", path);
    }

}
