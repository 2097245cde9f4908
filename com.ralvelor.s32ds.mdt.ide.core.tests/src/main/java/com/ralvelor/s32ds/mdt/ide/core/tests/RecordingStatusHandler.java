package com.ralvelor.s32ds.mdt.ide.core.tests;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.IStatusHandler;

/**
 * Records each status and usages' names it is handed and answers {@link #answer}; a null answer
 * makes it fail.
 */
public class RecordingStatusHandler implements IStatusHandler {
    static final List<IStatus> STATUSES = new ArrayList<>();
    static final List<Set<?>> NAMES = new ArrayList<>();
    static Boolean answer = Boolean.TRUE;

    @Override
    public Object handleStatus(IStatus status, Object source) throws CoreException {
        STATUSES.add(status);
        NAMES.add(new HashSet<>((Set<?>) source));
        if (answer == null) {
            throw new CoreException(Status.error("handler failed"));
        }
        return answer;
    }
}
