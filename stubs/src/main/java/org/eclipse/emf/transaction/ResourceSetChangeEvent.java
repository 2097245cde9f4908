// Stand-in for EMF Transaction's ResourceSetChangeEvent: the notifications of one transaction.
package org.eclipse.emf.transaction;

import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

/**
 * Unlike EMF Transaction's class, lacks getEditingDomain; the domain is only getSource().
 */
public class ResourceSetChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final transient Transaction transaction;

    private final transient List<Notification> notifications;

    public ResourceSetChangeEvent(TransactionalEditingDomain source, Transaction transaction,
            List<Notification> notifications) {
        super(source);
        this.transaction = transaction;
        this.notifications = notifications;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
