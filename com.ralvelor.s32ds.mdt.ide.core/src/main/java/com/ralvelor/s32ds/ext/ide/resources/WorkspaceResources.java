/*
 * Maps a full workspace path to its file handle in the workspace root, whether or not the file
 * exists.
 */
package com.ralvelor.s32ds.ext.ide.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class WorkspaceResources {

    public static IFile getFile(IPath fullPath) {
        return ResourcesPlugin.getWorkspace().getRoot().getFile(fullPath);
    }
}
