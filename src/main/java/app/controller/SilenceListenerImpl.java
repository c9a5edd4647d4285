package app.controller;

public final class SilenceListenerImpl implements AudioShareThread.SilenceListener {

    public final MirroringSession session;

    @Override
    public final void onSilence() {
        // Each silence gap adds one to silenceCount. Gaps after the handler is cleared are
        // ignored.
        MirroringHandler handler = this.session.handler;
        if(handler != null) {
            handler.silenceCount++;
        }
    }

      public SilenceListenerImpl(MirroringSession session) {
        super();
         this.session = session;
      }
}
