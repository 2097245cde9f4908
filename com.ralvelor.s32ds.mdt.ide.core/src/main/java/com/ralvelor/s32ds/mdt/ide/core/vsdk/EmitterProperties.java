/*
 * Reads one emitter's base directory from a Java properties file when constructed and derives the
 * path of its launch script from it. The constructor checks its arguments, loads the file and
 * looks up the key built from the emitter name. A missing key and an I/O failure both surface as
 * CoreException, so a constructed instance always holds a non-null base directory.
 */
package com.ralvelor.s32ds.mdt.ide.core.vsdk;

import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

/**
 * Emitter configuration read from a properties file.
 * 
 * The base dir that the emitter needs is obtained from the entry keyed by the emitter name followed by
 * ".emitter.full.path".
 * 
 */
public class EmitterProperties {

    private static final String FULL_PATH_KEY = "emitter.full.path";

    private String fullPath;

    public EmitterProperties(final String name, final String fileName) throws CoreException {
        super();
        if (null == name || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Argument name is null or empty.");
        }
        if (null == fileName) {
            throw new IllegalArgumentException("Argument fileName is null.");
        }

        // Obtain the corresponding full path from the properties file
        try (final InputStream inStream = new FileInputStream(fileName)) {
        	final Properties props = new Properties();
        	props.load(inStream);

            // With name "foo" the lookup key is "foo.emitter.full.path"; the value is kept exactly
            // as stored, without trimming.
            fullPath = props.getProperty(name + "." + FULL_PATH_KEY);
            if (null == fullPath) {
                throw new CoreException(MdtIdeCoreActivator.getInstance()
                        .createError(NLS.bind("{0} emitter is not configured in {1}", name, fileName)));
            }
        } catch (IOException e) {

            // Only read or close failures reach this handler; the CoreException for a missing key
            // is not an IOException and passes through unchanged.
            throw new CoreException(
                    MdtIdeCoreActivator.getInstance().createError(
                            NLS.bind("Cannot read {0} emitter configuration from {1}. Caused by: {2}", //$NON-NLS-1$
                                    new Object[] { name, fileName, e.getMessage() }), e));
        }
    }

    public String getBaseDir() {
        return fullPath;
    }

    public String getScriptLocation() {
        // Example on a non-Windows OS: base dir "/opt/emit" gives "/opt/emit/bin/runItByIDE.sh";
        // the separator is always a forward slash.
        return getBaseDir() + "/bin/" + getScriptName();
    }

    private static String getScriptName() {
        return Platform.getOS().equals(Platform.OS_WIN32) ? "runItByIDE.cmd" : "runItByIDE.sh";
    }
}
