/*
 * Singleton access to the platform's string variable manager. It registers per-variable listeners
 * that filter the manager's batch events by name. It also resolves a variable to a file-system
 * path by substituting a reference to it.
 */
package com.ralvelor.s32ds.ext.rcp.variables;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.IValueVariableListener;
import org.eclipse.core.variables.VariablesPlugin;

public enum RcpVariables {
    INSTANCE;

    /**
     * Calls the listener when a value variable of that name is added, changed or removed.
     */
    public void addListener(RcpVariable variable, RcpVariableListener listener) {
        // Each call registers a manager listener of its own, so two calls for the same variable
        // call back twice per event.
        getManager().addValueVariableListener(new IValueVariableListener() {
            @Override
            public void variablesAdded(IValueVariable[] variables) {
                // A batch containing the variable calls the listener once, however many entries
                // carry its name.
                if (contains(variables)) {
                    listener.variableAdded();
                }
            }

            @Override
            public void variablesChanged(IValueVariable[] variables) {
                if (contains(variables)) {
                    listener.variableChanged();
                }
            }

            @Override
            public void variablesRemoved(IValueVariable[] variables) {
                if (contains(variables)) {
                    listener.variableRemoved();
                }
            }

            private boolean contains(IValueVariable[] variables) {
                // Names are compared exactly, so case matters.
                return Arrays.stream(variables).anyMatch(v -> v.getName().equals(variable.getName()));
            }
        });
    }

    /**
     * The variable's value with nested variables substituted; an undefined variable is a CoreException.
     */
    public Path getPath(RcpVariable variable) throws CoreException {
        // Substitution resolves nested references: S32DS_V234_VSDK_EXT set to
        // ${S32DS_VSDK_DIR}/ext, with S32DS_VSDK_DIR set to dir, becomes dir/ext.
        return Paths.get(getManager().performStringSubstitution("${" + variable.getName() + "}")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static IStringVariableManager getManager() {
        return VariablesPlugin.getDefault().getStringVariableManager();
    }
}
