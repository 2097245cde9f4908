// Stand-in for Sirius's Session: only what this project calls.
package org.eclipse.sirius.business.api.session;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface Session {
    TransactionalEditingDomain getTransactionalEditingDomain();
}
