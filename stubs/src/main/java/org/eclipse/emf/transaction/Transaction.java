// Stand-in for EMF Transaction's Transaction: only its options are read here.
package org.eclipse.emf.transaction;

import java.util.Map;

public interface Transaction {
    Map<?, ?> getOptions();
}
