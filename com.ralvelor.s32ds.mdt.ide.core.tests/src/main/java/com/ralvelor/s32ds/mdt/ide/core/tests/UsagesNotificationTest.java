/*
 * Drives the usages notification listener through a fake transactional editing domain. Domain
 * records the EMF notifications of a single name change and hands them, with an executing_command
 * option, to every registered listener as a pre-commit event. The listener under test watches the
 * name of Item objects and is expected to skip the command labelled Filtered rename. Its reports
 * are observed in RecordingStatusHandler, whose static lists and answer are reset before and after
 * each test.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.mdt.ide.core.adapters.UsagesNotificationAdapter;
import com.ralvelor.s32ds.mdt.ide.core.adapters.UsagesNotificationSessionManagerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sirius.business.api.session.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UsagesNotificationTest {

    /**
     * Plays the Sirius host: an editing domain that keeps its listeners and, at commit, hands them the
     * transaction's notifications and options.
     */
    static class Domain implements TransactionalEditingDomain {
        /**
         * Listeners in registration order; the first test checks that this list is empty after the
         * session is removed.
         */
        final List<ResourceSetListener> listeners = new ArrayList<>();
        final Resource resource;

        Domain(Resource resource) {
            this.resource = resource;
        }

        @Override
        public void addResourceSetListener(ResourceSetListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeResourceSetListener(ResourceSetListener listener) {
            listeners.remove(listener);
        }

        /**
         * Runs one rename as a command would; the recorder is attached only around the eSet, so
         * the event carries just that change's notifications.
         */
        void execute(String command, EObject object, String name) throws RollbackException {
            List<Notification> notifications = new ArrayList<>();
            // An EContentAdapter on the resource hears changes to every object it contains;
            // calling super keeps it following newly added contents.
            EContentAdapter recorder = new EContentAdapter() {
                @Override
                public void notifyChanged(Notification notification) {
                    super.notifyChanged(notification);
                    notifications.add(notification);
                }
            };
            resource.eAdapters().add(recorder);
            object.eSet(Models.NAME, name);
            resource.eAdapters().remove(recorder);
            // The options map is the only way the command label reaches the listener, so the
            // Filtered check depends on the executing_command entry.
            ResourceSetChangeEvent event = new ResourceSetChangeEvent(this,
                    () -> Map.of("executing_command", command), notifications);
            for (ResourceSetListener listener : listeners) {
                // Only transactionAboutToCommit is called; no commit or post-commit event follows.
                listener.transactionAboutToCommit(event);
            }
        }
    }

    private final Models models = new Models();
    private final Resource resource = models.resource("platform:/resource/notify/model/a.x");
    private final Domain domain = new Domain(resource);
    private final Session session = () -> domain;
    /**
     * Watches Item objects and their name feature; List.of("Filtered") is the command filter that
     * the second test exercises.
     */
    private final UsagesNotificationSessionManagerListener listener = new UsagesNotificationSessionManagerListener(
            new UsagesNotificationAdapter(Models.ITEM).recordFeature(Models.NAME), null, List.of("Filtered"));

    /**
     * Static handler state is reset on both sides so that a failing test cannot leak statuses or a
     * null answer into the next one.
     */
    @BeforeEach
    @AfterEach
    void clear() {
        RecordingStatusHandler.STATUSES.clear();
        RecordingStatusHandler.NAMES.clear();
        RecordingStatusHandler.answer = Boolean.TRUE;
    }

    @Test
    void editOfAnObjectWithUsagesIsReported() throws Exception {
        EObject used = Models.item(resource, "used");
        Models.item(resource, "b", used);
        Models.item(resource, "c", used);
        EObject unused = Models.item(resource, "unused");
        listener.notifyAddSession(session);

        // unused has no referrers, so only the second rename is reported, with the referrers'
        // names b and c, as a warning with code 100.
        domain.execute("Rename", unused, "still unused");
        domain.execute("Rename", used, "renamed");
        assertEquals(1, RecordingStatusHandler.STATUSES.size());
        IStatus status = RecordingStatusHandler.STATUSES.get(0);
        assertEquals(IStatus.WARNING, status.getSeverity());
        assertEquals(100, status.getCode());
        assertEquals(Set.of("b", "c"), RecordingStatusHandler.NAMES.get(0));

        // Answering FALSE is expected to stop reports for this session: again is reported, making
        // two, and unreported is not.
        RecordingStatusHandler.answer = Boolean.FALSE;
        domain.execute("Rename", used, "again");
        domain.execute("Rename", used, "unreported");
        assertEquals(2, RecordingStatusHandler.STATUSES.size());

        // Adding another session over the same resource makes the next edit through the old domain
        // reported again, giving three.
        listener.notifyAddSession(() -> new Domain(resource));
        domain.execute("Rename", used, "reported after a new session");
        assertEquals(3, RecordingStatusHandler.STATUSES.size());

        // Removing the session must detach the listener from its domain.
        listener.notifyRemoveSession(session);
        assertEquals(List.of(), domain.listeners);
    }

    @Test
    void filteredCommandsAndContainersWithUsages() throws Exception {
        EObject used = Models.item(resource, "used");
        Models.item(resource, "user", used);
        EObject parent = Models.item(resource, "parent");
        // child is contained in parent, and parent user references parent, so child has no
        // referrers of its own.
        EObject child = Models.child(parent, "child");
        Models.item(resource, "parent user", parent);
        listener.notifyAddSession(session);

        // This command matches the Filtered filter, so nothing is reported.
        domain.execute("Filtered rename", used, "skipped");
        assertEquals(0, RecordingStatusHandler.STATUSES.size());
        domain.execute("Rename", used, "reported");
        assertEquals(1, RecordingStatusHandler.STATUSES.size());

        // child has no referrers, yet its container parent does, so the report names parent user.
        domain.execute("Rename", child, "renamed child");
        assertEquals(2, RecordingStatusHandler.STATUSES.size());
        assertEquals(Set.of("parent user"), RecordingStatusHandler.NAMES.get(1));
        // Setting the name child already has is expected to produce no new report.
        domain.execute("Rename", child, "renamed child");
        assertEquals(2, RecordingStatusHandler.STATUSES.size());
    }

    @Test
    void failingHandlerIsLoggedAndStopsReports() throws Exception {
        EObject used = Models.item(resource, "used");
        Models.item(resource, "user", used);
        listener.notifyAddSession(session);
        // A null answer makes the handler throw.
        RecordingStatusHandler.answer = null;

        try (Models.Log log = new Models.Log()) {
            domain.execute("Rename", used, "failing");
            // The handler's exception is logged instead of escaping the commit.
            assertTrue(log.has("An error occurred while calling the usages notification status handler"));
        }
        // After the failure, no further reports are expected for this session.
        domain.execute("Rename", used, "not reported");
        assertEquals(1, RecordingStatusHandler.STATUSES.size());
    }
}
