// Stand-in for EMF Transaction's RollbackException: a listener throws it to roll a transaction back.
package org.eclipse.emf.transaction;

public class RollbackException extends Exception {
    private static final long serialVersionUID = 1L;
}
