/*
 * Base for VSDK helpers that cache values derived from RCP variables and rebuild them lazily. A
 * volatile changed flag starts true and is set again by a listener that the constructor puts on
 * the helper's own listener list. Subclasses call init, which runs cleanup and then
 * initializeValues under the instance lock once per change. notifyChanged passes a change on to
 * every registered MdtVsdkHelperListener, including that flag-setting one.
 */
package com.ralvelor.s32ds.mdt.ide.core.vsdk;

import com.ralvelor.s32ds.ext.rcp.variables.RcpVariable;
import com.ralvelor.s32ds.ext.rcp.variables.RcpVariableListener;
import com.ralvelor.s32ds.ext.rcp.variables.RcpVariables;
import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;
import com.ralvelor.s32ds.mdt.ide.internal.core.vsdk.Messages;
import com.ralvelor.s32ds.mdt.ide.internal.core.vsdk.VsdkHelperVariableListener;

import java.nio.file.Path;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;

public abstract class MdtVsdkHelper {
    private static final String VSDK_PROPERTIES_FILE_NAME = "vsdk.properties"; //$NON-NLS-1$

    protected final RcpVariableListener listener;
    /**
     * Starts true so the first init call builds the values.
     */
    protected volatile boolean changed = true;

    public MdtVsdkHelper() {
        listener = new VsdkHelperVariableListener(this);
        addListener(() -> changed = true);
    }

    public abstract RcpVariable getVsdkVariable();

    public abstract String getVsdkPathVariable();

    public abstract RcpVariable getVsdkExtVariable();

    /**
     * IDENTITY mode compares listeners with ==, so adding the same instance twice keeps one entry.
     */
    protected ListenerList<MdtVsdkHelperListener> listenerList = new ListenerList<>(ListenerList.IDENTITY);

    public Path getVsdkPropertiesFilePath() throws CoreException {
        return RcpVariables.INSTANCE.getPath(getVsdkExtVariable())
                .resolve(VSDK_PROPERTIES_FILE_NAME);
    }

    public void addListener(final MdtVsdkHelperListener listener) {
        listenerList.add(listener);
    }

    public void removeListener(final MdtVsdkHelperListener listener) {
        listenerList.remove(listener);
    }

    public void notifyChanged() {
        // Each listener runs in its own try, so a throwing listener is logged and the rest still
        // run.
        for (final MdtVsdkHelperListener vsdkHelperListener : listenerList) {
            try {
                vsdkHelperListener.vsdkChanged();
            } catch (final Exception e) {
                MdtIdeCoreActivator.getInstance().logError(
                        Messages.VsdkHelperBase_error_during_listener_call, e);
            }
        }
    }

    protected abstract void cleanup();

    protected abstract void initializeValues() throws CoreException;

    protected final void init() {
        // Double-checked: the unlocked read skips locking when nothing changed, and the second
        // read under the lock stops two threads from rebuilding at once.
        if (changed) {
            synchronized (this) {
                if (changed) {
                    cleanup();

                    try {
                        initializeValues();
                    } catch (final CoreException e) {
                        MdtIdeCoreActivator.getInstance().logError(
                                Messages.VsdkHelperBase_cannot_intialize_vsdk_support, e);
                    }

                    // Cleared even after a logged failure, so a failed initialization is not
                    // retried until changed is set again.
                    changed = false;
                }
            }
        }
    }
}
