/*
 * Tests the VSDK helpers and the emitter configuration against real string variables of the
 * variable manager. Helper initialization reads its properties path from those variables, and the
 * helper's listeners hear when the variables are added, changed or removed. EmitterProperties
 * reads an emitter's base directory from a properties file and reports a missing key, a missing
 * file or a blank name as errors. Variables point into the test's temporary directory and are
 * removed again at the end of each test.
 */
package com.ralvelor.s32ds.mdt.ide.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelor.s32ds.mdt.ide.core.vsdk.EmitterProperties;
import com.ralvelor.s32ds.mdt.ide.core.vsdk.MdtV234SdkHelper;
import com.ralvelor.s32ds.mdt.ide.core.vsdk.MdtV344SdkHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.VariablesPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VsdkTest {

    /** Records its life cycle and the properties file path it reads at initialization. */
    static class V234Helper extends MdtV234SdkHelper {
        /**
         * The cleanup and init calls in order, checked in full.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void cleanup() {
            calls.add("cleanup");
        }

        @Override
        protected void initializeValues() throws CoreException {
            // The path is read here, so each recorded entry shows which variable values were in
            // effect.
            calls.add("init " + getVsdkPropertiesFilePath());
        }

        void initialize() {
            // Exposes the protected init to the test.
            init();
        }
    }

    @TempDir
    Path dir;

    @Test
    void helperFollowsItsVariables() throws Exception {
        IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
        V234Helper helper = new V234Helper();
        List<String> heard = new ArrayList<>();
        // The first listener throws, showing that the second still hears changes and that the
        // failure is logged.
        helper.addListener(() -> {
            throw new IllegalStateException("failing listener");
        });
        helper.addListener(() -> heard.add("changed"));

        IValueVariable vsdkDir = manager.newValueVariable("S32DS_VSDK_DIR", null, false, dir.toString());
        // ext refers to S32DS_VSDK_DIR, so it resolves only when both are defined.
        IValueVariable ext = manager.newValueVariable("S32DS_V234_VSDK_EXT", null, false, "${S32DS_VSDK_DIR}/ext");
        try (Models.Log log = new Models.Log()) {
            // Neither variable is defined yet, so only cleanup is recorded and the init failure is
            // logged.
            helper.initialize();
            assertEquals(List.of("cleanup"), helper.calls);
            assertTrue(log.has("Cannot initialize the VSDK support"));

            manager.addVariables(new IValueVariable[] { vsdkDir, ext });
            // One batch adding both variables is expected to reach the listener twice.
            assertEquals(2, heard.size());
            assertTrue(log.has("Error while calling a VSDK change listener"));
        }
        // Of these two calls only the first adds entries, a cleanup then an init, so a successful
        // init is expected not to repeat; the path is dir/ext with vsdk.properties appended.
        helper.initialize();
        helper.initialize();
        assertEquals(List.of("cleanup", "cleanup", "init " + dir.resolve("ext/vsdk.properties")), helper.calls);

        // Changing the directory is heard once, making three, and removing ext once more, making
        // four.
        vsdkDir.setValue(dir.resolve("other").toString());
        assertEquals(3, heard.size());
        manager.removeVariables(new IValueVariable[] { ext });
        assertEquals(4, heard.size());
        // After the changes, init runs again: index 3 is its cleanup and index 4 its init with the
        // new directory, dir/other/ext/vsdk.properties.
        ext = manager.newValueVariable("S32DS_V234_VSDK_EXT", null, false, "${S32DS_VSDK_DIR}/ext");
        manager.addVariables(new IValueVariable[] { ext });
        helper.initialize();
        assertEquals("init " + dir.resolve("other/ext/vsdk.properties"), helper.calls.get(4));
        manager.removeVariables(new IValueVariable[] { vsdkDir, ext });
    }

    @Test
    void v344HelperReadsItsOwnExtVariable() throws Exception {
        IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
        // Empty overrides keep initialization side effects out, so only the path lookup is tested.
        MdtV344SdkHelper helper = new MdtV344SdkHelper() {
            @Override
            protected void cleanup() {
            }

            @Override
            protected void initializeValues() {
            }
        };
        IValueVariable[] ext = { manager.newValueVariable("S32DS_V344_VSDK_EXT", null, false, dir.toString()) };
        manager.addVariables(ext);
        // The V344 variable points straight at dir, and vsdk.properties is appended to it.
        assertEquals(dir.resolve("vsdk.properties"), helper.getVsdkPropertiesFilePath());
        manager.removeVariables(ext);
        // Once the variable is removed, the path lookup throws.
        assertThrows(CoreException.class, helper::getVsdkPropertiesFilePath);
    }

    @Test
    void emitterProperties() throws Exception {
        // The key has the form emitter name followed by .emitter.full.path.
        Path file = Files.writeString(dir.resolve("emitters.properties"), "foo.emitter.full.path=/opt/foo\n");

        EmitterProperties properties = new EmitterProperties("foo", file.toString());
        assertEquals("/opt/foo", properties.getBaseDir());
        // The script is bin/runItByIDE.sh under the base directory.
        assertEquals("/opt/foo/bin/runItByIDE.sh", properties.getScriptLocation());

        // A missing key and an unreadable file give different messages, and a blank emitter name
        // is an IllegalArgumentException.
        CoreException missingKey = assertThrows(CoreException.class, () -> new EmitterProperties("bar", file.toString()));
        assertEquals("bar emitter is not configured in " + file, missingKey.getMessage());
        String absent = dir.resolve("absent.properties").toString();
        CoreException missingFile = assertThrows(CoreException.class, () -> new EmitterProperties("foo", absent));
        assertTrue(missingFile.getMessage().startsWith("Cannot read foo emitter configuration from " + absent + ". Caused by: "));
        assertThrows(IllegalArgumentException.class, () -> new EmitterProperties(" ", file.toString()));
    }
}
