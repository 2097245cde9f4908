package com.ralvelor.s32ds.ext.rcp.statushandlers;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.IStatusHandler;

public class RcpStatusHandlers {

    /**
     * Hands the status to the handler contributed to org.eclipse.debug.core.statusHandlers with the
     * given id and returns its answer.
     */
    public static Object handleStatus(String handlerId, IStatus status, Object source) throws CoreException {
        for (IConfigurationElement config : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.debug.core", "statusHandlers")) { //$NON-NLS-1$ //$NON-NLS-2$
            if (handlerId.equals(config.getAttribute("id"))) { //$NON-NLS-1$
                IStatusHandler handler = (IStatusHandler) config.createExecutableExtension("class"); //$NON-NLS-1$
                return handler.handleStatus(status, source);
            }
        }
        throw new CoreException(Status.error("No status handler with id " + handlerId)); //$NON-NLS-1$
    }
}
