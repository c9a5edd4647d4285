/*
 * Forwards a compound button's checked changes to the listener held in a CastButton's reference.
 */
package app.controller;

import android.widget.CompoundButton;

import java.lang.ref.Reference;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

   public ToggleListener(CastButton owner) {
        super();
      this.owner = owner;
   }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {

        // The reference is fetched from the owner on every change, so each call sees whatever
        // reference the owner holds at that moment.
        Reference listenerRef = this.owner.getListenerRef();
  
        // Checked calls onStartProjection and unchecked calls onSelected. Nothing is called once the
        // referenced listener has been cleared.
        if (checked) {

            CastButton.Listener listener = (CastButton.Listener)listenerRef.get();
            if (listener != null) {
               listener.onStartProjection();
            }

        } else {
            CastButton.Listener listener = (CastButton.Listener)listenerRef.get();
            if (listener != null) {
               listener.onSelected();
            }

        }
    }

    public final CastButton owner;

}
