// Stand-in for EMF Transaction's TransactionalEditingDomain: the host implements it.
package org.eclipse.emf.transaction;

public interface TransactionalEditingDomain {
    void addResourceSetListener(ResourceSetListener listener);

    void removeResourceSetListener(ResourceSetListener listener);
}
