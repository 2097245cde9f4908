/*
 * Property tester for Eclipse expressions that answers the "extension" property for any resource
 * by inspecting the model folder of its project rather than the resource itself. It returns true
 * when at least one file directly in that folder has the expected extension. It returns false for
 * every other property or receiver.
 */
package com.ralvelor.s32ds.mdt.ide.internal.core.expressions;

import com.ralvelor.s32ds.mdt.ide.core.MdtIdeCore;
import com.ralvelor.s32ds.mdt.ide.internal.core.MdtIdeCoreActivator;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class ModelingResourceTester extends PropertyTester {
	/** The name of the property that holds the file extension */
	public static final String PROPERTY_EXTENSION = "extension"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.expressions.PropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[],
	 * java.lang.Object)
	 */
	@Override
	public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
		// Resource extension
		if (property.equals(PROPERTY_EXTENSION) && receiver instanceof IResource) {
			// Check extension
			final String expectedExtension = String.valueOf(expectedValue);
			final IProject project = ((IResource) receiver).getProject();
			// Check the extension for all the resources in the model folder
			final IFolder folder = project.getFolder(MdtIdeCore.FOLDER_MODEL);

			try {
				// Only direct members are checked, not subfolders: for expectedValue "xml",
				// model/a.xml matches but model/sub/a.xml does not.
				for (final IResource r : folder.members()) {
					if (r instanceof IFile) {
						final IFile file = (IFile) r;
						final String fileExtension = file.getFileExtension();
						// getFileExtension gives null for a file without an extension, which never
						// equals the expected string.
						if (expectedExtension.equals(fileExtension)) {
							return true;
						}
					}
				}
			} catch (final CoreException e) {
				// A failure while listing the folder is logged with the folder's name, and the
				// test falls through to false.
				MdtIdeCoreActivator.getInstance().logError(
						NLS.bind(Messages.Error_retreiving_members, folder.getName()), e);
			}
			return false;
		}

		return false;
	}
}
