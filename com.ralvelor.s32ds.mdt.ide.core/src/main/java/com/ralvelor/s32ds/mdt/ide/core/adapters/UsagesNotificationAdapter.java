/*
 * EMF adapter that reacts when a recorded feature changes on an object whose class is exactly one
 * of the given classes. needToNotify looks for usages of the changed object, then of each
 * container outward, and stops at the first that has any. usagesFound collects the "name" values
 * of those usages, and processNotification sends them with a WARNING status to a status handler.
 * The handler's Boolean reply becomes notifyState, and while that is false every notification is
 * ignored until resetNotifyState. previousContainer keeps an unchanged or previously empty value
 * on the same container from being reported twice.
 */
package com.ralvelor.s32ds.mdt.ide.core.adapters;

import com.ralvelor.s32ds.ext.rcp.statushandlers.RcpStatusHandlers;
import com.ralvelor.s32ds.mdt.ide.core.MdtIdeCore;
import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;
import com.ralvelor.s32ds.mdt.ide.internal.core.expressions.Messages;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class UsagesNotificationAdapter extends AdapterImpl {

    /** Status code for notification handler */
    private static final int NOTIFY_STATUS_CODE = 100;

    /** Usages notification handler ID. */
    public static final String USAGE_NOTIFICATION_HANDLER_ID = "com.ralvelor.s32ds.ext.emf.ecore.semantic.elementModificationNotificationHandler";

    /**
     * Matched by identity against eClass(), so instances of subclasses are not applicable.
     */
    private final List<EClass> classList;

    /**
     * Filled through recordFeature; while it is empty, needToNotify always returns false.
     */
    private final Set<EStructuralFeature> features = new HashSet<>();
    
    /**
     * Holds the names of the usages found for the current notification only and is sent to the
     * handler.
     */
    private Set<Object> usagesNames = new HashSet<>();
    
    /**
     * Starts true. Once a handler call sets it to false, notifyChanged ignores everything until
     * resetNotifyState.
     */
    private boolean notifyState = true;
    
    /**
     * The object whose usages caused the last report; it is compared on the next change to
     * suppress a repeat.
     */
    private EObject previousContainer = null;
    
    public UsagesNotificationAdapter(List<EClass> classList) {
        this.classList = classList;        
    }
    
    public UsagesNotificationAdapter(EClass clazz) {
        this(Arrays.asList(clazz)); 
    }
    
    /**
     * Returns this so calls can be chained, as in new
     * UsagesNotificationAdapter(c).recordFeature(a).recordFeature(b).
     */
    public UsagesNotificationAdapter recordFeature(EStructuralFeature feature) {
        features.add(feature);
        return this;
    }
    
    public void resetNotifyState() {
        this.notifyState = true;
    }
    
    @Override
    public void notifyChanged(Notification msg) {
        // Cleared before the state check so names from an earlier notification are never sent
        // again.
        usagesNames.clear();
        if (!this.notifyState) {
            return;
        }
        
        Object notifier = msg.getNotifier();
        if (isApplicable(notifier)) {
            if (needToNotify(msg)) {
                processNotification();
            }
        }
        
    }
    
    public boolean isApplicable(Object notifier) {
        if (notifier instanceof EObject) {
            EObject obj = (EObject) notifier;
            return classList.stream().anyMatch(c -> c == obj.eClass());
        }
        return false;
    }

    public boolean needToNotify(Notification notification) {
        Object featureObj = notification.getFeature();
        if (featureObj instanceof EStructuralFeature) {
            EStructuralFeature feature = (EStructuralFeature) featureObj;
            if (features.contains(feature)) {
                // Relies on the notifier being an EObject, which isApplicable guarantees when the
                // call comes through notifyChanged; a direct caller must keep that rule.
                EObject newObj = (EObject) notification.getNotifier();
                // Usages of the changed object itself are reported without the old and new value
                // check.
                if (usagesFound(newObj)) {
                        previousContainer = newObj;
                        return true;
                }
                // Walks up the containment chain and decides on the first container that has
                // usages; containers further out are not searched.
                for (newObj = newObj.eContainer(); newObj != null; newObj = newObj.eContainer()) {
                    if (usagesFound(newObj)) {
                        Object oldValue = notification.getOldValue();
                        Object newValue = notification.getNewValue();
                        // Example: old "" and new "x" on the same container as the last report
                        // returns false, while old "a" and new "b" is reported.
                        if (oldValue != null && newValue != null) {
                            // unchanged or previously empty value on the same container is not notified again
                            if (oldValue.equals(newValue) || oldValue.toString().isEmpty()) {
                                if (previousContainer != null && previousContainer.equals(newObj)) {
                                    return false;
                                }
                            }
                        }
                        previousContainer = newObj;
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public boolean usagesFound(EObject obj) {
        // A NullProgressMonitor means the search reports no progress and cannot be cancelled.
        List<EObject> usages = MdtIdeCore.findUsages(obj, new NullProgressMonitor());
        collectUsagesNames(usages);
        if (usages.size() > 0) {
            return true;
        }
        return false;
    }
    
    private void collectUsagesNames(List<EObject> usages) {
        for (EObject usage : usages) {
            EClass eClass = usage.eClass();
            // Only usages whose class has a "name" feature add an entry, and the set removes
            // duplicate names.
            EStructuralFeature feature = eClass.getEStructuralFeature("name");
            if (feature != null) {
                usagesNames.add(usage.eGet(feature));
            }
        }
    }
    
    private void processNotification() {
        IStatus status = new Status(IStatus.WARNING, MdtIdeCoreActivator.BUNDLE_SYMBOLIC_NAME,
                NOTIFY_STATUS_CODE, null, null);
        try {
            // Set to false before the call so that any notification arriving while the handler
            // runs returns early.
            notifyState = false;
            notifyState = (Boolean)RcpStatusHandlers.handleStatus(USAGE_NOTIFICATION_HANDLER_ID, status, usagesNames);
        } catch (CoreException ex) {
            // After a CoreException, notifyState stays false until resetNotifyState is called.
            MdtIdeCoreActivator.getInstance().log(MdtIdeCoreActivator.getInstance().createError(Messages.Error_calling_notify_status_handler, ex));
        }
        
    }
    
}
