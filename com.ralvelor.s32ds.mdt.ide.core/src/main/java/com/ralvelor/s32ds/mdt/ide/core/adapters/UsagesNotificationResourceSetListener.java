/*
 * Transaction listener that, before each commit not caused by a filtered command, attaches the
 * shared UsagesNotificationAdapter to each EObject notifier it applies to. It then passes the
 * triggering notification to the adapter by hand. Because it is neither precommit-only nor
 * postcommit-only, both callbacks run, but resourceSetChanged does nothing. One adapter instance
 * is shared by every target, so its notify state and previous container are shared too. The
 * constructor resets that state.
 */
package com.ralvelor.s32ds.mdt.ide.core.adapters;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;

public class UsagesNotificationResourceSetListener implements ResourceSetListener {

    private final UsagesNotificationAdapter adapter;

    private final NotificationFilter notificationsFilter;  
    
    private final List<String> operationsFilter;
    
    public UsagesNotificationResourceSetListener(UsagesNotificationAdapter adapter, NotificationFilter notificationsFilter, List<String> operationsFilter) {
        this.adapter = adapter; 
        this.notificationsFilter = notificationsFilter;
        this.operationsFilter = operationsFilter;
        resetAdapterNotifyState();
    }

    @Override
    public NotificationFilter getFilter() {
        return notificationsFilter;
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
    }

    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
        // A filtered command skips adapter attachment for the whole transaction.
        if (isOperationFiltered(event)) {
            return null;
        }
        for (Notification notification : event.getNotifications()) {
            Object notifier = notification.getNotifier();
            if (notifier instanceof EObject) { 
                addNotifyAdapterToAllContents((EObject) notifier, notification);
            }
        }  
        // Returning null adds no trigger command to the transaction.
        return null;
    }

    /**
     * Checks whether the command executed by the event's transaction starts with
     * one of the filtered operations.
     * @param event event
     * @return true if filtered by operations
     */
    private boolean isOperationFiltered(ResourceSetChangeEvent event) {
        if (event == null) {
            return false;
        }
        Transaction transaction = event.getTransaction();
        if (transaction == null) {
            return false;
        }
        Map<?, ?> opts = transaction.getOptions();
        for (Entry<?, ?> entry : opts.entrySet()) {
            // Only the "executing_command" option counts, and its value is matched by prefix: with
            // filter ["Delete"], a value "Delete element" is filtered.
            if (entry.getKey().equals("executing_command")) { //NON-NLS-1
                String value = entry.getValue().toString();
                // An empty operations list never filters anything.
                if (operationsFilter.stream().anyMatch(op -> value.startsWith(op))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    
    @Override
    public boolean isAggregatePrecommitListener() {
        return false;
    }

    @Override
    public boolean isPrecommitOnly() {
        return false;
    }

    @Override
    public boolean isPostcommitOnly() {
        return false;
    }

    public void resetAdapterNotifyState() {
        adapter.resetNotifyState();
    }
    
    /**
     * Only the target itself is handled; its contents are not traversed.
     */
    private void addNotifyAdapterToAllContents(EObject target, Notification notification) {        
        
        addNotifyAdapter(target, notification);
        
    }

    /**
     * Adds the adapter to the target if it is not attached yet and is applicable,
     * then passes the notification to it.
     * 
     * @param target EObject
     * @param notification EMF notification
     */
    private void addNotifyAdapter(EObject target, Notification notification) {
        EList<Adapter> adapters = target.eAdapters();
        // The contains check keeps the same adapter from being attached twice to one object.
        if (!adapters.contains(adapter)) {
            if (adapter.isApplicable(target)) {
                adapters.add(this.adapter);
                // The adapter was not attached when this notification fired, so it is replayed by
                // hand; later changes reach it through the object's normal adapter list.
                adapter.notifyChanged(notification);
            }
        }
    }
    
}
