/*
 * Does nothing when a dialog button is clicked, and one shared INSTANCE serves every such button.
 */
package app.vin.listeners2;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
