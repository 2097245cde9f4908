// Stand-in for Sirius's SessionManagerListener: the methods this project overrides.
package org.eclipse.sirius.business.api.session;

import org.eclipse.sirius.viewpoint.description.Viewpoint;

/**
 * Unlike Sirius, no nested no-op Stub class.
 */
public interface SessionManagerListener {
    void notifyAddSession(Session newSession);

    void notifyRemoveSession(Session removedSession);

    void notify(Session updated, int notification);

    void viewpointSelected(Viewpoint selectedSirius);

    void viewpointDeselected(Viewpoint deselectedSirius);
}
