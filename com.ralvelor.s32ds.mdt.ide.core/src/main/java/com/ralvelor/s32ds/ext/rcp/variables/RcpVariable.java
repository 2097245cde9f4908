package com.ralvelor.s32ds.ext.rcp.variables;

/**
 * A string variable of the variable manager, by name.
 */
public class RcpVariable {
    private final String name;

    public RcpVariable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
