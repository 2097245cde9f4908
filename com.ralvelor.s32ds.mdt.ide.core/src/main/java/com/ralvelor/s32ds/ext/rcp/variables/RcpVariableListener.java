/*
 * Callbacks for one variable being added, changed or removed, none of them with arguments.
 */
package com.ralvelor.s32ds.ext.rcp.variables;

public interface RcpVariableListener {
    void variableAdded();

    void variableChanged();

    void variableRemoved();
}
