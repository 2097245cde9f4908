/*
 * Callback that MdtVsdkHelper.notifyChanged invokes on each registered listener.
 */
package com.ralvelor.s32ds.mdt.ide.core.vsdk;

public interface MdtVsdkHelperListener {
    void vsdkChanged();
}
