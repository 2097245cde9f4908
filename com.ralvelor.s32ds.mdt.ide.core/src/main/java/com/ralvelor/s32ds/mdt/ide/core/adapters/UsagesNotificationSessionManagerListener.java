/*
 * Registers one usage-notification resource set listener on each Sirius session's transactional
 * editing domain when the session is added, and removes it when the session is removed. The
 * listener built in the constructor is shared by every session, so they all drive the same
 * adapter. Session update and viewpoint callbacks are ignored.
 */
package com.ralvelor.s32ds.mdt.ide.core.adapters;

import java.util.List;

import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public class UsagesNotificationSessionManagerListener implements SessionManagerListener {

    private UsagesNotificationResourceSetListener resourceSetListener;
    
    public UsagesNotificationSessionManagerListener(UsagesNotificationAdapter adapter, NotificationFilter notificationsFilter, List<String> operationsFilter) {
        resourceSetListener = new UsagesNotificationResourceSetListener(adapter, notificationsFilter, operationsFilter);
    }

    @Override
    public void notifyAddSession(Session newSession) {
        //activate 
        resourceSetListener.resetAdapterNotifyState();
        // The reset comes first so a new session starts with notifications enabled even if an
        // earlier handler reply turned them off.
        newSession.getTransactionalEditingDomain().addResourceSetListener(resourceSetListener);
    }

    @Override
    public void notifyRemoveSession(Session removedSession) {
        //deactivate
        removedSession.getTransactionalEditingDomain().removeResourceSetListener(resourceSetListener);
    }

    @Override
    public void notify(Session updated, int notification) {
    }

    @Override
    public void viewpointSelected(Viewpoint selectedSirius) {
    }

    @Override
    public void viewpointDeselected(Viewpoint deselectedSirius) {
    }

}
