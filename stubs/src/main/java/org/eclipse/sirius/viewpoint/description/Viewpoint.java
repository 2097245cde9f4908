// Stand-in for Sirius's Viewpoint: only the type is used here.
package org.eclipse.sirius.viewpoint.description;

public interface Viewpoint {
}
