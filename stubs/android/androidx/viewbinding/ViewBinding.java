/*
 * Stand-in for androidx.viewbinding (not served by the registries): the interface that every
 * class in com.cyvato.digitalnow.databinding implements.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
