/*
 * Base activator whose error statuses all carry the bundle id given by the subclass and go to the
 * bundle's own log; logError builds such a status and logs it in one call.
 */
package com.ralvelor.s32ds.ext.rcp.runtime;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Base activator that builds and logs statuses of its bundle.
 */
public abstract class RcpBundle extends Plugin {

    protected abstract String getBundleId();

    public IStatus createError(String message) {
        // With no cause, the status carries a null exception.
        return createError(message, null);
    }

    public IStatus createError(String message, Throwable exception) {
        return new Status(IStatus.ERROR, getBundleId(), message, exception);
    }

    public void log(IStatus status) {
        getLog().log(status);
    }

    public void logError(String message, Throwable exception) {
        log(createError(message, exception));
    }
}
