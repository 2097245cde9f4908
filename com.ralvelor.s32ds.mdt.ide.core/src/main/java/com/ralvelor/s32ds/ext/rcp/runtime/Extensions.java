package com.ralvelor.s32ds.ext.rcp.runtime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class Extensions {

    /**
     * Creates the executable extension named by the attribute of every such element of the extension
     * point, in contribution order. One that cannot be created as a T is logged and skipped.
     */
    public static <T> List<T> createSimpleExecutableExtensions(String namespace, String extensionPoint,
            String element, String attribute, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (IConfigurationElement config : Platform.getExtensionRegistry()
                .getConfigurationElementsFor(namespace, extensionPoint)) {
            if (element.equals(config.getName())) {
                try {
                    result.add(type.cast(config.createExecutableExtension(attribute)));
                } catch (CoreException | ClassCastException e) {
                    Platform.getLog(Extensions.class).log(new Status(IStatus.ERROR,
                            config.getContributor().getName(), e.getMessage(), e));
                }
            }
        }
        return result;
    }
}
