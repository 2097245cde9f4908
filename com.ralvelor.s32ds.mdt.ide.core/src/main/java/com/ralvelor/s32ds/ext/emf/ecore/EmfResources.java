package com.ralvelor.s32ds.ext.emf.ecore;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;

public class EmfResources {

    /**
     * The workspace path of a platform:/resource URI; null for a null resource or any other URI.
     */
    public static IPath getPath(Resource resource) {
        if (resource == null || !resource.getURI().isPlatformResource()) {
            return null;
        }
        return new Path(resource.getURI().toPlatformString(true));
    }
}
