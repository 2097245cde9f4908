// Stand-in for EMF Transaction's NotificationFilter: only the type is used here.
package org.eclipse.emf.transaction;

public abstract class NotificationFilter {
}
